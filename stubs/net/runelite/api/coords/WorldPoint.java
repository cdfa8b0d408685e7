// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	/**
	 * The larger of the two axis distances, or Integer.MAX_VALUE on another plane.
	 */
	public int distanceTo(WorldPoint other)
	{
		return other.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public double distanceToHypotenuse(WorldPoint other)
	{
		return Math.hypot(other.x - x, other.y - y);
	}

	public int getRegionID()
	{
		return (x >> 6) << 8 | (y >> 6);
	}
}
