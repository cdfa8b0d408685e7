package gg.normetro.hydra;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.hydra.overlay.HydraOverlayPanel;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import hydra.tasks.HydraUtilityTask;
import hydra.tasks.WalkBackToStart;
import hydra.tasks.TeleportOut;
import hydra.tasks.HydraHandler;
import hydra.tasks.PlayerHandler;
import hydra.tasks.HydraOverlay;
import hydra.tasks.HydraRoomEntryTask;
import hydra.tasks.CurePoisonTask;
import hydra.tasks.RestorePrayerTask;
import hydra.tasks.DrinkRangePotionTask;
import hydra.tasks.EatTask;
import hydra.tasks.AttackHydraTask;
import hydra.tasks.BlowpipeSpecTask;
import hydra.tasks.FireSkipTask;
import hydra.tasks.DodgeLightningTask;
import hydra.tasks.HydraCombatTask;
import hydra.tasks.HydraPrayerTask;
import hydra.tasks.HydraFallbackTask;
import hydra.tasks.BuryBonesTask;

@SquireUtil
@PluginDescriptor(
		name = "Squire Hydra",
		description = "Does stuff for the Alchemical Hydra",
		tags = {"boss", "alchemical", "hydra", "prayer"},
		enabledByDefault = false)
public class SquireAlchemicalHydraPlugin extends SquirePlugin {
	
	// Game message that switches the plugin to active
	private static final String ACTIVATION_MESSAGE = decrypt("3UGjrriUnzArAzxSKthIdTA7E+wOBt6n", "WkKGa");
	
	@Inject
	private HydraHandler hydraHandler;

	public HydraHandler getHydraHandler() {
		return hydraHandler;
	}

	@Inject
	private PlayerHandler playerHandler;

	public PlayerHandler getPlayerHandler() {
		return playerHandler;
	}
	
	@Inject
	private OverlayManager overlayManager;

	@Inject
	private HydraOverlay infoOverlay;

	@Inject
	private HydraOverlayPanel overlayPanel;
	
	@Inject
	private SquireAlchemicalHydraConfig config;
	
	@Inject
	private EventBus eventBus;
	
	private boolean active;
	
	public boolean getActive() {
		return active;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	// Decodes an obfuscated string literal
	private static String decrypt(String encrypted, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	protected void onStart() {
		hydraHandler.startSession();
		setActive(false);
		
		eventBus.register(hydraHandler);
		eventBus.register(playerHandler);
		overlayManager.add(infoOverlay);
		overlayManager.add(overlayPanel);
	}
	
	@Override
	protected void onStop() {
		overlayManager.remove(infoOverlay);
		overlayManager.remove(overlayPanel);
		eventBus.unregister(hydraHandler);
		eventBus.unregister(playerHandler);
	}
	
	@Provides
	SquireAlchemicalHydraConfig provideConfig(ConfigManager configManager) {
		return configManager.getConfig(SquireAlchemicalHydraConfig.class);
	}
	
	@Subscribe
	public void onChatMessage(ChatMessage event) {
		if(event.getType() == ChatMessageType.GAMEMESSAGE && event.getMessage().contains(ACTIVATION_MESSAGE))
			setActive(true);
	}
	
	@Override
	protected Class<?>[] tasks() {
		return new Class<?>[] {hydra.tasks.HydraPrayerTask.class,
			hydra.tasks.HydraCombatTask.class,
			hydra.tasks.AttackHydraTask.class,
			hydra.tasks.HydraRoomEntryTask.class,
			hydra.tasks.FireSkipTask.class,
			hydra.tasks.DodgeLightningTask.class,
			hydra.tasks.BlowpipeSpecTask.class,
			hydra.tasks.HydraUtilityTask.class,
			hydra.tasks.WalkBackToStart.class,
			hydra.tasks.BuryBonesTask.class,
			hydra.tasks.EatTask.class,
			hydra.tasks.CurePoisonTask.class,
			hydra.tasks.RestorePrayerTask.class,
			hydra.tasks.DrinkRangePotionTask.class,
			hydra.tasks.HydraFallbackTask.class,
			hydra.tasks.TeleportOut.class };
	}

}
