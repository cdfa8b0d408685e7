// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api;

import lombok.Value;

@Value
public class GraphicsObject
{
	int id;
}
