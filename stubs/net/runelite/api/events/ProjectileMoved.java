// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;

@Value
public class ProjectileMoved
{
	Projectile projectile;
	LocalPoint position;
}
