/*
 * Declares the plug-in's settings under the "squirehydra" group, each returning its default until
 * the user sets a value. The tests change "attack" and "offensivePrayer" through the config
 * manager by these key names and see the tasks' actions change.
 */
package gg.normetro.hydra;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * The group name must match the one passed to setConfiguration, or a changed value is not read
 * back by these methods.
 */
@ConfigGroup("squirehydra")
public interface SquireAlchemicalHydraConfig extends Config {
	
	/**
	 * CombatTasksTest sets this to false and then expects no plain attack on the hydra.
	 */
	@ConfigItem(keyName = "attack", name = "Attack", description = "Attacks the hydra and does its mechanics")
	default boolean attack() {
		return true;
	}
	
	@ConfigItem(keyName = "blowpipeSpec", name = "Blowpipe spec", description = "Heals with the blowpipe's special attack")
	default boolean blowpipeSpec() {
		return true;
	}
	
	@ConfigItem(keyName = "bury", name = "Bury bones", description = "Buries bones after a kill")
	default boolean bury() {
		return true;
	}
	
	@ConfigItem(keyName = "melee", name = "Melee", description = "Fights in melee range during the flame phase")
	default boolean melee() {
		return false;
	}
	
	@ConfigItem(keyName = "makeDivines", name = "Make divines", description = "Makes divine ranging potions")
	default boolean makeDivines() {
		return false;
	}
	
	@ConfigItem(keyName = "eatAt", name = "Eat at", description = "Hitpoints at or below which to eat")
	default int eatAt() {
		return 50;
	}
	
	@ConfigItem(keyName = "restorePrayAt", name = "Restore prayer at", description = "Prayer points at or below which to drink a restore")
	default int restorePrayAt() {
		return 20;
	}
	
	/**
	 * CombatTasksTest sets RIGOUR here and expects its prayer to be clicked on the next tick.
	 */
	@ConfigItem(keyName = "offensivePrayer", name = "Offensive prayer", description = "Ranged prayer kept on during the fight")
	default OffensivePrayer getOffensivePrayer() {
		return OffensivePrayer.NONE;
	}
	
}
