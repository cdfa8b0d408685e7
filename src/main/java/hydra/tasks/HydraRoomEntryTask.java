package hydra.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Entering hydra room", priority = 5, blocking = true)
public class HydraRoomEntryTask extends Task
{
    private static int[] intConstants;

    private final HydraHandler context;

    @Inject
    public HydraRoomEntryTask(HydraHandler context)
    {
        this.context = context;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }
    private static boolean isGreaterThan(int a, int b) {
        return a > b;
    }
    private static boolean isNull(Object o) {
        return o == null;
    }

    @Override
    public boolean run()
    {
        if(isZero(this.context.isInHydraRegion() ? 1 : 0))
        {
            return intConstants[0] != 0;
        }

        RegionPoint playerRegionPoint = RegionPoint.fromWorld(Players.getLocal().getWorldLocation());
        if(isGreaterThan(playerRegionPoint.getX(), maxRegionX))
        {
            return intConstants[0] != 0;
        }

        TileObject entryRope = TileObjects.getNearest(stringTable[0]);

        if (isNull(entryRope))
        {
            return intConstants[0] != 0;
        }

        entryRope.interact(stringTable[1]);

        return intConstants[2] != 0;
    }

    public static final int maxRegionX;

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static String decryptString(String strToDecrypt, String keyToDecrypt){
        try
        {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(keyToDecrypt.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }



    private static void initStrings() {
        stringTable = new String[intConstants[3]];
        stringTable[intConstants[0]] = decryptString("", "");
        stringTable[intConstants[2]] = xorDecode("", "");
    }

    static {
        initIntConstants();
        initStrings();

        maxRegionX = intConstants[1];
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String xorDecode(String strToDecrypt, String keyToDecrypt) {
        strToDecrypt = new String(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder ret = new StringBuilder();
        char[] chars = keyToDecrypt.toCharArray();
        int nextKey = intConstants[0];
        char[] charArray = strToDecrypt.toCharArray();
        int length = charArray.length;
        int i = intConstants[0];
        while (isLessThan(i, length)) {
            final char s = charArray[i];
            ret.append((char) (s ^ chars[nextKey % chars.length]));
            ++nextKey;
            ++i;
        }
        return String.valueOf(ret);
    }

    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[0] = "".length();
        intConstants[1] = (0x11 << " ".length()) | " ".length();
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
    }

    private static String[] stringTable;
}
