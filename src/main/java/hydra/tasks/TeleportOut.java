package hydra.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.hydra.SquireAlchemicalHydraConfig;
import gg.normetro.hydra.SquireAlchemicalHydraPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Teleport out", priority = 250, blocking = true)
public class TeleportOut extends Task {

    // String table decoded once when the class is loaded
    private static String[] decodedStrings;

    // Integer table used for indices and flags
    private static int[] constants;

    private final HydraHandler context;
    private final SquireAlchemicalHydraPlugin hydraPlugin;
    private final SquireAlchemicalHydraConfig hydraConfig;

    @Inject
    public TeleportOut(HydraHandler context, SquireAlchemicalHydraPlugin hydraPlugin, SquireAlchemicalHydraConfig hydraConfig)
    {
        this.context = context;
        this.hydraPlugin = hydraPlugin;
        this.hydraConfig = hydraConfig;
    }

    @Override
    public boolean run()
    {
        if (isZero(this.context.isInHydraRegion() ? 1 : 0) || isNull(this.context.getSession()))
        {
            return ((0xa6 ^ 0xab) & ~(0x77 ^ 0x7c) & 1) != 0;
        }

        final NPC boss = this.context.getSession().getActor();

        if (isNotNull(boss) && !isNonZero(boss.isDead() ? 1 : 0))
        {
            int outOfFood;
            if (isZero(Inventory.contains(item -> {
                final String[] actions = new String[TeleportOut.constants[1]];
                actions[TeleportOut.constants[0]] = TeleportOut.decodedStrings[TeleportOut.constants[12]];
                return item.hasAction(actions);
            }) ? 1 : 0) && isGreater(Combat.getMissingHealth(), this.hydraConfig.eatAt()))
            {
                outOfFood = TeleportOut.constants[1];
                "".length();
                if (-"  ".length() > ((136 + 115 - 233 + 244 ^ 62 + 130 - 97 + 87) & (223 ^ 179 ^ (62 ^ 94) ^ -" ".length())))
                {
                    return ((0x2e ^ 0x6a) & ~(0xbd ^ 0x81)) != 0;
                }
            }
            else {
                outOfFood = TeleportOut.constants[0];
            }
            int outOfAntipoison;
            if (isZero(Inventory.contains(item -> {
                final String[] actions = new String[TeleportOut.constants[1]];
                actions[TeleportOut.constants[0]] = TeleportOut.decodedStrings[TeleportOut.constants[10]];

                int matches;
                if (isNonZero(item.hasAction(actions) ? 1 : 0) && isNonZero(item.getName().toLowerCase().contains(TeleportOut.decodedStrings[TeleportOut.constants[11]]) ? 1 : 0))
                {
                    matches = TeleportOut.constants[1];
                    "".length();
                    if (((0xbf ^ 0xac) & ~(0x12 ^ 0x1) & " ".length()) != 0x0) {
                        return ((0x9 ^ 0x1f) & ~(0x64 ^ 0x72) & 1) != 0;
                    }
                }
                else {
                    matches = TeleportOut.constants[0];
                }
                return (matches & 1) != 0;
            }) ? 1 : 0) && isNonZero(Combat.isPoisoned() ? 1 : 0))
            {
                outOfAntipoison = TeleportOut.constants[1];
                "".length();
                if (-" ".length() >= (0x1B ^ 0x1C))
                {
                    return ((0xd0 ^ 0xa2 ^ (0xff ^ 0x93)) & (146 + 93 - 26 + 22 ^ 7 + 74 - 38 + 211 ^ -" ".length()) & 1) != 0;
                }
            }
            else {
                outOfAntipoison = TeleportOut.constants[0];
            }
            if (isZero(outOfFood) && isZero(outOfAntipoison) && isZero(this.hydraPlugin.getActive() ? 1 : 0))
            {
                return ((0xd7 ^ 0xaf ^ (0x6c ^ 0x34)) & (41 + 11 + 5 + 164 ^ 144 + 23 - 138 + 152 ^ -" ".length()) & 1) != 0;
            }

            final List<TileItem> tileItems = TileItems.getAll();
            if (isZero(tileItems.isEmpty() ? 1 : 0) && isZero(Inventory.isFull() ? 1 : 0))
            {
                tileItems.iterator().next().interact(TeleportOut.decodedStrings[TeleportOut.constants[0]]);
                return TeleportOut.constants[1] != 0;
            }
            final Item jewelry = Inventory.getFirst(inventoryItem -> {
                final String[] actions = new String[TeleportOut.constants[3]];
                actions[TeleportOut.constants[0]] = TeleportOut.decodedStrings[TeleportOut.constants[7]];
                actions[TeleportOut.constants[1]] = TeleportOut.decodedStrings[TeleportOut.constants[8]];
                actions[TeleportOut.constants[2]] = TeleportOut.decodedStrings[TeleportOut.constants[9]];
                return inventoryItem.hasAction(actions);
            });

            if (isNull(jewelry))
            {
                Log.info(TeleportOut.decodedStrings[TeleportOut.constants[1]]);
                Magic.cast(SpellBook.Standard.TELEPORT_TO_HOUSE);
                return TeleportOut.constants[1] != 0;
            }

            final String[] actions = new String[TeleportOut.constants[1]];
            actions[TeleportOut.constants[0]] = TeleportOut.decodedStrings[TeleportOut.constants[2]];
            if (isNonZero(jewelry.hasAction(actions) ? 1 : 0))
            {
                jewelry.interact(TeleportOut.decodedStrings[TeleportOut.constants[3]]);
                return TeleportOut.constants[1] != 0;
            }
            else {
                final String[] options = new String[TeleportOut.constants[3]];
                options[TeleportOut.constants[0]] = TeleportOut.decodedStrings[TeleportOut.constants[4]];
                options[TeleportOut.constants[1]] = TeleportOut.decodedStrings[TeleportOut.constants[5]];
                options[TeleportOut.constants[2]] = TeleportOut.decodedStrings[TeleportOut.constants[6]];
                jewelry.interact(options);
                return TeleportOut.constants[1] != 0;
            }
        }
        else {
            return ((0x17 ^ 0xc ^ (0x8f ^ 0xcd)) & (162 + 46 - 93 + 75 ^ 27 + 137 + 78 + 35 ^ -" ".length()) & 1) != 0;
        }
    }

    private static boolean isLess(int left, int right)
    {
        return left < right;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    // Base64-decodes s and XORs it with the characters of s2
    private static String decodeXor(final String s, final String s2) {
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int constant2 = TeleportOut.constants[0];
        final char[] charArray2 = s3.toCharArray();
        final int length = charArray2.length;
        for (int i = TeleportOut.constants[0]; isLess(i, length); ++i, ++constant2) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[constant2 % charArray.length]));
            "".length();
            if (-"  ".length() > 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    private static boolean isGreater(int left, int right)
    {
        return left > right;
    }

    // Decrypts a Base64 DES payload with a key taken from the digest of s2
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), TeleportOut.constants[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(TeleportOut.constants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 payload with a key derived from the digest of s2
    private static String decrypt(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(TeleportOut.constants[2], secretKeySpec);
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

    private static void initStrings()
    {
        TeleportOut.decodedStrings = new String[TeleportOut.constants[13]];
        TeleportOut.decodedStrings[TeleportOut.constants[0]] = decrypt("", "");
        TeleportOut.decodedStrings[TeleportOut.constants[1]] = decrypt("", "");
        TeleportOut.decodedStrings[TeleportOut.constants[2]] = decrypt("", "");
        TeleportOut.decodedStrings[TeleportOut.constants[3]] = decodeXor("", "");
        TeleportOut.decodedStrings[TeleportOut.constants[4]] = decodeXor("", "");
        TeleportOut.decodedStrings[TeleportOut.constants[5]] = decrypt("", "");
        TeleportOut.decodedStrings[TeleportOut.constants[6]] = decryptDes("", "");
        TeleportOut.decodedStrings[TeleportOut.constants[7]] = decrypt("", "");
        TeleportOut.decodedStrings[TeleportOut.constants[8]] = decodeXor("", "");
        TeleportOut.decodedStrings[TeleportOut.constants[9]] = decodeXor("", "");
        TeleportOut.decodedStrings[TeleportOut.constants[10]] = decrypt("", "");
        TeleportOut.decodedStrings[TeleportOut.constants[11]] = decodeXor("", "");
        TeleportOut.decodedStrings[TeleportOut.constants[12]] = decrypt("", "");
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static void initConstants()
    {
        TeleportOut.constants = new int[14];
        TeleportOut.constants[0] = (0x7F ^ 0x34 ^ (86 ^ 29)) & (241 + 174 - 198 + 52 ^ 180 + 155 - 184 + 29 ^ -" ".length());
        TeleportOut.constants[1] = " ".length();
        TeleportOut.constants[2] = "  ".length();
        TeleportOut.constants[3] = "   ".length();
        TeleportOut.constants[4] = 60 ^ 56;
        TeleportOut.constants[5] = 121 ^ 124;
        TeleportOut.constants[6] = 41 ^ 47;
        TeleportOut.constants[7] = 122 ^ 125;
        TeleportOut.constants[8] = 48 ^ 56;
        TeleportOut.constants[9] = 99 ^ 106;
        TeleportOut.constants[10] = 110 ^ 100;
        TeleportOut.constants[11] = 78 ^ 69;
        TeleportOut.constants[12] = 0 ^ 12;
        TeleportOut.constants[13] = 6 ^ 11;
    }

    static {
        initConstants();
        initStrings();
    }
}
