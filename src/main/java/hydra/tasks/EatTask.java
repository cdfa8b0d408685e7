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
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating", priority = 10)
public class EatTask extends Task {
    private final SquireAlchemicalHydraConfig config;
    private final HydraHandler context;

    private static String[] strings;
    private static int[] numbers;

    @Override
    public boolean run() {
        if (isZero(context.isFighting() ? 1 : 0))
            return numbers[0] != 0;
        if (Combat.getCurrentHealth() > config.eatAt())
            return numbers[0] != 0;

        Item food = Inventory.getFirst(item -> item.hasAction(strings[numbers[2]]));

        if (isNull(food))
            return numbers[0] != 0;
        food.interact(strings[numbers[0]]);
        sleep(numbers[1]);
        return numbers[2] != 0;
    }

    @Inject
    public EatTask(HydraHandler context, SquireAlchemicalHydraConfig config) {
        this.context = context;
        this.config = config;
    }

    // Decrypts a Base64 DES ciphertext using a key derived from the hashed password.
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[numbers[3]];
        strings[numbers[0]] = decryptXor("", "");
        strings[numbers[2]] = decryptDes("", "");
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isLess(int first, int second) {
        return first < second;
    }

    private static void initNumbers() {
        numbers = new int[5];
        numbers[0] = 0;
        numbers[1] = 4;
        numbers[2] = " ".length();
        numbers[3] = "  ".length();
        numbers[4] = 8;
    }

    static {
        initNumbers();
        initStrings();
    }

    // Decodes Base64 and XORs each character with the repeating key.
    private static String decryptXor(String encoded, String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = numbers[0];
        char[] dataChars = decoded.toCharArray();
        int length = dataChars.length;
        for (int index = numbers[0]; isLess(index, length); index++) {
            sb.append((char) (dataChars[index] ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }
}
