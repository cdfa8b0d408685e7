/*
 * Tests how PlayerHandler times the player's attacks from projectiles and hitsplats on the current
 * target. The attack speed is the gap in ticks between two projectiles, and it reads 4 before a
 * second projectile is seen. With attacks at ticks 100 and 105 (speed 5), isAttackReady turns true
 * from tick 109, and from tick 113 with the pre-click flag.
 */
package gg.normetro.hydra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hydra.tasks.PlayerHandler;

import net.runelite.api.Actor;
import net.runelite.api.Hitsplat;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.ProjectileSpawned;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AttackTimingTest extends FightTest
{
	PlayerHandler timing;

	@BeforeEach
	void target()
	{
		timing = plugin.getPlayerHandler();
		player.setInteracting(hydra);
	}

	/**
	 * The tick is set before posting because the handler stamps an attack with the client's
	 * current tick count.
	 */
	void shootAt(Actor target, int tick)
	{
		client.setTickCount(tick);
		post(new ProjectileSpawned(new Projectile(1, 0, 0, target)));
	}

	/**
	 * Pins the exact first ready tick: not ready one tick earlier, ready at it.
	 */
	void readyFrom(boolean preClick, int tick)
	{
		client.setTickCount(tick - 1);
		assertFalse(timing.isAttackReady(preClick));
		client.setTickCount(tick);
		assertTrue(timing.isAttackReady(preClick));
	}

	@Test
	void theAttackSpeedIsTheTimeBetweenTwoAttacks()
	{
		// With no attack recorded yet, the player is ready at once.
		assertTrue(timing.isAttackReady(false));
		shootAt(hydra, 100);
		assertEquals(4, timing.getAttackSpeed());
		shootAt(hydra, 105);
		assertEquals(5, timing.getAttackSpeed());
		readyFrom(false, 109);
		readyFrom(true, 113);
	}

	@Test
	void onlyAttacksOnTheCurrentTargetCount()
	{
		shootAt(new NPC(1, "Other"), 100);
		assertEquals(0, timing.getLastAttackTick());
		post(new HitsplatApplied(new NPC(1, "Other"), new Hitsplat(0)));
		assertEquals(0, timing.getLastAttackTick());
	}

	@Test
	void aHitsplatCountsOnlyUntilAProjectileAttackIsSeen()
	{
		client.setTickCount(50);
		post(new HitsplatApplied(hydra, new Hitsplat(0)));
		assertEquals(50, timing.getLastAttackTick());
		// The hitsplat at 50 is stamped because no projectile has been seen yet. After the
		// projectile at 60, the hitsplat at 70 leaves the stamp at 60.
		shootAt(hydra, 60);
		client.setTickCount(70);
		post(new HitsplatApplied(hydra, new Hitsplat(0)));
		assertEquals(60, timing.getLastAttackTick());
	}
}
