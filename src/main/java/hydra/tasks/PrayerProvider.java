/*
 * Abstract base whose subclasses each supply one Prayer through getPrayer.
 */
package hydra.tasks;

import net.runelite.api.Prayer;

public abstract class PrayerProvider
{
   public abstract Prayer getPrayer();
}
