// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api;

public class NPC extends Actor
{
	public NPC(int id, String name)
	{
		setId(id);
		setName(name);
	}
}
