package hydra.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcChanged;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.OverheadTextChanged;
import net.runelite.api.events.ProjectileMoved;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;

@Singleton
public class HydraHandler {
	/**
	 * Keeps track of the current hydra session.
	 */
	@Getter
	@Setter
	private AlchemicalHydra session = null;
	/**
	 * Poison projectiles launched by the hydra, keyed by their position.
	 */
	@Getter
	private final Map<LocalPoint, Projectile> poisonProjectiles = new HashMap<>();
	/**
	 * Tiles targeted by the hydra's poison projectiles.
	 */
	@Getter
	private final Set<LocalPoint> poisonTiles = new HashSet<>();
	/**
	 * Reference to the client.
	 */
	@Getter
	private final Client client;
	/**
	 * Game ticks of the last attack, the last poison projectile and the hydra's death.
	 */
	@Getter
	@Setter
	private int lastAttackTick, poisonTick, deathTick;
	/**
	 * Amount of hydras killed.
	 */
	@Getter
	@Setter
	private int kills = 0;
	
	@Inject
	public HydraHandler(Client client) {
		this.client = client;
	}
	
	/**
	 * Checks if the player is in the alchemical hydra region.
	 *
	 * @return true if the player is in the hydra region
	 */
	public boolean isInHydraRegion() {
		return client.isInInstancedRegion() && Arrays.equals(client.getMapRegions(), hydraRegions);
	}
	
	private final static int[] hydraRegions = new int[]{ 5279, 5280, 5535, 5536 };
	
	/**
	 * Checks if the player is fighting a hydra: in its region, with the hydra's actor known.
	 *
	 * @return true while the hydra can be fought
	 */
	public boolean isFighting() {
		return isInHydraRegion() && session != null && session.getActor() != null;
	}
	
	/**
	 * Determines how many game ticks have passed since the hydra died.
	 *
	 * @return the number of game ticks since the hydra died.
	 */
	public int getTicksSinceDeath() {
		return client.getTickCount() - deathTick;
	}
	
	/**
	 * Gets the estimated number of game ticks until the hydra respawns.
	 *
	 * @return the number of game ticks until the hydra respawns
	 */
	public int getRemainingTicks() {
		return AlchemicalHydra.CHANGE_TICKS - getTicksSinceDeath();
	}
	
	/**
	 * Called when the hydra's overhead text changes.
	 * Whenever the hydra has overhead text, its immunity is cleared.
	 *
	 * @param event event received from the RuneLite EventBus.
	 */
	@Subscribe
	public void onOverheadTextChanged(OverheadTextChanged event) {
		if (session == null) return;
		var actor = event.getActor();
		
		if (actor != session.getActor()) return;
		if (actor.getOverheadText() == null) return;
		session.setImmune(false);
	}
	
	/**
	 * Called when the {@link NPC} of a {@link Actor} changes.
	 * Updates the phase from the hydra's new NPC id.
	 *
	 * @param event event received from the RuneLite EventBus.
	 */
	@Subscribe
	public void onNpcChanged(NpcChanged event) {
		final var actor = event.getNpc();
		if (session == null || actor != session.getActor()) return;
		
		switch (actor.getId()) {
			case 8619->session.setPhase(HydraPhase.LIGHTNING);
			case 8620->session.setPhase(HydraPhase.FLAME);
			case 8621->session.setPhase(HydraPhase.ENRAGED);
		}
	}
	
	/**
	 * Called when an {@link Actor}'s animation changes.
	 * Tracks the animations of the hydra to determine the current phase and when it launches special attacks.
	 *
	 * @param event event received from the RuneLite EventBus.
	 */
	@Subscribe
	private void onAnimationChanged(AnimationChanged event) {
		final var actor = event.getActor();
		if (session == null || actor != session.getActor()) return;
		
		final var phase = session.getPhase();
		final var animationId = actor.getAnimation();
		if (((animationId == phase.getAttackAnimation() && phase != HydraPhase.FLAME) || (animationId == phase.getFlameAnimation() && phase == HydraPhase.FLAME))) {
			switch (phase) {
				case POISON->session.setPhase(HydraPhase.LIGHTNING);
				case LIGHTNING->session.setPhase(HydraPhase.FLAME);
				case FLAME->session.setPhase(HydraPhase.ENRAGED);
				case ENRAGED->{
					poisonProjectiles.clear();
					session = null;
				}
			}
		} else if (animationId == phase.getSpecialAnimation() && phase.getSpecialAnimation() != 0) {
			session.advanceNextSpecial();
		}
		
		if (session != null && actor.getOverheadText() != null && actor.getOverheadText().contains(stringConstants[intConstants[1]]))
			session.setImmune(false);
		
		if (!poisonProjectiles.isEmpty()) {
			poisonProjectiles.values().removeIf(projectile->projectile.getEndCycle() < client.getGameCycle());
		}
	}
	
	/**
	 * Called when a chat message is received by the client.
	 * Depending on the message, either the immunity is cleared or the stun tick is recorded.
	 *
	 * @param event event received from the RuneLite EventBus.
	 */
	@Subscribe
	private void onChatMessage(ChatMessage event) {
		final var message = event.getMessage();
		if (session == null) return;
		
		if (message.equals(stringConstants[intConstants[4]])) {
			session.setImmune(false);
		} else if (message.equals(stringConstants[intConstants[5]])) {
			session.setStunTick(client.getTickCount());
		}
	}
	
	/**
	 * Called when a projectile moves.
	 * This method is responsible for detecting and handling projectiles launched by the hydra.
	 *
	 * @param event event received from the RuneLite EventBus.
	 */
	@Subscribe
	public void onProjectileMoved(ProjectileMoved event) {
		final var projectile = event.getProjectile();
		if (session == null || client.getGameCycle() >= projectile.getStartCycle()) return;
		
		final var projectileId = projectile.getId();
		
		if (projectileId == session.getPhase().getProjectileId()) {
			if (session.getAttacks() >= session.getNextSpecial())
				session.advanceNextSpecial();
			
			if (projectileId == 1644) {
				poisonProjectiles.put(event.getPosition(), projectile);
				poisonTiles.add(event.getPosition());
				poisonTick = client.getTickCount();
				return;
			}
		} else if (client.getTickCount() != lastAttackTick && (projectileId == AttackStyle.MAGIC.getId() || projectileId == AttackStyle.RANGED.getId())) {
			handleProjectile(projectileId);
			lastAttackTick = client.getTickCount();
		}
	}
	
	/**
	 * Called upon when a {@link NPC} first spawns.
	 * We check if it is an alchemical hydra session and create the new session.
	 *
	 * @param event event received from the RuneLite EventBus.
	 */
	@Subscribe
	private void onNpcSpawned(NpcSpawned event) {
		final NPC npc = event.getNpc();
		
		if (AlchemicalHydra.isAlchemicalHydra(npc)) {
			session = new AlchemicalHydra(npc);
		}
	}
	
	/**
	 * Called when a {@link NPC} despawns.
	 * If the NPC's name matches, records the death tick, clears everything and counts the kill.
	 *
	 * @param event event received from the RuneLite EventBus.
	 */
	@Subscribe
	private void onNpcDespawned(NpcDespawned event) {
		if (event.getNpc().getName().equals(stringConstants[intConstants[0]])) {
			deathTick = client.getTickCount();
			session = null;
			poisonProjectiles.clear();
			poisonTiles.clear();
			++kills;
		}
	}
	
	/**
	 * Handles a non-special projectile and updates the hydra's phase accordingly.
	 */
	private void handleProjectile(int projectileId) {
		if (projectileId != session.getAttackStyle().getId()) {
			session.tickPhase();
			return;
		}
		
		session.tick();
	}
	
	
	/**
	 * Returns the tiles targeted by the hydra's poison.
	 * The tiles are cleared once 18 game ticks have passed since the last poison projectile.
	 *
	 * @return a set of {@link LocalPoint}s representing the poison tiles.
	 */
	public Set<LocalPoint> getPoisonTiles() {
		if (client.getTickCount() - poisonTick >= 18) {
			poisonTiles.clear();
		}
		return poisonTiles;
	}
	
	/**
	 * Initializes the hydra session.
	 */
	public void startSession() {
		kills = 0;
		session = new AlchemicalHydra(NPCs.getNearest(AlchemicalHydra::isAlchemicalHydra));
	}
	
	/**
	 * Checks if two hydra handler objects are equal by comparing their fields.
	 *
	 * @param obj the object to compare with this hydra handler
	 * @return true if the objects are equal, false otherwise
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof final HydraHandler other)) {
			return false;
		}
		if (!other.canEqual(this)) {
			return false;
		}
		if (this.getLastAttackTick() != other.getLastAttackTick()) {
			return false;
		}
		if (this.getPoisonTick() != other.getPoisonTick()) {
			return false;
		}
		if (this.getDeathTick() != other.getDeathTick()) {
			return false;
		}
		if (this.getKills() != other.getKills()) {
			return false;
		}
		final Object this$poisonProjectiles = this.getPoisonProjectiles();
		final Object other$poisonProjectiles = other.getPoisonProjectiles();
		if (this$poisonProjectiles == null ? other$poisonProjectiles != null : !this$poisonProjectiles.equals(other$poisonProjectiles)) {
			return false;
		}
		final Object this$poisonTiles = this.getPoisonTiles();
		final Object other$poisonTiles = other.getPoisonTiles();
		if (this$poisonTiles == null ? other$poisonTiles != null : !this$poisonTiles.equals(other$poisonTiles)) {
			return false;
		}
		final Object this$client = this.getClient();
		final Object other$client = other.getClient();
		if (this$client == null ? other$client != null : !this$client.equals(other$client)) {
			return false;
		}
		final Object this$session = this.getSession();
		final Object other$session = other.getSession();
		return this$session == null ? other$session == null : this$session.equals(other$session);
	}
	
	protected boolean canEqual(Object other) {
		return other instanceof HydraHandler;
	}
	
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + this.getLastAttackTick();
		result = result * PRIME + this.getPoisonTick();
		result = result * PRIME + this.getDeathTick();
		result = result * PRIME + this.getKills();
		final Object $poisonProjectiles = this.getPoisonProjectiles();
		result = result * PRIME + ($poisonProjectiles == null ? 43 : $poisonProjectiles.hashCode());
		final Object $poisonTiles = this.getPoisonTiles();
		result = result * PRIME + ($poisonTiles == null ? 43 : $poisonTiles.hashCode());
		final Object $client = this.getClient();
		result = result * PRIME + ($client == null ? 43 : $client.hashCode());
		final Object $session = this.getSession();
		result = result * PRIME + ($session == null ? 43 : $session.hashCode());
		return result;
	}
	
	@Override
	public String toString() {
		return "HydraHandler(poisonProjectiles=" + this.getPoisonProjectiles() + ", poisonTiles=" + this.getPoisonTiles() + ", client=" + this.getClient() + "" + this.getSession() + ", lastAttackTick=" + this.getLastAttackTick() + ", poisonTick=" + this.getPoisonTick() + ", deathTick=" + this.getDeathTick() + ", kills=" + this.getKills() + ")";
	}

	private static String[] stringConstants;
	private static final String stringLookupA;
	private static final String stringLookupB;
	private static int[] intConstants;
	private static void initStringConstants() {

		stringConstants = new String[intConstants[15]];

		stringConstants[intConstants[0]] = decryptBlowfish("", "");
		stringConstants[intConstants[1]] = decodeXor("", "");
		stringConstants[intConstants[4]] = decryptDes("", "");
		stringConstants[intConstants[5]] = decodeXor("", "");
		stringConstants[intConstants[9]] = decryptDes("", "");
		stringConstants[intConstants[10]] = decodeXor("", "");

	}

	static {

		intConstants = new int[17];

		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = 42;
		intConstants[3] = 1644;
		intConstants[4] = 2;
		intConstants[5] = 3;
		intConstants[6] = 18;
		intConstants[7] = 59;
		intConstants[8] = 43;
		intConstants[9] = 4;
		intConstants[10] = 5;
		intConstants[11] = 5279;
		intConstants[12] = 5280;
		intConstants[13] = 5535;
		intConstants[14] = 5536;
		intConstants[15] = 6;
		intConstants[16] = 8;

		initStringConstants();
		stringLookupA = stringConstants[intConstants[9]];
		stringLookupB = stringConstants[intConstants[10]];
	}

	private static String decryptDes(String encrypted, String key) {
		try {
			SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[16]), "DES");
			Cipher desCipher = Cipher.getInstance("DES");
			desCipher.init(intConstants[4], desKey);
			byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			return new String(desCipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
		} catch (Exception e) { e.printStackTrace(); }
		return null;
	}

	private static String decryptBlowfish(String encrypted, String key) {
		try {
			SecretKeySpec blowfishKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher blowfishCipher = Cipher.getInstance("Blowfish");
			blowfishCipher.init(intConstants[4], blowfishKey);
			byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			return new String(blowfishCipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
		} catch (Exception e) { e.printStackTrace(); }
		return null;
	}

	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		for (char encodedChar : encoded.toCharArray()) {
			decoded.append((char) (encodedChar ^ keyChars[keyIndex++ % keyChars.length]));
		}
		return String.valueOf(decoded);
	}

}
