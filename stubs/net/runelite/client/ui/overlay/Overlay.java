// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class Overlay implements RenderableEntity
{
	private OverlayPosition position;
	private OverlayLayer layer;

	@Override
	public abstract Dimension render(Graphics2D graphics);
}
