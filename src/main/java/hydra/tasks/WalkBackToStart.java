package hydra.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking back to start")
public class WalkBackToStart extends Task {

    // String table decoded once when the class is loaded
    private static String[] decodedStrings;

    // Integer table used for indices and flags
    private static int[] constants;

    private final HydraHandler context;

    private final HydraLootPicker picker;

    @Inject
    public WalkBackToStart(HydraHandler context, HydraLootPicker picker)
    {
        this.context = context;
        this.picker = picker;
    }

    @Override
    public boolean run()
    {
        if(isZero(this.context.isInHydraRegion() ? 1 : 0) || isNotNull(this.context.getSession()))
        {
            return ((0x25 ^ 0x29) & ~(0x9a ^ 0x9e) & 1) != 0;
        }

        if (isNotNull(NPCs.getNearest(new String[]{WalkBackToStart.decodedStrings[WalkBackToStart.constants[0]]})))
        {
            return ((0xd7 ^ 0x95) & ~(0x4a ^ 0x8)) != 0;
        }

        if(isGreater(this.context.getTicksSinceDeath(), WalkBackToStart.constants[2]) && isPositive(TileItems.getAll().size()))
        {
            return ((0x5b ^ 0x56) & ~(0x88 ^ 0x85)) != 0;
        }

        final WorldPoint startLocation = HydraPhase.POISON.getLocation().toWorld();
        if(isNonZero(startLocation.equals(Players.getLocal().getWorldLocation()) ? 1 : 0))
        {
            return ((0x45 ^ 0x25 ^ (0x60 ^ 0x27)) & (45 + 155 - 147 + 137 ^ 75 + 118 - 116 + 138 ^ -" ".length()) & 1) != 0;
        }

        Movement.setDestination(startLocation);
        return " ".length() != 0;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static void initConstants()
    {
        WalkBackToStart.constants = new int[4];
        WalkBackToStart.constants[0] = (0 ^ 46) & (46 ^ -" ".length());
        WalkBackToStart.constants[1] = " ".length();
        WalkBackToStart.constants[2] = 88 ^ 82;
        WalkBackToStart.constants[3] = 13 ^ 15;
    }

    private static void initStrings()
    {
        WalkBackToStart.decodedStrings = new String[WalkBackToStart.constants[1]];
        WalkBackToStart.decodedStrings[WalkBackToStart.constants[0]] = WalkBackToStart.decryptBlowfish("", "");
    }

    private static boolean isPositive(int value)
    {
        return value > 0;
    }

    private static boolean isGreater(int left, int right)
    {
        return left > right;
    }

    // Decrypts a Base64 Blowfish payload with a key derived from the digest of s2
    private static String decryptBlowfish(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(WalkBackToStart.constants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    static {
        initConstants();
        initStrings();
    }
}
