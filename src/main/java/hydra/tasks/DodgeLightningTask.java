package hydra.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hydra.SquireAlchemicalHydraConfig;

import javax.inject.Inject;

import net.runelite.api.Point;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
		name = "Dodging lightning",
		priority = 5,
		blocking = true,
		register = true
)
public class DodgeLightningTask extends Task {
	private	final	SquireAlchemicalHydraConfig	config;
	private	final	HydraHandler	context;
	private	static int[]	constants;
	private	static final	Point[]	dodgePoints;
	private	static final	Point	safeSpot;

	@Inject
	public DodgeLightningTask(final HydraHandler context, final SquireAlchemicalHydraConfig config) {
		this.context = context;
		this.config = config;
	}

	private static boolean isNotNull(final Object o) {
		return o!=null;
	}

	private static boolean isNull(final Object o) {
		return o==null;
	}

	private static boolean notSame(final Object o, final Object o2) {
		return o!=o2;
	}

	private static boolean isZero(final int n) {
		return n==0;
	}

	private static boolean isNonZero(final int n) {
		return n!=0;
	}

	@Override
	public boolean run() {
		if (isNonZero(this.context.isInHydraRegion()?1:0)) {
		if (isZero(this.config.attack()?1:0)) {
			return DodgeLightningTask.constants["".length()] != 0;
		}
		final AlchemicalHydra alchemicalHydra = this.context.getSession();
		if (isNotNull(alchemicalHydra) && !notSame(alchemicalHydra.getPhase(), HydraPhase.LIGHTNING)) {
		if (isNull(alchemicalHydra.getActor())) {
				return DodgeLightningTask.constants["".length()] != 0;
		}
		if (notSame(alchemicalHydra.getLightningSkipped(), HydraState.MOVING)) {
			return DodgeLightningTask.constants["".length()] != 0;
		}
		final WorldPoint worldLocation = Players.getLocal().getWorldLocation();
		final WorldPoint safeSpotLocation = new RegionPoint(DodgeLightningTask.safeSpot.getX(), DodgeLightningTask.safeSpot.getY(), worldLocation.getPlane(), worldLocation.getRegionID()).toWorld();
		if (isNonZero(safeSpotLocation.equals(worldLocation)?1:0)) {
			alchemicalHydra.setLightningSkipped(HydraState.DONE);
			return DodgeLightningTask.constants["".length()] != 0;
		}
		alchemicalHydra.setImmune(DodgeLightningTask.constants["".length()] != 0);	
		Movement.setDestination(safeSpotLocation);
		return DodgeLightningTask.constants[" ".length()] != 0;
		}
		else {
			return DodgeLightningTask.constants[" ".length() & (0x92 ^ 0xA0 ^ (0x5 ^ 0x8) ^ -" ".length())] != 0;
		}
		}
		else {
			return DodgeLightningTask.constants["".length()] != 0;
		}
	}

	private static void initConstants() {
		DodgeLightningTask.constants = new int[0xA6 ^ 0xAD];
	DodgeLightningTask.constants["".length()] = 0;
	DodgeLightningTask.constants[" ".length()] = " ".length();
	DodgeLightningTask.constants[2] = 38;
	DodgeLightningTask.constants[3] = 54;
	DodgeLightningTask.constants[4] = "   ".length();
	DodgeLightningTask.constants[5] = 37;
	DodgeLightningTask.constants[6] = 44;
	DodgeLightningTask.constants[7] = 47;
	DodgeLightningTask.constants[8] = "  ".length();
	DodgeLightningTask.constants[9] = 43;
	DodgeLightningTask.constants[10] = 46;
	}

	static {
		initConstants();
	safeSpot = new Point(DodgeLightningTask.constants[2], DodgeLightningTask.constants[3]);
	dodgePoints = new Point[DodgeLightningTask.constants[4]];
	DodgeLightningTask.dodgePoints[DodgeLightningTask.constants[0]] = new Point(DodgeLightningTask.constants[5], DodgeLightningTask.constants[3]);
	DodgeLightningTask.dodgePoints[DodgeLightningTask.constants[1]] = new Point(DodgeLightningTask.constants[6], DodgeLightningTask.constants[7]);
	DodgeLightningTask.dodgePoints[DodgeLightningTask.constants[8]] = new Point(DodgeLightningTask.constants[9], DodgeLightningTask.constants[10]);
	}
}
