/*
 * Takes one plug-in through start-up and shut-down: start-up must leave sixteen tasks in a fixed
 * order, two overlays and a session on the hydra, and shut-down must empty the tasks and overlays
 * and stop spawns from reaching the session.
 */
package gg.normetro.hydra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import hydra.tasks.*;
import net.runelite.api.NPC;
import net.runelite.api.events.NpcSpawned;
import org.junit.jupiter.api.Test;

class PluginLifecycleTest extends FightTest
{
	@Test
	void startUpWiresTasksHandlersAndOverlaysAndShutDownUndoesIt() throws Exception
	{
		// Classes are compared in order, so adding, dropping or reordering a task fails this
		// check.
		assertEquals(List.of(HydraPrayerTask.class, TeleportOut.class, BlowpipeSpecTask.class, BuryBonesTask.class,
				CurePoisonTask.class, RestorePrayerTask.class, DrinkRangePotionTask.class, EatTask.class,
				HydraCombatTask.class, HydraRoomEntryTask.class, FireSkipTask.class, DodgeLightningTask.class,
				AttackHydraTask.class, HydraUtilityTask.class, WalkBackToStart.class, HydraFallbackTask.class),
				plugin.getManager().getTasks().stream().map(Object::getClass).toList());
		assertEquals(2, host.overlayManager.getOverlays().size());
		assertSame(hydra, plugin.getHydraHandler().getSession().getActor());
		assertFalse(plugin.getActive());

		// A new NPC with the same id and name must replace the session's actor.
		NPC respawned = new NPC(8615, "Hydra");
		post(new NpcSpawned(respawned));
		assertSame(respawned, plugin.getHydraHandler().getSession().getActor());

		plugin.shutDown();
		assertTrue(host.overlayManager.getOverlays().isEmpty());
		assertTrue(plugin.getManager().getTasks().isEmpty());
		post(new NpcSpawned(new NPC(8615, "Hydra")));
		assertSame(respawned, plugin.getHydraHandler().getSession().getActor());
	}
}
