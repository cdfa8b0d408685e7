/*
 * A looting task that runs only in the hydra's region and only when there is no session, that is,
 * after the kill. With space in the inventory it takes the best ground item. With a full inventory
 * it first takes a stackable item it can add to, or else drops the cheapest held item when the
 * ground item is worth more. Each path makes at most one click per tick.
 */
package hydra.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Optional;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting")
public class HydraUtilityTask extends Task {
    private final HydraHandler context;
    private final HydraLootPicker picker;

    @Inject
    public HydraUtilityTask(HydraHandler context, HydraLootPicker picker) {
        this.context = context;
        this.picker = picker;
    }

    @Override
    public boolean run() {
        // A non-null session means the hydra is alive; AfterKillTasksTest checks that no claw is
        // taken then.
        if (!context.isInHydraRegion() || context.getSession() != null) {
            return false;
        }
        Optional<TileItem> best = picker.getBestGroundItem();
        if (best.isEmpty()) {
            return false;
        }
        if (!Inventory.isFull()) {
            best.get().interact("Take");
            return true;
        }

        // A full inventory still takes more of a stack it holds
        Optional<TileItem> stackable = picker.getBestStackableGroundItem();
        if (stackable.isPresent()) {
            stackable.get().interact("Take");
            return true;
        }

        // Else make room when the ground item is worth more than the cheapest one held
        Optional<Item> cheapest = picker.getLowestValueInventoryItem();
        if (cheapest.isEmpty() || !picker.isMoreValuable(cheapest.get(), best.get())) {
            return false;
        }
        // The drop only makes room: the take happens on a later tick, once the inventory is no
        // longer full and the first branch applies.
        cheapest.get().interact("Drop");
        return true;
    }
}
