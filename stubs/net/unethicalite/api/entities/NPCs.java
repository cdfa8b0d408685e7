// Stand-in for the Unethicalite API of the client (not the real API): only what the plug-in calls.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	/**
	 * The matching NPC nearest to the local player, or null.
	 */
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Static.getClient().getNpcs().stream().filter(filter)
				.min(Comparator.comparingInt(npc -> npc.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
				.orElse(null);
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
	}
}
