// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import net.unethicalite.client.Static;

@Getter
public class Item
{
	private final int id;
	private final String name;
	private final int quantity;
	private final List<String> actions;

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.actions = Arrays.asList(actions);
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public void interact(String... options)
	{
		Static.getClient().record(name + ": " + Arrays.toString(options));
	}

	public void useOn(Item target)
	{
		Static.getClient().record(name + ": use on " + target.getName());
	}
}
