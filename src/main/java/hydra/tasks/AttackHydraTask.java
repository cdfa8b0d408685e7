package hydra.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hydra.SquireAlchemicalHydraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Actor;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attacking hydra")
public class AttackHydraTask extends Task {
    private final SquireAlchemicalHydraConfig config;
    private final PlayerHandler timing;
    private final HydraHandler context;

    private static int[] numbers;
    private static String[] strings;

    @Override // gg.normetro.client.plugins.fw.Task
    public boolean run() {
        if (isZero(config.attack() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        AlchemicalHydra hydra = this.context.getSession();
        if (isNull(hydra) || isZero(this.context.isFighting() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        Actor target = hydra.getActor();
        if (isNull(hydra.getActor())) {
            return numbers[0] != 0;
        }
        if (isNotNull(Players.getLocal().getInteracting())) {
            return numbers[0] != 0;
        }
        if (isNonZero(hydra.isTransitioning() ? 1 : 0) && isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        target.interact(strings[numbers[0]]);
        sleep(Math.min(this.timing.getAttackSpeed() - numbers[1], numbers[2]));
        return numbers[1] != 0;
    }

    private static void initNumbers() {
        numbers = new int[4];
        numbers[0] = 0;
        numbers[1] = 1;
        numbers[2] = 4;
        numbers[3] = "  ".length();
    }

    @Inject
    public AttackHydraTask(HydraHandler context, PlayerHandler timing, SquireAlchemicalHydraConfig config) {
        this.context = context;
        this.timing = timing;
        this.config = config;
    }

    // Decrypts a Base64 Blowfish ciphertext using the hashed password as key.
    private static String decryptBlowfish(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(numbers[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static void initStrings() {
        strings = new String[numbers[1]];
        strings[numbers[0]] = decryptBlowfish("", "");
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    static {
        initNumbers();
        initStrings();
    }
}
