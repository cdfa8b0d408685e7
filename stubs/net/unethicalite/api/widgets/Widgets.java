// Stand-in for the Unethicalite API of the client (not the real API): only what the plug-in calls.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;

public class Widgets
{
	public static Widget get(String info)
	{
		return new Widget(info);
	}
}
