/*
 * A default-priority task that clicks Attack on the hydra again when the player already targets it
 * but the timing handler, with the pre-click flag, reports an attack as due.
 */
package hydra.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Re-attacking hydra")
public class HydraFallbackTask extends Task {
    private final HydraHandler context;
    private final PlayerHandler timing;

    @Inject
    public HydraFallbackTask(HydraHandler context, PlayerHandler timing) {
        this.context = context;
        this.timing = timing;
    }

    @Override
    public boolean run() {
        // Outside a fight there is no session, so this check also guards the getSession call
        // below.
        if (!context.isFighting()) {
            return false;
        }
        NPC hydra = context.getSession().getActor();

        // On the hydra, but no attack has landed for twice the attack interval
        if (Players.getLocal().getInteracting() != hydra || !timing.isAttackReady(true)) {
            return false;
        }
        hydra.interact("Attack");
        return true;
    }
}
