// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Builder;
import net.runelite.client.ui.overlay.RenderableEntity;

@Builder
public class LineComponent implements RenderableEntity
{
	private String left;
	private String right;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		graphics.setColor(Color.WHITE);
		graphics.drawString(left == null ? "" : left, 0, 12);
		graphics.drawString(right == null ? "" : right, 100, 12);
		return new Dimension(200, 16);
	}
}
