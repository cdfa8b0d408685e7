/*
 * Tracks the local player's attack timing in game ticks so callers can ask whether another attack
 * is due. Three event-bus handlers feed shared state: hitsplats on the player's current target and
 * projectiles aimed at it call recordAttack, which stores the attack tick and the gap since the
 * previous one as attackSpeed. Processed menu actions whose option contains a stored string and
 * whose target matches the interacted actor's name record a click tick. isAttackReady compares
 * ticks elapsed since lastAttackTick with attackSpeed. The static block must fill constants before
 * strings, because string setup reads constants for its array size, index and cipher mode.
 */
package hydra.tasks;

import gg.normetro.hydra.SquireAlchemicalHydraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.events.MenuActionProcessed;

@Singleton
public class PlayerHandler
{
    private final Client client;
    private final SquireAlchemicalHydraConfig config;
    /**
     * Tick of the latest recorded attack; zero means none yet, which isAttackReady treats as
     * ready.
     */
    private int lastAttackTick;
    private int lastAttackClickTick;
    /**
     * Once this is non-zero, hitsplats stop recording attacks and only projectiles do, unless the
     * setter puts it back to zero.
     */
    private int lastProjectileAttackTick;
    private int attackSpeed;

    @Inject
    public PlayerHandler(Client client, SquireAlchemicalHydraConfig config)
    {
        this.client = client;
        this.config = config;
    }

    @Subscribe
    public void onHitsplatApplied(HitsplatApplied event)
    {
        Actor target = event.getActor();
        if (isNull(target))
        {
            return;
        }

        // Identity comparison against the actor the local player is interacting with, so hitsplats
        // on any other actor skip this branch.
        if (isSame(target, Players.getLocal().getInteracting()))
        {
            if (isZero(lastProjectileAttackTick))
            {
                recordAttack();
            }
            return;
        }

        if (isEqual(event.getHitsplat().getHitsplatType(), constants[1]))
        {
        }
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned event)
    {
        Actor target = event.getProjectile().getInteracting();
        // Leaves when the projectile has no target or its target is not the same object as the
        // player's current interaction target.
        if (!isNotNull(target) || (isNotSame(target, Players.getLocal().getInteracting())))
        {
            return;
        }

        lastProjectileAttackTick = client.getTickCount();
        recordAttack();
    }

    @Subscribe
    public void onMenuActionProcessed(MenuActionProcessed event)
    {
        // Leaves on a null option or an option that does not contain strings[0].
        if (!isNotNull(event.getOption()) || (isZero(event.getOption().contains(strings[0]) ? 1 : 0)))
        {
            return;
        }

        Actor interacting = Players.getLocal().getInteracting();
        if (isNull(interacting))
        {
            return;
        }

        // Objects.equals compares the names without failing when the actor's name is null, and
        // records the click only when the menu target matches it.
        if (isNonZero(Objects.equals(interacting.getName(), event.getTarget()) ? 1 : 0))
        {
            lastAttackClickTick = client.getTickCount();
        }
    }

    // The attack speed is the number of ticks between two consecutive attacks
    private void recordAttack()
    {
        // For the first attack, lastAttackTick is still zero, so the default in constants[4] is
        // used instead of a gap.
        if (isPositive(lastAttackTick))
        {
            // Example: previous attack at tick 100 and current tick 104 gives attackSpeed 4.
            attackSpeed = client.getTickCount() - lastAttackTick;

        }
        else
        {
            attackSpeed = constants[4];
        }

        // Updated after the gap is measured, so the next call measures from this tick.
        lastAttackTick = client.getTickCount();
    }

    public boolean isAttackReady(boolean preClick)
    {
        // factor is 2 for a pre-click check and 1 otherwise, since constants[2] and constants[3]
        // are the lengths of two-space and one-space strings.
        int factor = preClick ? constants[2] : constants[3];
        // With attackSpeed 4 and the last attack at tick 100, a normal check passes from tick 103
        // (3 >= 1*3), while a pre-click check needs tick 106 (6 >= 2*3).
        return !isNonZero(lastAttackTick) || (isAtLeast(client.getTickCount() - lastAttackTick, factor * (attackSpeed - constants[3])));
    }

    private static String[] strings;

    static
    {
        initConstants();
        initStrings();
    }

    /**
     * Declared without an initializer, so the array set by the static block above is not
     * overwritten.
     */
    private static int[] constants;

    private static void initStrings()
    {
        // One slot, as constants[3] is 1; strings[0] is the only entry and is what
        // onMenuActionProcessed reads.
        strings = new String[constants[3]];
        strings[constants[0]] = decryptString("2WzC4jWFlvc=", "PVdEc");
    }

    private static String decryptString(String inputString, String decryptKey)
    {
        String decryptedString = null;
        try
        {
            // The key is the MD5 digest of decryptKey cut to constants[7] bytes and used as a DES
            // key.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(decryptKey.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            // constants[2] is 2, which is Cipher.DECRYPT_MODE.
            cipher.init(constants[2], key);

            // Base64-decodes the input, decrypts it and reads the bytes as UTF-8.
            decryptedString = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(inputString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ignored)
        {
            // Any failure is printed and the method returns null, so the slot it fills stays null.
            ignored.printStackTrace();
        }
        return decryptedString;
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    public void setLastAttackTick(int lastAttackTick)
    {
        this.lastAttackTick = lastAttackTick;
    }

    private static boolean isNotSame(Object object1, Object object2)
    {
        return object1 != object2;
    }

    private static boolean isSame(Object object1, Object object2)
    {
        return object1 == object2;
    }

    private static boolean isNotEqual(int left, int right)
    {
        return left != right;
    }

    public Client getClient()
    {
        return client;
    }

    private static boolean isPositive(int value)
    {
        return value > 0;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isEqual(int left, int right)
    {
        return left == right;
    }

    private static boolean isAtLeast(int left, int right)
    {
        return left >= right;
    }

    public SquireAlchemicalHydraConfig getConfig()
    {
        return config;
    }

    public int getLastAttackTick()
    {
        return lastAttackTick;
    }

    private static void initConstants()
    {
        constants = new int[8];
        constants[0] = (0x2A ^ 0x1F) & ~(0x67 ^ 0x52);
        constants[1] = 0x37 ^ 0x76;
        constants[2] = "  ".length();
        constants[3] = " ".length();
        constants[4] = 0x1C ^ 0x2C ^ (0x3E ^ 0xA);
        constants[5] = 0x88 ^ 0xB3;
        constants[6] = 0x42 ^ 0x69;
        constants[7] = 0x11 ^ 0x19;
    }

    public void setLastAttackClickTick(int lastAttackClickTick)
    {
        this.lastAttackClickTick = lastAttackClickTick;
    }

    public int getLastAttackClickTick() {
        return this.lastAttackClickTick;
    }

    public void setLastProjectileAttackTick(int lastProjectileAttackTick) {
        this.lastProjectileAttackTick = lastProjectileAttackTick;
    }

    public int getLastProjectileAttackTick() {
        return this.lastProjectileAttackTick;
    }

    public void setAttackSpeed(int attackSpeed) {
        this.attackSpeed = attackSpeed;
    }

    public int getAttackSpeed() {
        return this.attackSpeed;
    }

    @Override
    public String toString() {
        return "PlayerHandler(client=" + this.getClient() + ", config=" + this.getConfig() + ", lastAttackTick=" + this.getLastAttackTick() + ", lastAttackClickTick=" + this.getLastAttackClickTick() + ", lastProjectileAttackTick=" + this.getLastProjectileAttackTick() + ", attackSpeed=" + this.getAttackSpeed() + ")";
    }

    protected boolean canEqual(Object other) {
        // Lets subclasses refuse equality with this class so that equals stays symmetric.
        return other instanceof PlayerHandler;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in each field with multiplier constants[5], in the same field
        // order that equals compares.
        int result = constants[3];
        // The tick fields change as attacks are recorded, so the hash changes with them.
        result = result * constants[5] + this.getLastAttackTick();
        result = result * constants[5] + this.getLastAttackClickTick();
        result = result * constants[5] + this.getLastProjectileAttackTick();
        result = result * constants[5] + this.getAttackSpeed();
        Object $client = this.getClient();
        // A null client or config adds constants[6] instead of calling hashCode on it.
        result = result * constants[5] + ($client == null ? constants[6] : $client.hashCode());
        Object $config = this.getConfig();
        result = result * constants[5] + ($config == null ? constants[6] : $config.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (isSame(o, this))  {
            // constants[3] is 1, so this returns true for the same instance.
            return constants[3] != 0;
        }
        if (isZero(o instanceof PlayerHandler ? 1 : 0)) {
            return constants[0] != 0;
        }
        PlayerHandler other = (PlayerHandler)o;
        // The other object's canEqual is checked too, so a subclass that overrides it can reject
        // the comparison.
        if (isZero(other.canEqual(this) ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isNotEqual(this.getLastAttackTick(), other.getLastAttackTick())) {
            return constants[0] != 0;
        }
        if (isNotEqual(this.getLastAttackClickTick(), other.getLastAttackClickTick())) {
            return constants[0] != 0;
        }
        if (isNotEqual(this.getLastProjectileAttackTick(), other.getLastProjectileAttackTick())) {
            return constants[0] != 0;
        }
        if (isNotEqual(this.getAttackSpeed(), other.getAttackSpeed())) {
            return constants[0] != 0;
        }
        Object this$client = this.getClient();
        Object other$client = other.getClient();
        // Two null clients count as equal, and a non-null client is compared with equals.
        if (isNull(this$client)) {
            if (isNotNull(other$client))  {
                return constants[0] != 0;
            }
        }
        else if (isZero((this$client.equals(other$client)) ? 1 : 0))  {
            return constants[0] != 0;
        }
        Object this$config = this.getConfig();
        Object other$config = other.getConfig();
        if (isNull(this$config)) {
            if (isNotNull(other$config)) {
                return constants[0] != 0;
            }
        } else if (isZero((this$config.equals(other$config))? 1 : 0)) {
            return constants[0] != 0;
        }
        return constants[3] != 0;
    }
}
