// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api;

public enum Prayer
{
	PROTECT_ITEM, PROTECT_FROM_MAGIC, PROTECT_FROM_MISSILES, EAGLE_EYE, RIGOUR;

	/**
	 * The prayer's button in the prayer book.
	 */
	public String getWidgetInfo()
	{
		return "Prayer " + name();
	}
}
