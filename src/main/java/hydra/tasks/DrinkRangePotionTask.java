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
    name = "Drinking range potion",
    priority = 20
)
public class DrinkRangePotionTask extends Task
{

    private final HydraHandler context;
    private final SquireAlchemicalHydraConfig hydraConfig;

    @Inject
    public DrinkRangePotionTask(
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

        int rangedBoost = Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED);

        if (rangedBoost > constants[1])
        {
            return false;
        }

        final Item rangePotion = Inventory.getFirst(item -> {
            if(  (item.getName().toLowerCase().contains(strings[5]) ? 1 : 0) == 0 &&  (item.getName().toLowerCase().contains(strings[6]) ? 1 : 0)   == 0)
            {
                return false;
            }
            else
            {
                return true;
            }
        });

        if (rangePotion == null)
        {
            return false;
        }

        if (!rangePotion.getName().contains(strings[0]) && this.hydraConfig.makeDivines())
        {
            if (Inventory.getCount(2 != 0, strings[2]) >= constants[3])
            {
                Inventory.getFirst(strings[4]).useOn(rangePotion);
                return 2 != 0;
            }
        }

        rangePotion.interact(strings[3]);
        return 2 != 0;
    }
    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[constants[1]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[4]] = decryptDes("", "");
        strings[constants[3]] = xorDecode("", "");
        strings[constants[5]] = decryptCipher("", "");
        strings[constants[6]] = decryptDes("", "");
    }

    private static String decryptDes(String encryptedText, String keyString) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], key);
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

    private static boolean lessThan(int i, int i1) {
        return i < i1;
    }

    private static void initConstants() {
        constants = new int[8];
        constants[0] = (31 ^ 39 ^ (114 ^ 99)) & (63 ^ 31 ^ (92 ^ 85) ^ -1);
        constants[1] = 41 ^ 47;
        constants[2] = 1;
        constants[3] = 3;
        constants[4] = 2;
        constants[5] = 102 ^ 98;
        constants[6] = 53 ^ 48;
        constants[7] = 16 ^ 54 ^ (47 ^ 1);
    }

    private static String decryptCipher(String encryptedText, String keyString) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
