// Stand-in for the Unethicalite API of the client (not the real API): only what the plug-in calls.
package net.unethicalite.api.widgets;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static boolean isEnabled(Prayer prayer)
	{
		return Static.getClient().getEnabledPrayers().contains(prayer);
	}

	public static boolean anyActive()
	{
		return !Static.getClient().getEnabledPrayers().isEmpty();
	}

	public static void toggle(Prayer prayer)
	{
		Static.getClient().record("Toggle " + prayer);
	}

	public static void disableAll()
	{
		Static.getClient().record("Disable all prayers");
	}
}
