// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import net.runelite.client.ui.overlay.RenderableEntity;

/**
 * Draws its children one under the other on a dark background.
 */
@Getter
@Setter
public class PanelComponent implements RenderableEntity
{
	private final List<RenderableEntity> children = new ArrayList<>();
	private Dimension preferredSize = new Dimension(129, 0);

	@Override
	public Dimension render(Graphics2D graphics)
	{
		graphics.setColor(new Color(30, 30, 30, 200));
		graphics.fillRect(0, 0, preferredSize.width, children.size() * 16 + 8);
		Graphics2D line = (Graphics2D) graphics.create();
		line.translate(4, 4);
		for (RenderableEntity child : children)
		{
			line.translate(0, child.render(line).height);
		}
		line.dispose();
		return new Dimension(preferredSize.width, children.size() * 16 + 8);
	}
}
