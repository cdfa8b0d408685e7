/*
 * Tests the task manager through the loaded plug-in: order by priority, a blocking task ending the
 * tick, a throwing task being logged while later tasks still run, and the current task staying
 * null when no task acts.
 */
package gg.normetro.hydra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Skill;
import org.junit.jupiter.api.Test;

class FrameworkTest extends FightTest
{
	@Test
	void tasksRunByPriorityAndABlockingTaskEndsTheTick()
	{
		// At 40 of 99 hitpoints the prayer click comes first and the teleport second. The teleport
		// blocks, so nothing after it runs in that tick.
		client.setSkill(Skill.HITPOINTS, 99, 40);
		List<String> actions = tick();
		assertEquals(List.of("Prayer PROTECT_FROM_MAGIC: first option", "Cast TELEPORT_TO_HOUSE"), actions);
		assertEquals("Teleport out", String.valueOf(plugin.getManager().getCurrentTask()));
	}

	@Test
	void aTaskThatThrowsDoesNotStopTheOthers()
	{
		String log = tickLog();
		// The range-potion task throws and is logged by its name; the attack after it still runs
		// and becomes the current task.
		assertTrue(log.contains("Drinking range potion failed"));
		assertTrue(client.getActions().contains("Hydra: [null]"));
		assertEquals("Attacking hydra", String.valueOf(plugin.getManager().getCurrentTask()));
	}

	@Test
	void aTaskThatDoesNothingDoesNotBecomeTheCurrentTask()
	{
		leaveRegion();
		tick();
		assertNull(plugin.getManager().getCurrentTask());
	}
}
