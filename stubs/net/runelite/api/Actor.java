// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api;

import java.util.Arrays;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public abstract class Actor
{
	private int id;
	private String name;
	private WorldPoint worldLocation;
	private Actor interacting;
	private int animation;
	private String overheadText;
	private boolean moving;
	private boolean dead;

	/**
	 * Records a click on this actor with the options given, whatever they are.
	 */
	public void interact(String... options)
	{
		Static.getClient().record(name + ": " + Arrays.toString(options));
	}
}
