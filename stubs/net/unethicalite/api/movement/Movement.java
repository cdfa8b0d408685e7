// Stand-in for the Unethicalite API of the client (not the real API): only what the plug-in calls.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	public static void walkTo(WorldPoint point)
	{
		Static.getClient().record("Walk to " + point);
	}

	public static void setDestination(WorldPoint point)
	{
		Static.getClient().record("Set destination " + point);
	}
}
