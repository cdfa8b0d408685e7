// Stand-in for the Unethicalite API of the client (not the real API): only what the plug-in calls.
package net.unethicalite.api.magic;

public class SpellBook
{
	public enum Standard
	{
		TELEPORT_TO_HOUSE
	}
}
