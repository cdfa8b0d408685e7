/*
 * Tests the in-fight tasks one tick at a time: praying against the hydra's style, keeping the
 * chosen offensive prayer on, luring to the vents, the lightning dodge, the flame-phase fire skip,
 * the plain attack, the re-attack and the blowpipe special. Phases are entered by changing the
 * hydra's NPC id and posting NpcChanged. The checks read the action strings the test client
 * records for the tick.
 */
package gg.normetro.hydra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hydra.tasks.AlchemicalHydra;
import hydra.tasks.HydraPhase;
import hydra.tasks.HydraState;

import java.util.List;

import net.runelite.api.GraphicsObject;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.events.NpcChanged;
import net.runelite.api.events.OverheadTextChanged;
import net.runelite.api.events.ProjectileSpawned;
import org.junit.jupiter.api.Test;

class CombatTasksTest extends FightTest
{
	/**
	 * The plain attack is recorded with a null option, unlike the re-attack's "Hydra: [Attack]",
	 * so the two can be told apart.
	 */
	static final String ATTACK = "Hydra: [null]";

	/**
	 * Used here with 8619 for the LIGHTNING phase and 8620 for the flame-phase fire skip; posting
	 * the event is what lets the session see the new id.
	 */
	void enterPhase(int npcId)
	{
		hydra.setId(npcId);
		post(new NpcChanged(hydra));
	}

	@Test
	void praysAgainstTheHydrasStyleAndTurnsOffOtherPrayers()
	{
		client.getEnabledPrayers().add(Prayer.PROTECT_FROM_MISSILES);
		List<String> actions = tick();
		// A new session expects magic, so PROTECT_FROM_MAGIC is clicked and the enabled missile
		// prayer is toggled off. PROTECT_ITEM, which stands for the NONE offensive choice, is
		// never touched.
		assertTrue(actions.contains("Prayer PROTECT_FROM_MAGIC: first option"));
		assertTrue(actions.contains("Toggle PROTECT_FROM_MISSILES"));
		assertFalse(actions.stream().anyMatch(action -> action.contains("PROTECT_ITEM")));
	}

	@Test
	void theChosenOffensivePrayerIsKeptOn()
	{
		host.configManager.setConfiguration("squirehydra", "offensivePrayer", OffensivePrayer.RIGOUR);
		assertTrue(tick().contains("Prayer RIGOUR: first option"));
	}

	@Test
	void outsideTheRegionPrayersAreTurnedOffOnlyIfAnyAreOn()
	{
		leaveRegion();
		// Outside the region with no prayers on, the tick yields no action at all; once a prayer
		// is on, a single disable-all follows.
		assertEquals(List.of(), tick());
		client.getEnabledPrayers().add(Prayer.RIGOUR);
		assertEquals(List.of("Disable all prayers"), tick());
	}

	@Test
	void luresTheHydraToItsVentAndStartsTheDodgeOnLightning()
	{
		// In POISON the player is sent to that phase's vent at (40, 52); once the player stands
		// there, no walk is issued.
		assertTrue(tick().contains(walk(40, 52)));
		player.setWorldLocation(tile(40, 52));
		assertFalse(tick().contains(walk(40, 52)));

		enterPhase(8619);
		// In LIGHTNING, adding graphics 1666 is enough for the combat task to move the dodge from
		// WAITING to MOVING.
		client.getGraphicsObjects().add(new GraphicsObject(1666));
		tick();
		assertEquals(HydraState.MOVING, session().getLightningSkipped());
	}

	@Test
	void theNextTileLatchesOnlyOnAnExactMatchUntilThePhaseChanges()
	{
		AlchemicalHydra session = session();
		// Immunity is cleared so that the session returns a target at all.
		session.setImmune(false);
		// While still in POISON, the target is (40, 42), the LIGHTNING vent.
		assertEquals(tile(40, 42), session.getMovementTarget(true));
		hydra.setWorldLocation(tile(40, 44));
		// With the hydra two tiles off the vent, no tile is returned and the flag stays false.
		assertNull(session.getMovementTarget(true));
		assertFalse(session.isMovedToNextTile());
		hydra.setWorldLocation(tile(40, 42));
		// Only the exact vent tile sets the latch.
		assertNull(session.getMovementTarget(true));
		assertTrue(session.isMovedToNextTileFlag());
		// The latch survives the hydra walking off, so there is still no target.
		hydra.setWorldLocation(tile(40, 52));
		assertNull(session.getMovementTarget(true));

		// setPhase clears the latch, and LIGHTNING targets its own vent, again (40, 42). ENRAGED
		// has no vent, so the target is null.
		session.setPhase(HydraPhase.LIGHTNING);
		assertFalse(session.isMovedToNextTile());
		assertEquals(tile(40, 42), session.getMovementTarget(true));
		session.setPhase(HydraPhase.ENRAGED);
		assertNull(session.getMovementTarget(true));
	}

	@Test
	void attacksTheHydraWhenNotInCombat()
	{
		assertTrue(tick().contains(ATTACK));
	}

	@Test
	void noAttackWhenSwitchedOffAlreadyAttackingOrLuring()
	{
		// Each blocking condition is tried alone: the player moving, the player already on the
		// hydra, then the attack option switched off.
		player.setMoving(true);
		assertFalse(tick().contains(ATTACK));
		player.setMoving(false);
		player.setInteracting(hydra);
		assertFalse(tick().contains(ATTACK));
		player.setInteracting(null);
		host.configManager.setConfiguration("squirehydra", "attack", false);
		assertFalse(tick().contains(ATTACK));
	}

	@Test
	void reattacksWhenNoAttackLandedForTwiceTheInterval()
	{
		player.setInteracting(hydra);
		// Already on the hydra with no attack seen, the player re-attacks at once. A projectile at
		// the hydra resets the timing, so the next tick does not re-attack.
		assertTrue(tick().contains("Hydra: [Attack]"));
		post(new ProjectileSpawned(new Projectile(1, 0, 0, hydra)));
		assertFalse(tick().contains("Hydra: [Attack]"));
	}

	@Test
	void fireSkipWalksToTheFirstFirePointWhileTheHydraMoves()
	{
		enterPhase(8620);
		// A moving hydra at tick 10 sends the player to (40, 50), and the session is no longer
		// immune.
		hydra.setMoving(true);
		client.setTickCount(10);
		assertTrue(tick().contains(walk(40, 50)));
		assertFalse(session().isImmune());
	}

	@Test
	void fireSkipWaitsTenTicksThenPicksItsTileByTheStun()
	{
		enterPhase(8620);
		// Before tick 10 no fire-skip walk is made. At tick 10 the tile is (43, 46); a stun at
		// tick 4 moves it to (44, 47), and a stun at tick 13 yields neither tile.
		client.setTickCount(9);
		assertFalse(tick().stream().anyMatch(action -> action.equals(walk(43, 46)) || action.equals(walk(40, 50))));
		client.setTickCount(10);
		assertTrue(tick().contains(walk(43, 46)));
		session().setStunTick(4);
		assertTrue(tick().contains(walk(44, 47)));
		session().setStunTick(13);
		assertFalse(tick().stream().anyMatch(action -> action.equals(walk(44, 47)) || action.equals(walk(43, 46))));
	}

	@Test
	void dodgesLightningToTheSafeSpotThenIsDone()
	{
		enterPhase(8619);
		// With the dodge forced to MOVING the player heads for (38, 54); arriving there marks it
		// DONE on the next tick.
		session().setLightningSkipped(HydraState.MOVING);
		assertTrue(tick().contains("Set destination " + tile(38, 54)));
		player.setWorldLocation(tile(38, 54));
		tick();
		assertEquals(HydraState.DONE, session().getLightningSkipped());
	}

	@Test
	void blowpipeSpecReachesItsHiddenWeaponNameOnlyWhenHurtAndNotLuring()
	{
		// At 80 of 99 hitpoints the special is not tried while the hydra is immune. Once overhead
		// text ends the immunity and the hydra is off its vent, the attempt runs and is logged as
		// failed. Full hitpoints stop it again.
		client.setSkill(Skill.HITPOINTS, 99, 80);
		assertFalse(tickLog().contains("Using blowpipe spec failed"));
		hydra.setOverheadText("Roar");
		post(new OverheadTextChanged(hydra));
		hydra.setWorldLocation(tile(40, 44));
		assertTrue(tickLog().contains("Using blowpipe spec failed"));
		client.setSkill(Skill.HITPOINTS, 99, 99);
		assertFalse(tickLog().contains("Using blowpipe spec failed"));
	}
}
