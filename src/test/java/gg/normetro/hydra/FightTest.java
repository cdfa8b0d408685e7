package gg.normetro.hydra;

import example.ExampleHost;

import hydra.tasks.AlchemicalHydra;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the plug-in into the example host's stand-in game: the player in the hydra's room, the hydra
 * spawned and found by the session.
 */
abstract class FightTest
{
	final ExampleHost host = new ExampleHost();
	final Client client = host.client;
	SquireAlchemicalHydraPlugin plugin;
	NPC hydra;
	Player player;

	@BeforeEach
	void load() throws Exception
	{
		host.buildGame();
		hydra = client.getNpcs().get(0);
		player = client.getLocalPlayer();
		plugin = host.load();
	}

	AlchemicalHydra session()
	{
		return plugin.getHydraHandler().getSession();
	}

	void post(Object event)
	{
		host.eventBus.post(event);
	}

	/**
	 * Runs one game tick and returns the actions the plug-in took in it.
	 */
	List<String> tick()
	{
		int seen = client.getActions().size();
		host.tick();
		return List.copyOf(client.getActions().subList(seen, client.getActions().size()));
	}

	/**
	 * Runs one game tick and returns what the plug-in logged in it.
	 */
	String tickLog()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try
		{
			host.tick();
		}
		finally
		{
			System.setOut(out);
		}
		return log.toString();
	}

	/**
	 * Whether any of the actions was taken on the named thing.
	 */
	static boolean touched(List<String> actions, String name)
	{
		return actions.stream().anyMatch(action -> action.startsWith(name));
	}

	static WorldPoint tile(int x, int y)
	{
		return new RegionPoint(x, y, 0, 5536).toWorld();
	}

	static String walk(int x, int y)
	{
		return "Walk to " + tile(x, y);
	}

	void leaveRegion()
	{
		client.setMapRegions(new int[]{12850});
	}
}
