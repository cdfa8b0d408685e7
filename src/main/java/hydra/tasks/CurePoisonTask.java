package hydra.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Curing poison", priority = 20)
public class CurePoisonTask extends Task
{
    private final HydraHandler context;
    @Inject
    public CurePoisonTask(HydraHandler context)
    {
        this.context = context;
    }

    private static boolean isZero(int a) {
        return a == 0;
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

        if(isZero(Combat.isPoisoned() ? 1 : 0))
        {
            return intConstants[0] != 0;
        }

        Item antipoison = Inventory.getFirst(item -> {
            return isNonZero(item.hasAction(stringTable[intConstants[2]]) ? 1 : 0)
                    && isNonZero(item.getName().toLowerCase().contains(stringTable[intConstants[3]]) ? 1 : 0);
        });

        if (isNull(antipoison))
        {
            return intConstants[0] != 0;
        }

        antipoison.interact(stringTable[intConstants[0]]);

        sleep(intConstants[1]);

        return intConstants[2] != 0;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }



    private static void initIntConstants() {
        intConstants = new int[6];
        intConstants[0] = (36 ^ 0x6) & ~(81 ^ 115);
        intConstants[1] = "    ".length();
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 189 ^ 181;
    }

    private static String decryptDes(String strToDecrypt, String keyToDecrypt){
        try
        {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyToDecrypt.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static String[] stringTable;

    private static void initStrings() {
        stringTable = new String[intConstants[4]];
        stringTable[intConstants[0]] = decryptDes("", "");
        stringTable[intConstants[2]] = decryptString("", "");
        stringTable[intConstants[3]] = decryptDes("", "");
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

    private static int[] intConstants;

    static {
        initIntConstants();
        initStrings();
    }
}
