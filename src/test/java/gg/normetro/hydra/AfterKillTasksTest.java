/*
 * Tests what the plug-in does after the hydra dies: taking drops by value, making room in a full
 * inventory, walking back to the start tile, and not finding items or objects it should not act
 * on. A kill is simulated by clearing the session. The tests then add ground or inventory items to
 * the test client and check the action strings that one tick produces.
 */
package gg.normetro.hydra;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import org.junit.jupiter.api.Test;

class AfterKillTasksTest extends FightTest
{
	/**
	 * (40, 52) is the POISON vent, so after a kill the player walks back to where the next fight
	 * is lured from.
	 */
	static final String START = "Set destination " + tile(40, 52);

	/**
	 * Clearing the session first means every drop happens after a kill; each item lies at (40,
	 * 50), two tiles from the start tile.
	 */
	void drop(int id, String name, int quantity, boolean stackable)
	{
		plugin.getHydraHandler().setSession(null);
		client.getTileItems().add(new TileItem(id, name, quantity, stackable, tile(40, 50)));
	}

	/**
	 * 28 items fill the inventory, so the looting task goes to its full-inventory branches.
	 */
	void fillInventory(String name)
	{
		client.getInventory().clear();
		for (int i = 0; i < 28; i++)
		{
			client.getInventory().add(new Item(22786, name, 1));
		}
	}

	@Test
	void takesTheMostValuableDrop()
	{
		drop(995, "Coins", 5000, true);
		drop(22966, "Hydra's claw", 1, false);
		assertTrue(tick().contains("Hydra's claw on the ground: [Take]"));
	}

	@Test
	void aFullInventoryTakesAHeldStackElseSwapsItsCheapestItem()
	{
		drop(22966, "Hydra's claw", 1, false);
		fillInventory("Hydra bones");
		// The claw is worth 40,000,000 against 6,000 for Hydra bones in LootValueMap, so one set
		// of bones is dropped to make room.
		assertTrue(tick().contains("Hydra bones: [Drop]"));

		// With coins held in slot 0, the coin drop is a stack the full inventory can still take,
		// and that is tried before any swap.
		client.getInventory().set(0, new Item(995, "Coins", 10));
		drop(995, "Coins", 5000, true);
		assertTrue(tick().contains("Coins on the ground: [Take]"));
	}

	@Test
	void aFullInventoryKeepsWhatIsWorthMore()
	{
		drop(22786, "Hydra bones", 1, false);
		fillInventory("Hydra tail");
		List<String> actions = tick();
		// Hydra bones at 6,000 are worth less than a Hydra tail at 800,000, so nothing is dropped
		// or taken.
		assertFalse(actions.stream().anyMatch(action -> action.endsWith("[Drop]") || action.endsWith("[Take]")));
	}

	@Test
	void noLootingWhileTheHydraLives()
	{
		client.getTileItems().add(new TileItem(22966, "Hydra's claw", 1, false, tile(40, 50)));
		assertFalse(tick().contains("Hydra's claw on the ground: [Take]"));
	}

	@Test
	void walksBackToTheStartAfterTheKill()
	{
		plugin.getHydraHandler().setSession(null);
		// With the session cleared and nothing on the ground, the walk back starts; once the
		// player stands on the start tile, it stops.
		assertTrue(tick().contains(START));
		player.setWorldLocation(tile(40, 52));
		assertFalse(tick().contains(START));
	}

	@Test
	void waitsForTheLootBeforeWalkingBack()
	{
		drop(22786, "Hydra bones", 1, false);
		// A drop still lying on the ground holds back the walk, even at tick 20.
		client.setTickCount(20);
		assertFalse(tick().contains(START));
	}

	@Test
	void buryingFindsNoBonesByItsHiddenAction()
	{
		plugin.getHydraHandler().setSession(null);
		// The bones carry a Bury action, yet the tick must leave them untouched.
		client.getInventory().add(new Item(22786, "Hydra bones", 1, "Bury"));
		assertFalse(touched(tick(), "Hydra bones"));
	}

	@Test
	void roomEntryFindsNoRopeByItsHiddenNameAndDoesNotBlock()
	{
		player.setWorldLocation(tile(30, 48));
		client.getTileObjects().add(new TileObject("Rope", tile(30, 49)));
		List<String> actions = tick();
		assertFalse(touched(actions, "Rope"));
		// The hydra is still attacked in the same tick, so the room-entry task did not end the
		// run.
		assertTrue(actions.contains("Hydra: [null]"));
	}
}
