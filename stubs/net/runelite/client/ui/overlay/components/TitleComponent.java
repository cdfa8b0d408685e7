// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Builder;
import net.runelite.client.ui.overlay.RenderableEntity;

@Builder
public class TitleComponent implements RenderableEntity
{
	private String text;
	private Color color;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		graphics.setColor(color);
		graphics.drawString(text == null ? "" : text, 0, 12);
		return new Dimension(200, 16);
	}
}
