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

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Using blowpipe spec", priority = 100)
public class BlowpipeSpecTask extends Task {
    private final HydraHandler context;
    private String weaponName;
    private final SquireAlchemicalHydraConfig config;
    private static String[] strings;

    private static int[] numbers;

    // Decrypts a Base64 ciphertext using the hashed password as key.
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override // gg.normetro.client.plugins.fw.Task
    public boolean run() {
        if (isNull(context.getSession()) || isNonZero(context.getSession().isTransitioning() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        if (isNull(weapon))
            return numbers[0] != 0;
        if (isAtLeast(Combat.getSpecEnergy(), numbers[1]) && !isAtMost(Combat.getMissingHealth(), numbers[2])) {
            if (isZero(weapon.getName().contains(strings[numbers[4]]) ? 1 : 0)) {
                Item dart = Inventory.getFirst(strings[numbers[5]]);
                weaponName = weapon.getName();
                if (isNull(dart)) {
                    return numbers[0] != 0;
                }
                if (isAtLeast(Combat.getSpecEnergy(), numbers[1]) && isNonZero(config.blowpipeSpec() ? 1 : 0)) {
                    dart.interact(strings[numbers[6]]);
                }
                return numbers[5] != 0;
            }
            if (isNonZero(Combat.isSpecEnabled() ? 1 : 0)) {
                return numbers[0] != 0;
            }
            Combat.toggleSpec();
            return numbers[5] != 0;
        }
        if (isNonZero(Inventory.contains(weaponName) ? 1 : 0))
            Inventory.getFirst(weaponName).interact(strings[numbers[3]]);
        return numbers[0] != 0;
    }

    private static boolean isAtMost(int first, int second) {
        return first <= second;
    }

    private static boolean isAtLeast(int first, int second) {
        return first >= second;
    }

    private static void initStrings() {
        strings = new String[numbers[7]];
        strings[numbers[0]] = decryptDes("", "");
        strings[numbers[3]] = decrypt("", "");
        strings[numbers[4]] = decryptDes("", "");
        strings[numbers[5]] = decrypt("", "");
        strings[numbers[6]] = decryptDes("", "");
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static void initNumbers() {
        numbers = new int[9];
        numbers[0] = 0;
        numbers[1] = 50;
        numbers[2] = 10;
        numbers[3] = " ".length();
        numbers[4] = "  ".length();
        numbers[5] = "   ".length();
        numbers[6] = 7 ^ 3;
        numbers[7] = 5;
        numbers[8] = 8;
    }

    static {
        initNumbers();
        initStrings();
    }

    @Inject
    public BlowpipeSpecTask(HydraHandler context, SquireAlchemicalHydraConfig config) {
        weaponName = strings[numbers[0]];
        this.context = context;
        this.config = config;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    // Decrypts a Base64 DES ciphertext using a key derived from the hashed password.
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
