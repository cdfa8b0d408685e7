// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

/**
 * A top-down camera: each tile of the 104 by 104 tile scene is 8 by 8 pixels, north up.
 */
public class Perspective
{
	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		int x = point.getX() / 16, y = (104 * 128 - point.getY()) / 16;
		return new Polygon(new int[]{x - 4, x + 4, x + 4, x - 4}, new int[]{y - 4, y - 4, y + 4, y + 4}, 4);
	}
}
