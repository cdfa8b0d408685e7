package hydra.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.unethicalite.api.coords.RegionPoint;

/**
 * The hydra's four phases: attacks between style switches, the animation that ends the phase
 * (FLAME's is its flame animation), the special attack's animation and projectile, and the vent
 * the hydra is lured to.
 */
@Getter
@RequiredArgsConstructor
public enum HydraPhase {
	POISON(3, AlchemicalHydra.POISON_ATTACK_ANIMATION, 0, 8234, 1644, new RegionPoint(40, 52, 0, 5536)),
	LIGHTNING(3, AlchemicalHydra.LIGHTNING_ATTACK_ANIMATION, 0, AlchemicalHydra.LIGHTNING_SPECIAL_ANIMATION, 1664, new RegionPoint(40, 42, 0, 5536)),
	FLAME(3, 0, AlchemicalHydra.FLAME_ANIMATION, AlchemicalHydra.FLAME_SPECIAL_ANIMATION, 1667, new RegionPoint(50, 42, 0, 5536)),
	ENRAGED(1, AlchemicalHydra.ENRAGED_ATTACK_ANIMATION, 0, 0, 1644, null);
	
	private final int attacksPerSwitch;
	private final int attackAnimation;
	private final int flameAnimation;
	private final int specialAnimation;
	private final int projectileId;
	private final RegionPoint location;
}
