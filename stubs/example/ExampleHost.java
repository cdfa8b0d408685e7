// Example host: a stand-in for the RuneLite client that loads and runs the plug-in on the stand-in game.
package example;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.hydra.SquireAlchemicalHydraPlugin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.ProjectileMoved;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.client.Static;

public class ExampleHost
{
	public final Client client = new Client();
	public final EventBus eventBus = new EventBus();
	public final ConfigManager configManager = new ConfigManager();
	public final OverlayManager overlayManager = new OverlayManager();

	public ExampleHost()
	{
		Static.setClient(client);
	}

	/**
	 * Loads and starts the plug-in as the client's plug-in manager does.
	 */
	public SquireAlchemicalHydraPlugin load() throws Exception
	{
		Injector parent = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
		});
		SquireAlchemicalHydraPlugin plugin = new SquireAlchemicalHydraPlugin();
		plugin.setInjector(parent.createChildInjector(plugin,
				binder -> binder.bind(SquireAlchemicalHydraPlugin.class).toInstance(plugin)));
		plugin.startUp();
		eventBus.register(plugin);
		return plugin;
	}

	/**
	 * One game tick: 30 client cycles, then the tick event.
	 */
	public void tick()
	{
		client.setTickCount(client.getTickCount() + 1);
		client.setGameCycle(client.getGameCycle() + 30);
		eventBus.post(new GameTick());
	}

	/**
	 * Draws every overlay; an overlay that throws is logged, as the client does.
	 */
	public BufferedImage render()
	{
		BufferedImage image = new BufferedImage(832, 832, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		// Each overlay draws at the image origin whatever its position or layer, whereas
		// RuneLite's renderer places each overlay by its position.
		for (Overlay overlay : overlayManager.getOverlays())
		{
			try
			{
				overlay.render((Graphics2D) graphics.create());
			}
			catch (Exception e)
			{
				System.err.println("Overlay " + overlay.getClass().getSimpleName() + " failed: " + e);
			}
		}
		graphics.dispose();
		return image;
	}

	/**
	 * The stand-in game: the player in the hydra's instance, the hydra spawned, a few items.
	 */
	public void buildGame()
	{
		client.setInInstancedRegion(true);
		client.setMapRegions(new int[]{5279, 5280, 5535, 5536});
		client.setBaseX(1344);
		client.setBaseY(10240);
		client.setSkill(Skill.HITPOINTS, 99, 99);
		client.setSkill(Skill.PRAYER, 77, 77);
		client.setSkill(Skill.RANGED, 99, 99);
		client.setSpecEnergy(100);
		Player player = new Player();
		player.setName("Player");
		player.setWorldLocation(new RegionPoint(40, 48, 0, 5536).toWorld());
		client.setLocalPlayer(player);
		NPC hydra = new NPC(8615, "Hydra");
		hydra.setWorldLocation(new RegionPoint(40, 52, 0, 5536).toWorld());
		client.getNpcs().add(hydra);
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(12926, "Toxic blowpipe", 1, "Wield"));
		client.getInventory().add(new Item(385, "Shark", 1, "Eat", "Drop"));
	}

	public static void main(String[] args) throws Exception
	{
		ExampleHost host = new ExampleHost();
		host.buildGame();
		Client client = host.client;
		SquireAlchemicalHydraPlugin plugin = host.load();
		host.eventBus.post(new ProjectileMoved(new Projectile(1644, 100, 200, null), new LocalPoint(5184, 6208)));
		for (int tick = 1; tick <= 5; tick++)
		{
			int seen = client.getActions().size();
			host.tick();
			System.out.println("Tick " + client.getTickCount() + " (" + plugin.getManager().getCurrentTask() + "): "
					+ client.getActions().subList(seen, client.getActions().size()));
		}
		File picture = new File("target/overlays.png");
		picture.getParentFile().mkdirs();
		ImageIO.write(host.render(), "png", picture);
		System.out.println("Overlays drawn to " + picture);
		plugin.shutDown();
		host.eventBus.unregister(plugin);
	}
}
