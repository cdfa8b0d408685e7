package hydra.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hydra.SquireAlchemicalHydraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
    name = "Restoring prayer",
    priority = 20
)
public class RestorePrayerTask extends Task
{
    private final HydraHandler context;
    private final SquireAlchemicalHydraConfig hydraConfig;

    @Inject
    public RestorePrayerTask(
        final HydraHandler context,
        final SquireAlchemicalHydraConfig hydraConfig)
    {
        this.context = context;
        this.hydraConfig = hydraConfig;
    }

    @Override
    public boolean run()
    {
        if (!this.context.isInHydraRegion())
        {
            return false;
        }

        int prayerLevel = Skills.getBoostedLevel(Skill.PRAYER);

        if (prayerLevel > this.hydraConfig.restorePrayAt())
        {
            return false;
        }

        final Item prayerPotion = Inventory.getFirst(item -> {
            if(item.hasAction(strings[1]) && ( item.getName().toLowerCase().contains(strings[2]) ||  item.getName().toLowerCase().contains(strings[3])))
            {
                return true;
            }
            return false;
        });

        // if no prayer potion, stop
        if (prayerPotion == null)
        {
            return false;
        }

        prayerPotion.interact(strings[0]);
        return true;
    }
    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static String decryptCipher(String encryptedText, String keyString) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean lessThan(int i, int i1) {
        return i < i1;
    }

    private static void initStrings() {
        strings = new String[constants[4]];
        strings[constants[0]] = decryptCipher("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = xorDecode("", "");
        strings[constants[3]] = decryptCipher("", "");
    }

    private static String decryptDes(String encryptedText, String keyString) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encryptedText, String keyString) {
        encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyCharArray = keyString.toCharArray();
        int k = constants[0];
        char[] encryptedChars = encryptedText.toCharArray();
        int length = encryptedChars.length;

        for(int i = constants[0]; lessThan(i, length); ++i) {
            char encryptedChar = encryptedChars[i];
            stringBuilder.append((char)(encryptedChar ^ keyCharArray[k % keyCharArray.length]));

            ++k;
        }

        return String.valueOf(stringBuilder);
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = (23 + 49 - -4 + 94 ^ 45 + 114 - 94 + 80) & (167 ^ 178 ^ (18 ^ 60) ^ -1);
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 113 ^ 29 ^ (2 ^ 106);
        constants[5] = 57 ^ 49;
    }
}
