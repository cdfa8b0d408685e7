/*
 * While a fight is going, this task starts the lightning dodge once lightning graphics appear and
 * walks to the tile the session picks. It acts only when there is a tile to reach. Priority 5
 * sorts it ahead of the default-priority tasks, and because it is not blocking, they still run in
 * the same tick.
 */
package hydra.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Luring hydra", priority = 5)
public class HydraCombatTask extends Task {
    private final HydraHandler context;
    private final PlayerHandler timing;

    @Inject
    public HydraCombatTask(HydraHandler context, PlayerHandler timing) {
        this.context = context;
        this.timing = timing;
    }

    @Override
    public boolean run() {
        if (!context.isFighting()) {
            return false;
        }
        AlchemicalHydra hydra = context.getSession();

        // Lightning on the floor starts the dodge
        if (hydra.countLightningGraphics() > 0 && hydra.getLightningSkipped() == HydraState.WAITING) {
            hydra.setLightningSkipped(HydraState.MOVING);
        }

        // Passing false asks for readiness with no pre-click margin. A null tile, or the tile the
        // player already stands on, means no walk and no action this tick.
        WorldPoint target = hydra.getMovementTarget(timing.isAttackReady(false));
        if (target == null || target.equals(Players.getLocal().getWorldLocation())) {
            return false;
        }
        // Returning true makes this the manager's current task.
        Movement.walkTo(target);
        return true;
    }
}
