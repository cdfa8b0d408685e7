/*
 * Runs single ticks and inspects the action or log lines each one yields, checking when the
 * teleport line appears: low hitpoints, poison or the activation game message bring it, and a dead
 * hydra does not.
 */
package gg.normetro.hydra;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.events.ChatMessage;
import org.junit.jupiter.api.Test;

/**
 * The supply tasks look their items up by strings the plug-in keeps hidden, which find nothing
 * here; TeleportOut then takes the player out.
 */
class SupplyTasksTest extends FightTest
{
	/**
	 * The action line for leaving; each test searches the lines of one tick for it.
	 */
	static final String TELEPORT = "Cast TELEPORT_TO_HOUSE";

	@Test
	void theActivationMessageMakesTeleportOutAct() throws Exception
	{
		// Read by reflection so the test tracks the plug-in's text; the brackets require the text
		// to be found inside a longer message.
		Field field = SquireAlchemicalHydraPlugin.class.getDeclaredField("ACTIVATION_MESSAGE");
		field.setAccessible(true);
		String message = "[" + field.get(null) + "]";
		assertFalse(tick().contains(TELEPORT));
		// Public chat with the same text must not trigger it; only a game message does.
		post(new ChatMessage(ChatMessageType.PUBLICCHAT, message));
		assertFalse(tick().contains(TELEPORT));
		post(new ChatMessage(ChatMessageType.GAMEMESSAGE, message));
		assertTrue(tick().contains(TELEPORT));
	}

	@Test
	void teleportsOutWhenHurtWithNoFoodItKnows()
	{
		client.setSkill(Skill.HITPOINTS, 99, 40);
		assertTrue(tick().contains(TELEPORT));
		client.getTileItems().add(new TileItem(995, "Coins", 100, true, player.getWorldLocation()));
		List<String> actions = tick();
		// Arrays.toString of one null option gives "[null]"; on the tick the coins are clicked, no
		// teleport is recorded.
		assertTrue(actions.contains("Coins on the ground: [null]"));
		assertFalse(actions.contains(TELEPORT));
		hydra.setDead(true);
		assertFalse(tick().contains(TELEPORT));
	}

	@Test
	void eatingFindsNoFood()
	{
		client.setSkill(Skill.HITPOINTS, 99, 40);
		assertFalse(touched(tick(), "Shark"));
	}

	@Test
	void curingPoisonFindsNoAntipoisonSoTheFightIsLeft()
	{
		client.getInventory().add(new Item(2446, "Antipoison(4)", 1, "Drink"));
		client.setPoisoned(true);
		List<String> actions = tick();
		assertTrue(actions.contains(TELEPORT));
		// Once the hydra is dead, neither the antipoison nor the teleport is used.
		hydra.setDead(true);
		actions = tick();
		assertFalse(touched(actions, "Antipoison(4)"));
		assertFalse(actions.contains(TELEPORT));
	}

	@Test
	void restoringPrayerFindsNoPotion()
	{
		client.getInventory().add(new Item(2434, "Prayer potion(4)", 1, "Drink"));
		client.setSkill(Skill.PRAYER, 77, 10);
		assertFalse(touched(tick(), "Prayer potion(4)"));
	}

	@Test
	void theRangePotionTaskFailsOnItsHiddenNameOnlyWhileUnboosted()
	{
		assertTrue(tickLog().contains("Drinking range potion failed"));
		// A boost above the real level, 110 over 99, stops the failure; so does leaving the
		// region.
		client.setSkill(Skill.RANGED, 99, 110);
		assertFalse(tickLog().contains("Drinking range potion failed"));
		client.setSkill(Skill.RANGED, 99, 99);
		leaveRegion();
		assertFalse(tickLog().contains("Drinking range potion failed"));
	}
}
