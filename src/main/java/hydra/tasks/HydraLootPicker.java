/*
 * Chooses which loot to keep or drop by scoring items as per-unit value from a static
 * name-to-value map times quantity. The static initializer fills an index table, then a table of
 * decoded strings, and builds the public name list and value map from them. Inventory and
 * ground-item queries keep only items whose names are in that map before taking a minimum or
 * maximum score. The three ground and inventory selectors feed the pairwise comparison, which
 * decides whether a ground stack outscores an inventory stack.
 */
package hydra.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.hydra.SquireAlchemicalHydraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@Singleton
public class HydraLootPicker {
    /**
     * Index table written once by the static initializer; it holds 0, 1, -1, 2, 3, 4, 5, 6 and 8
     * at positions 0 to 8, and most other indexing in the class goes through it.
     */
    private static int[] intConstants;
    public static final List<String> itemNames;
    private final SquireAlchemicalHydraConfig config;
    private static String[] stringTable;
    private static final HashMap<String, Integer> valueMap;

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    static {
        // Order matters: the string table is sized and indexed through the int table, and the name
        // list reads the string table, so swapping these calls would index a null array.
        initIntConstants();
        initStringTable();
        // Picks string-table slots 1 to 5, since int-table positions 1, 3, 4, 5 and 6 hold 1 to 5.
        itemNames = Arrays.asList(HydraLootPicker.stringTable[HydraLootPicker.intConstants[1]], HydraLootPicker.stringTable[HydraLootPicker.intConstants[3]], HydraLootPicker.stringTable[HydraLootPicker.intConstants[4]], HydraLootPicker.stringTable[HydraLootPicker.intConstants[5]], HydraLootPicker.stringTable[HydraLootPicker.intConstants[6]]);
        valueMap = new LootValueMap();
    }

    private static void initIntConstants() {
        (HydraLootPicker.intConstants = new int[9])["".length()] = 0;
        HydraLootPicker.intConstants[" ".length()] = " ".length();
        HydraLootPicker.intConstants["  ".length()] = -" ".length();
        HydraLootPicker.intConstants["   ".length()] = "  ".length();
        HydraLootPicker.intConstants[0x50 ^ 0x54] = "   ".length();
        HydraLootPicker.intConstants[5] = 4;
        HydraLootPicker.intConstants[6] = 5;
        HydraLootPicker.intConstants[7] = 6;
        HydraLootPicker.intConstants[8] = 8;
    }

    @Inject
    public HydraLootPicker(final SquireAlchemicalHydraConfig config, final HydraHandler hydraHandler) {
        this.config = config;
    }

    public Optional<Item> getLowestValueInventoryItem() {
        // Scores each mapped inventory item as value times quantity and returns the lowest,
        // skipping any item named like string-table slot 0; empty when nothing qualifies.
        return Inventory.getAll(item -> isNotNull(item.getName()) && isNonZero(HydraLootPicker.valueMap.containsKey(item.getName()) ? 1 : 0)).stream().filter(item -> isZero(item.getName().equals(HydraLootPicker.stringTable[HydraLootPicker.intConstants[0]]) ? 1 : 0)).min(Comparator.comparingInt(item -> HydraLootPicker.valueMap.get(item.getName()) * item.getQuantity()));
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    public boolean isMoreValuable(final Item item, final TileItem tileItem) {
        // True only when the ground stack's total strictly exceeds the inventory stack's, so equal
        // totals keep the held item; both names must be in the map, since a missing key unboxes
        // null.
        return isLessThan(HydraLootPicker.valueMap.get(item.getName()) * item.getQuantity(), HydraLootPicker.valueMap.get(tileItem.getName()) * tileItem.getQuantity());
    }

    public Optional<TileItem> getBestStackableGroundItem() {
        // Like the unrestricted ground search but limited to stackable items whose id is already
        // in the inventory; the -1 fallback never applies because unmapped names were filtered out
        // first.
        return TileItems.getAll(tileItem -> isNotNull(tileItem.getName()) && isNonZero(HydraLootPicker.valueMap.containsKey(tileItem.getName()) ? 1 : 0)).stream().filter(tileItem -> isNonZero(tileItem.isStackable() ? 1 : 0) && isNonZero(Inventory.contains(new int[]{tileItem.getId()}) ? 1 : 0)).max(Comparator.comparingInt((TileItem tileItem) -> tileItem.getQuantity() * HydraLootPicker.valueMap.getOrDefault(tileItem.getName(), HydraLootPicker.intConstants["  ".length()])).thenComparingDouble(tileItem -> -tileItem.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())));
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    public Optional<TileItem> getBestGroundItem() {
        // Highest value times quantity wins; on a tie the distance is negated so max picks the
        // stack nearest the local player.
        return TileItems.getAll(tileItem -> isNotNull(tileItem.getName()) && isNonZero(HydraLootPicker.valueMap.containsKey(tileItem.getName()) ? 1 : 0)).stream().max(Comparator.comparingInt((TileItem tileItem) -> tileItem.getQuantity() * HydraLootPicker.valueMap.getOrDefault(tileItem.getName(), HydraLootPicker.intConstants["  ".length()])).thenComparingDouble(tileItem -> -tileItem.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())));
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }


    private static void initStringTable() {
        (HydraLootPicker.stringTable = new String[HydraLootPicker.intConstants[0x7E ^ 0x79]])[HydraLootPicker.intConstants["".length()]] = xorDecode("", "");
        HydraLootPicker.stringTable[HydraLootPicker.intConstants[" ".length()]] = desDecrypt("", "");
        HydraLootPicker.stringTable[HydraLootPicker.intConstants["   ".length()]] = xorDecode("", "");
        HydraLootPicker.stringTable[HydraLootPicker.intConstants[0x3 ^ 0x7]] = xorDecode("", "");
        HydraLootPicker.stringTable[HydraLootPicker.intConstants[5]] = digestKeyDecrypt("", "");
        HydraLootPicker.stringTable[HydraLootPicker.intConstants[6]] = xorDecode("", "");
    }

    // Base64-decodes the text, then XORs each char with the repeating key
    private static String xorDecode(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = HydraLootPicker.intConstants["".length()];
        final char[] charArray2 = s.toCharArray();
        while (isLessThan(n, charArray2.length)) {
            // The key repeats by index modulo its length, so with a 3-char key the fourth char
            // (index 3) uses key char 0.
            sb.append((char)(charArray2[n] ^ charArray[n % charArray.length]));
            ++n;
            "".length();
            if (-"  ".length() >= 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    public int getValue(final TileItem tileItem) {
        // Unmapped names score 0 here, unlike the -1 fallback used in the ground searches.
        return HydraLootPicker.valueMap.getOrDefault(tileItem.getName(), HydraLootPicker.intConstants["".length()]);
    }

    private static String digestKeyDecrypt(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            // Int-table position 3 holds 2, the value of Cipher.DECRYPT_MODE.
            instance.init(HydraLootPicker.intConstants["   ".length()], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // A decrypt failure leaves null in the string slot rather than stopping class loading.
            return null;
        }
    }

    private static String desDecrypt(final String s, final String s2) {
        try {
            // The digest is cut to 8 bytes, int-table position 8, because DES takes an 8-byte key.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), HydraLootPicker.intConstants[0xB2 ^ 0xBA]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(HydraLootPicker.intConstants["   ".length()], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
