// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.Actor;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.unethicalite.client.Static;

public class OverlayUtil
{
	public static void renderPolygon(Graphics2D graphics, Polygon polygon, Color color)
	{
		if (polygon == null)
		{
			return;
		}
		graphics.setColor(color);
		graphics.fill(polygon);
	}

	/**
	 * Draws the text at the actor's tile.
	 */
	public static void renderActorOverlay(Graphics2D graphics, Actor actor, String text, Color color)
	{
		LocalPoint point = LocalPoint.fromWorld(Static.getClient(), actor.getWorldLocation());
		Polygon tile = Perspective.getCanvasTilePoly(Static.getClient(), point);
		graphics.setColor(color);
		graphics.drawString(text == null ? "" : text, tile.xpoints[0], tile.ypoints[0]);
	}
}
