package hydra.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hydra.SquireAlchemicalHydraConfig;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Point;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(
		name = "Fire skip",
		priority = 5,
		blocking = true
)
public class FireSkipTask extends Task {
	private static final Point[]	firePoints;
	private final	SquireAlchemicalHydraConfig	config;
	private final	HydraHandler	context;
	private final	PlayerHandler	timing;
	private	static	int[]	constants;

	private	static boolean isNotNull(final Object o) {
		return o != null;
	}

	private	static boolean isNonZero(final int n) {
		return n!=0;
	}

	private	static boolean lessOrEqual(final int n, final int n2) {
		return n<=n2;
	}

	private	static boolean isZero(final int n) {
		return n==0;
	}

	static {
		initConstants();
	firePoints = new Point[FireSkipTask.constants[4]];
	FireSkipTask.firePoints[FireSkipTask.constants[0]] = new Point(FireSkipTask.constants[5], FireSkipTask.constants[6]);
	FireSkipTask.firePoints[FireSkipTask.constants[2]] = new Point(FireSkipTask.constants[7], FireSkipTask.constants[8]);
	FireSkipTask.firePoints[FireSkipTask.constants[3]] = new Point(FireSkipTask.constants[9], FireSkipTask.constants[10]);
	}

	private static void initConstants() {
		FireSkipTask.constants = new int[11];
	FireSkipTask.constants[0] = 0;
	FireSkipTask.constants[1] = 10;
	FireSkipTask.constants[2] = 1;
	FireSkipTask.constants[3] = 2;
	FireSkipTask.constants[4] = 3;
	FireSkipTask.constants[5] = 40;
	FireSkipTask.constants[6] = 50;
	FireSkipTask.constants[7] = 44;
	FireSkipTask.constants[8] = 47;
	FireSkipTask.constants[9] = 43;
	FireSkipTask.constants[10] = 46;
	}

	@Inject
	public FireSkipTask(final HydraHandler context, final PlayerHandler timing, final SquireAlchemicalHydraConfig config) {
	this.context = context;
	this.timing = timing;
	this.config = config;
	}

	@Override
	public boolean run() {
		if (isNonZero(this.context.isInHydraRegion()?1:0)) {
		if (isZero(this.config.attack()?1:0)) {
			return FireSkipTask.constants[" ".length() & (2 ^ 6 ^ (0 ^ 3) ^ -" ".length())] != 0;
		}
		final AlchemicalHydra alchemicalHydra = this.context.getSession();
		if (isNotNull(alchemicalHydra) && !notSame(alchemicalHydra.getPhase(), HydraPhase.FLAME)) {
		if (lessOrEqual(Static.getClient().getTickCount()-alchemicalHydra.getChangeTick(), FireSkipTask.constants[" ".length()])) {
				return FireSkipTask.constants[" ".length() & (0x4 ^ 0x0 ^ (0xDBDB389D^0xDBDB389E) ^ -" ".length())] != 0;
		}
		final NPC actor = alchemicalHydra.getActor();
		if (isNotNull(actor) && !isNotNull(actor.getInteracting())) {
			alchemicalHydra.setImmune(FireSkipTask.constants["".length()] != 0);
			final WorldPoint worldLocation = Players.getLocal().getWorldLocation();
			WorldPoint worldPoint = null;
			if (isZero(this.config.melee()?1:0)) {
				worldPoint = new RegionPoint(FireSkipTask.firePoints[FireSkipTask.constants["".length()]].getX(), FireSkipTask.firePoints[FireSkipTask.constants["".length()]].getY(), worldLocation.getPlane(), worldLocation.getRegionID()).toWorld();
				if (isNonZero(actor.isMoving()?1:0)) {
					if (isNonZero(worldLocation.equals(worldPoint)?1:0)) {
						return FireSkipTask.constants["".length()] != 0;
					}
					Movement.walkTo(worldPoint);
					return FireSkipTask.constants[2] != 0;
				}
			}
			if (isZero(alchemicalHydra.isStunReady()?1:0) && !isNonZero(actor.isMoving()?1:0)) {
				if (lessOrEqual(alchemicalHydra.getTicksSinceStun(), FireSkipTask.constants[3])) {
					worldPoint = new RegionPoint(FireSkipTask.firePoints[1].getX(), FireSkipTask.firePoints[1].getY(), worldLocation.getPlane(), worldLocation.getRegionID()).toWorld();
				}
				else {
					worldPoint = new RegionPoint(FireSkipTask.firePoints[2].getX(), FireSkipTask.firePoints[2].getY(), worldLocation.getPlane(), worldLocation.getRegionID()).toWorld();
				}
				if (isNonZero(worldLocation.equals(worldPoint)?1:0)) {
					return FireSkipTask.constants["".length()] != 0;
				}
				Movement.walkTo(worldPoint);
				return FireSkipTask.constants[" ".length()] != 0;
			}
			return FireSkipTask.constants["".length()] != 0;
		}
		return FireSkipTask.constants["".length()] != 0;
		}
		else {
			return FireSkipTask.constants["".length()] != 0;
		}
		}
		else {
			return FireSkipTask.constants["".length()] != 0;
		}
	}

	private static boolean notSame(final Object o, final Object o2) {
		return o!=o2;
	}

}
