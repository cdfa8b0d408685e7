/*
 * A fixed name-to-value table filled in the constructor. A name not listed has no entry, so
 * HashMap.get returns null for it.
 */
package hydra.tasks;

import java.util.HashMap;

/**
 * The hydra's drops by item name, each with its value in coins.
 */
public class LootValueMap extends HashMap<String, Integer> {
    public LootValueMap() {
        // Keys must equal item names exactly, including apostrophes and capitals.
        put("Hydra's claw", 40000000);
        put("Hydra leather", 3000000);
        put("Hydra tail", 800000);
        put("Hydra's eye", 600000);
        put("Hydra's fang", 600000);
        put("Hydra's heart", 600000);
        put("Dragon thrownaxe", 3000);
        put("Dragon knife", 1500);
        put("Runite bar", 12000);
        put("Brimstone key", 80000);
        put("Hydra bones", 6000);
        put("Ranarr seed", 40000);
        put("Coins", 1);
    }
}
