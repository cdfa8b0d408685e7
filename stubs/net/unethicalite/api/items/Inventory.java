// Stand-in for the Unethicalite API of the client (not the real API): only what the plug-in calls.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().getInventory().stream().filter(filter).toList();
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(item -> Arrays.asList(names).contains(item.getName()));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(String... names)
	{
		return getFirst(names) != null;
	}

	public static boolean contains(int... ids)
	{
		return contains(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	/**
	 * The quantity of the named items with stacks counted, else the number of slots they take.
	 */
	public static int getCount(boolean stacks, String... names)
	{
		return getAll(item -> Arrays.asList(names).contains(item.getName())).stream().mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
	}

	public static boolean isFull()
	{
		return Static.getClient().getInventory().size() >= 28;
	}
}
