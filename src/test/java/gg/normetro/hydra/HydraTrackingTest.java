/*
 * Tests how the session follows the fight from events alone: spawn, projectiles counted toward
 * style switches and specials, phase changes by NPC id and by phase-ending animations, poison
 * tiles, overhead text ending immunity, and death. Each helper sets the hydra's field or the
 * client's tick count before posting the matching event, because the session reads these values
 * when it handles the event.
 */
package gg.normetro.hydra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hydra.tasks.AlchemicalHydra;
import hydra.tasks.AttackStyle;
import hydra.tasks.HydraPhase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.NpcChanged;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.OverheadTextChanged;
import net.runelite.api.events.ProjectileMoved;
import org.junit.jupiter.api.Test;

class HydraTrackingTest extends FightTest
{
	/**
	 * A hydra projectile seen on a later tick than the last one, before its start cycle.
	 */
	void attack(int projectileId)
	{
		// The tick count is advanced first because a projectile seen again on the same tick is not
		// counted. A start cycle one past the current game cycle means the projectile has not
		// started, which is also required for it to count.
		client.setTickCount(client.getTickCount() + 1);
		// The LocalPoint is the landing tile, which is where a poison tile gets recorded.
		post(new ProjectileMoved(new Projectile(projectileId, client.getGameCycle() + 1, client.getGameCycle() + 60, player), new LocalPoint(5184, 6208)));
	}

	void animate(int animation)
	{
		hydra.setAnimation(animation);
		post(new AnimationChanged(hydra));
	}

	@Test
	void tracksTheFightFromSpawnToDeath()
	{
		// A newly spawned hydra with id 8615 becomes the session's actor and starts in POISON.
		hydra = new NPC(8615, "Hydra");
		post(new NpcSpawned(hydra));
		assertSame(hydra, session().getActor());
		assertEquals(HydraPhase.POISON, session().getPhase());

		// POISON switches style after 3 attacks: after two magic attacks the style is still MAGIC,
		// and the third flips it to RANGED.
		attack(AttackStyle.MAGIC.getId());
		attack(AttackStyle.MAGIC.getId());
		assertEquals(AttackStyle.MAGIC, session().getAttackStyle());
		attack(AttackStyle.MAGIC.getId());
		assertEquals(AttackStyle.RANGED, session().getAttackStyle());

		// Ids 8619 and 8621 move the phase to LIGHTNING and ENRAGED, and animation 8257 in ENRAGED
		// ends the session.
		hydra.setId(8619);
		post(new NpcChanged(hydra));
		assertEquals(HydraPhase.LIGHTNING, session().getPhase());
		hydra.setId(8621);
		post(new NpcChanged(hydra));
		assertEquals(HydraPhase.ENRAGED, session().getPhase());
		animate(8257);
		assertNull(session());
	}

	@Test
	void theEnragedDeathEndsTheSessionWithoutErrorWhenTheHydraHasOverheadText()
	{
		hydra.setId(8621);
		post(new NpcChanged(hydra));
		hydra.setOverheadText("Roar");
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Standard error is captured so the test can show that the death with overhead text logs
		// nothing.
		System.setErr(new PrintStream(log, true));
		try
		{
			animate(8257);
		}
		finally
		{
			System.setErr(err);
		}
		assertNull(session());
		assertEquals("", log.toString());
	}

	@Test
	void eachPhaseEndsOnItsOwnAnimationOnly()
	{
		// Each phase ends only on its own animation: 8237 ends POISON, 8244 ends LIGHTNING and
		// 8251 ends FLAME. The same animations in other phases, or 0, change nothing.
		animate(8251);
		assertEquals(HydraPhase.POISON, session().getPhase());
		animate(8237);
		assertEquals(HydraPhase.LIGHTNING, session().getPhase());
		animate(8237);
		assertEquals(HydraPhase.LIGHTNING, session().getPhase());
		animate(8244);
		assertEquals(HydraPhase.FLAME, session().getPhase());
		animate(0);
		assertEquals(HydraPhase.FLAME, session().getPhase());
		animate(8251);
		assertEquals(HydraPhase.ENRAGED, session().getPhase());
		assertFalse(session().isImmune());
	}

	@Test
	void anOffStyleAttackSwitchesAtOnceAndEnragedSwitchesEveryAttack()
	{
		// A ranged attack while magic is expected switches the style at once and counts as the
		// first attack of the new style.
		attack(AttackStyle.RANGED.getId());
		assertEquals(AttackStyle.RANGED, session().getAttackStyle());
		assertEquals(1, session().getAttacks());

		// Entering ENRAGED resets the style to MAGIC with no attacks, and with one attack per
		// switch, every attack flips the style.
		hydra.setId(8621);
		post(new NpcChanged(hydra));
		assertEquals(AttackStyle.MAGIC, session().getAttackStyle());
		assertEquals(0, session().getAttacks());
		attack(AttackStyle.MAGIC.getId());
		assertEquals(AttackStyle.RANGED, session().getAttackStyle());
		attack(AttackStyle.RANGED.getId());
		assertEquals(AttackStyle.MAGIC, session().getAttackStyle());
	}

	@Test
	void aProjectileCountsOnceAndOnlyBeforeItStarts()
	{
		attack(AttackStyle.MAGIC.getId());
		// Reposting on the same tick, and then on the next tick once the start cycle is reached,
		// adds nothing, so the count stays at one.
		post(new ProjectileMoved(new Projectile(AttackStyle.MAGIC.getId(), client.getGameCycle() + 1, 0, player), null));
		client.setTickCount(client.getTickCount() + 1);
		post(new ProjectileMoved(new Projectile(AttackStyle.MAGIC.getId(), client.getGameCycle(), 0, player), null));
		assertEquals(1, session().getAttacks());
	}

	@Test
	void specialsMoveTheNextSpecialNineOn()
	{
		// The POISON special animation 8234 sets the next special to 12.
		animate(8234);
		assertEquals(12, session().getNextSpecial());

		// With the next special at 3, an early 1644 projectile leaves it alone; after three more
		// attacks, a 1644 moves it nine on, from 3 to 12.
		session().setNextSpecial(3);
		attack(1644);
		assertEquals(3, session().getNextSpecial());
		for (int i = 0; i < 3; i++)
		{
			attack(AttackStyle.MAGIC.getId());
		}
		attack(1644);
		assertEquals(12, session().getNextSpecial());
	}

	@Test
	void poisonTilesExpireEighteenTicksAfterTheLastPoison()
	{
		attack(1644);
		// The poison landing tile stays through 17 more ticks and is gone at the 18th.
		assertTrue(plugin.getHydraHandler().getPoisonTiles().contains(new LocalPoint(5184, 6208)));
		client.setTickCount(client.getTickCount() + 17);
		assertEquals(1, plugin.getHydraHandler().getPoisonTiles().size());
		client.setTickCount(client.getTickCount() + 1);
		assertTrue(plugin.getHydraHandler().getPoisonTiles().isEmpty());
	}

	@Test
	void overheadTextOnTheHydraOnlyEndsItsImmunity()
	{
		// An event with no text leaves the hydra immune, and text on another actor is ignored;
		// only the hydra's own text ends the immunity.
		post(new OverheadTextChanged(hydra));
		assertTrue(session().isImmune());
		player.setOverheadText("Hello");
		post(new OverheadTextChanged(player));
		assertTrue(session().isImmune());
		hydra.setOverheadText("Roar");
		post(new OverheadTextChanged(hydra));
		assertFalse(session().isImmune());
	}

	@Test
	void anotherNpcChangingOrAnimatingLeavesTheSessionAlone()
	{
		// Another NPC with the LIGHTNING id and POISON's ending animation must change neither the
		// phase nor the tracked actor.
		NPC other = new NPC(8619, "Other");
		other.setAnimation(8237);
		post(new NpcChanged(other));
		post(new AnimationChanged(other));
		AlchemicalHydra tracked = session();
		assertEquals(HydraPhase.POISON, tracked.getPhase());
		assertSame(hydra, tracked.getActor());
	}
}
