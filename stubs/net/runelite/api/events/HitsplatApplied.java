// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.Actor;
import net.runelite.api.Hitsplat;

@Value
public class HitsplatApplied
{
	Actor actor;
	Hitsplat hitsplat;
}
