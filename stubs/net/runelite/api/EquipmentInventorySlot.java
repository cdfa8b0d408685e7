// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON
}
