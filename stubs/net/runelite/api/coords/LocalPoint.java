// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

/**
 * A point in the scene, 128 units a tile, from the scene base the client holds.
 */
@Value
public class LocalPoint
{
	int x;
	int y;

	public static LocalPoint fromWorld(Client client, WorldPoint point)
	{
		return new LocalPoint((point.getX() - client.getBaseX()) * 128 + 64, (point.getY() - client.getBaseY()) * 128 + 64);
	}
}
