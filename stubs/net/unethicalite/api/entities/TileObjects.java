// Stand-in for the Unethicalite API of the client (not the real API): only what the plug-in calls.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	/**
	 * The object of one of these names nearest to the local player, or null.
	 */
	public static TileObject getNearest(String... names)
	{
		return Static.getClient().getTileObjects().stream().filter(object -> Arrays.asList(names).contains(object.getName()))
				.min(Comparator.comparingInt(object -> object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
				.orElse(null);
	}
}
