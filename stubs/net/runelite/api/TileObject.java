// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api;

import java.util.Arrays;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Value
public class TileObject
{
	String name;
	WorldPoint worldLocation;

	public void interact(String... options)
	{
		Static.getClient().record(name + ": " + Arrays.toString(options));
	}
}
