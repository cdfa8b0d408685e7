// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface RenderableEntity
{
	Dimension render(Graphics2D graphics);
}
