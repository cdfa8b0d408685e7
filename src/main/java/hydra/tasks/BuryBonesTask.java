package hydra.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hydra.SquireAlchemicalHydraConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
		name = "Burying bones",
		priority = 20
)
public class BuryBonesTask
extends Task {
	private	final	HydraHandler	context;
	private	final	SquireAlchemicalHydraConfig	config;
	private	static int[]	constants;
	private	static String[]	actionStrings;

	@Inject
	public BuryBonesTask(final HydraHandler context, final SquireAlchemicalHydraConfig config) {
		this.context = context;
		this.config = config;
	}

	private static boolean isZero(final int n) {
		return n==0;
	}

	private static boolean isNull(final Object o) {
		return o==null;
	}

	private static boolean isNotNull(final Object o) {
		return o!=null;
	}

	@Override
	public boolean run() {
		if (isZero(this.config.bury()?1:0)) {
			return BuryBonesTask.constants["".length()] != 0;
		}
		if (isZero(this.context.isInHydraRegion()?1:0)) {
			return BuryBonesTask.constants["".length()] != 0;
		}
		if (isNotNull(this.context.getSession())) {
			return BuryBonesTask.constants["".length()] != 0;
		}
		final Item first = Inventory.getFirst(item -> {
			final String[] array = new String[BuryBonesTask.constants[" ".length()]];
			array["".length()] = BuryBonesTask.actionStrings[" ".length()];
			return item.hasAction(array);
		});
		if (isNull(first)) {
			return BuryBonesTask.constants["".length()] != 0;
		}
		first.interact(BuryBonesTask.actionStrings["".length()]);
		return BuryBonesTask.constants[" ".length()] != 0;
	}

	private static boolean lessThan(final int n, final int n2) {
		return n<n2;
	}

	private static void initConstants() {
		BuryBonesTask.constants = new int[2+1];
	BuryBonesTask.constants[0] = 0;
	BuryBonesTask.constants[" ".length()] = " ".length();
	BuryBonesTask.constants[2] = "  ".length();
	}

	private static void initStrings() {
		(BuryBonesTask.actionStrings = new String[BuryBonesTask.constants[2]])["".length()] = decodeString("", "");
	BuryBonesTask.actionStrings[" ".length()] = decodeString("", "");
	}

	private static String decodeString(String s, final String s2) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		int n = BuryBonesTask.constants["".length()];
		final char[] charArray2 = s.toCharArray();
		for (int length = charArray2.length, i = BuryBonesTask.constants["".length()]; lessThan(i, length); ++i) {
			sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}

	static {
		initConstants();
		initStrings();
	}
}
