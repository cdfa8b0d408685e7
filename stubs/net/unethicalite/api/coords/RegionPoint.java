// Stand-in for the Unethicalite API of the client (not the real API): only what the plug-in calls.
package net.unethicalite.api.coords;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;

/**
 * A tile by its x and y inside a 64 by 64 tile region.
 */
@Value
public class RegionPoint
{
	int x;
	int y;
	int plane;
	int regionId;

	public WorldPoint toWorld()
	{
		return new WorldPoint(((regionId >> 8) << 6) + x, ((regionId & 0xFF) << 6) + y, plane);
	}

	public static RegionPoint fromWorld(WorldPoint point)
	{
		return new RegionPoint(point.getX() & 63, point.getY() & 63, point.getPlane(), point.getRegionID());
	}
}
