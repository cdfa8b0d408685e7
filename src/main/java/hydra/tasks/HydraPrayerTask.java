package hydra.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hydra.SquireAlchemicalHydraConfig;
import gg.normetro.hydra.SquireAlchemicalHydraPlugin;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
		name = "Handling Hydra prayers",
		priority = Integer.MAX_VALUE
)
public class HydraPrayerTask
extends Task {
	private	final	HydraHandler	context;
	private	final	SquireAlchemicalHydraConfig	config;
	private final	Client	client;
	private	static int[]	constants;

	private	static boolean isNonZero(final int n) {
		return n!=0;
	}

	private	static boolean isSame(final Object o, final Object o2) {
		return o==o2;
	}

	private	static boolean isZero(final int n) {
		return n==0;
	}

	private	static boolean lessThan(final int n, final int n2) {
		return n<n2;
	}

	private	static boolean isNotNull(final Object o) {
		return o!=null;
	}

	private	static boolean isNull(final Object o) {
		return o==null;
	}

	@Inject
	public HydraPrayerTask(final SquireAlchemicalHydraPlugin plugin, final SquireAlchemicalHydraConfig config, final Client client) {
		this.context = plugin.getHydraHandler();
		this.config = config;
		this.client = client;
	}

	@Override
	public boolean run() {
		final AlchemicalHydra alchemicalHydra = this.context.getSession();
		if (!isNotNull(alchemicalHydra) || !isNotNull(alchemicalHydra.getActor()) || isZero(this.context.isInHydraRegion()?1:0)) {
		if (isNonZero(Prayers.anyActive()?1:0)) {
			Prayers.disableAll();
		}
		return HydraPrayerTask.constants["".length()] != 0;
		}
		final List<Prayer> prayers = List.of(alchemicalHydra.getPrayer(), this.config.getOffensivePrayer().getPrayer());
		final Prayer[] values = Prayer.values();
		for (int i = HydraPrayerTask.constants["".length()]; lessThan(i, values.length); ++i) {
			final Prayer prayer = values[i];
			if (isNonZero(Prayers.isEnabled(prayer)?1:0) && isZero(prayers.contains(prayer)?1:0)) {
				Prayers.toggle(prayer);
			}
		}
		if (isNonZero(this.clickPrayers(prayers, HydraPrayerTask.constants[" ".length()] != 0)?1:0)) {
			sleep(HydraPrayerTask.constants[" ".length()]);
		}
		this.clickPrayers(prayers, HydraPrayerTask.constants["".length()] != 0);
		return HydraPrayerTask.constants[" ".length()] != 0;
	}

	private boolean clickPrayers(final List<Prayer> prayers, final boolean clickAll) {
		boolean anyDisabled = HydraPrayerTask.constants["".length()] != 0;
		final Iterator<Prayer> iterator = prayers.iterator();
		while (isNonZero(iterator.hasNext()?1:0)) {
			final Prayer prayer = iterator.next();
			if (isSame(prayer, Prayer.PROTECT_ITEM)) {
				continue;
			}
			if (isZero(Prayers.isEnabled(prayer)?1:0) && !isNonZero(clickAll?1:0)) {
			if (isZero(Prayers.isEnabled(prayer)?1:0)) {
				anyDisabled = (HydraPrayerTask.constants[" ".length()] != 0);
			}
			continue;
			}
			else {
				Widget widget = Widgets.get(prayer.getWidgetInfo());
				if (isNull(widget)) {
					continue;
				}
				WidgetPackets.widgetFirstOption(widget);
				continue;
			}
		}
		return anyDisabled;
	}

	private static void initConstants() {
		HydraPrayerTask.constants = new int[2];
	HydraPrayerTask.constants["".length()] = 0;
	HydraPrayerTask.constants[" ".length()] = " ".length();
	}

	static {
		initConstants();
	}
}
