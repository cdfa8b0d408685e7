// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.client.ui.overlay;

public enum OverlayLayer
{
	ABOVE_SCENE
}
