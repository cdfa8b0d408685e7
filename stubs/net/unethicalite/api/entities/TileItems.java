// Stand-in for the Unethicalite API of the client (not the real API): only what the plug-in calls.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static List<TileItem> getAll()
	{
		return getAll(item -> true);
	}

	public static List<TileItem> getAll(Predicate<TileItem> filter)
	{
		return Static.getClient().getTileItems().stream().filter(filter).toList();
	}
}
