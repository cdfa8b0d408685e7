// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.Projectile;

@Value
public class ProjectileSpawned
{
	Projectile projectile;
}
