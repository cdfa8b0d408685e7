package hydra.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.Prayer;

/**
 * The hydra's two attack styles, by the id of their projectile, with the prayer that protects
 * from each.
 */
@Getter
@RequiredArgsConstructor
public enum AttackStyle {
	MAGIC(1662, Prayer.PROTECT_FROM_MAGIC),
	RANGED(1663, Prayer.PROTECT_FROM_MISSILES);
	
	private final int id;
	private final Prayer prayer;
}
