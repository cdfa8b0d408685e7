/*
 * Builds a top-left status panel that shows the plugin's current task and active state and, inside
 * the hydra region, either kill bookkeeping or live details of the hydra encounter. Each render
 * reads the plugin, its hydra and player handlers and the client tick count, then adds title and
 * line components before delegating to OverlayPanel. Every label comes from the static table s,
 * which a static initializer fills at class load. That initializer runs init before initStrings,
 * because initStrings reads the integer table that init builds.
 */
package gg.normetro.hydra.overlay;

import gg.normetro.hydra.SquireAlchemicalHydraConfig;
import gg.normetro.hydra.SquireAlchemicalHydraPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.client.Static;

import hydra.tasks.AlchemicalHydra;
import hydra.tasks.HydraHandler;
import hydra.tasks.PlayerHandler;

/**
 * Lines are rebuilt from current state on every frame. No values are cached between renders except
 * the handler references taken at construction.
 */
public class HydraOverlayPanel extends OverlayPanel
{
    
    private final SquireAlchemicalHydraPlugin plugin;
    private final SquireAlchemicalHydraConfig config;
    /**
     * Both handlers are read from the plugin once, in the constructor. If the plugin later
     * replaced them, this panel would keep reading the old instances.
     */
    private final HydraHandler hydraHandler;
    private final PlayerHandler playerHandler;
    
    /**
     * The plugin must already hold its handlers when this is injected, or these fields stay null
     * and render fails inside the region check.
     */
    @Inject
    public HydraOverlayPanel(SquireAlchemicalHydraPlugin plugin, SquireAlchemicalHydraConfig config)
    {
        this.plugin = plugin;
        this.config = config;
        setPosition(OverlayPosition.TOP_LEFT);
        hydraHandler = plugin.getHydraHandler();
        playerHandler = plugin.getPlayerHandler();
    }
    @Override
    public Dimension render(Graphics2D graphics)
    {
        // Returning null draws nothing for this frame, and no children are added.
        if (plugin.isPaintDisabled())
        {
            return null;
        }
        // A height of 0 lets the panel grow to fit however many lines this frame adds. The width
        // is fixed at 213 pixels.
        panelComponent.setPreferredSize(new Dimension(213, 0));
        panelComponent.getChildren().add(TitleComponent.builder().text(s[0]).color(ColorScheme.BRAND_ORANGE).build());
        panelComponent.getChildren().add(LineComponent.builder().left(s[1]).right(String.valueOf(plugin.getManager().getCurrentTask())).build());
        panelComponent.getChildren().add(LineComponent.builder().left(s[2]).right(String.valueOf(plugin.getActive())).build());
        // The remaining lines are only shown while in the hydra region
        if (hydraHandler.isInHydraRegion())
        {
            // The raw client tick is shown so the tick-based values below can be compared against
            // it.
            panelComponent.getChildren().add(LineComponent.builder().left(s[3]).right(String.valueOf(Static.getClient().getTickCount())).build());
            AlchemicalHydra hydra = hydraHandler.getSession();

            // With no session or no actor there is nothing to inspect, so only remaining ticks and
            // kill count are shown. The method returns early so the hydra getters below are never
            // reached with a null actor.
            if (hydra == null || hydra.getActor() == null)
            {
                panelComponent.getChildren().add(LineComponent.builder().left(s[4]).right(String.valueOf(hydraHandler.getRemainingTicks())).build());
                panelComponent.getChildren().add(LineComponent.builder().left(s[5]).right(String.valueOf(hydraHandler.getKills())).build());
                return super.render(graphics);
            }
            // On the tick where the hydra's phase changed, the cell shows s[7] formatted with the
            // phase. On every other tick it shows ticks since stun. For example, if the change
            // tick is 500 and the current tick is 500, the formatted text is used, and at tick 501
            // the stun count is used.
            String timeLeft = hydra.getChangeTick() == Static.getClient().getTickCount() ? s[7].formatted(hydra.getPhase()) : String.valueOf(hydra.getTicksSinceStun());
            panelComponent.getChildren().add(LineComponent.builder().left(s[6]).right(String.valueOf(hydra.getPhase())).build());
            panelComponent.getChildren().add(LineComponent.builder().left(s[8]).right(timeLeft).build());
            panelComponent.getChildren().add(LineComponent.builder().left(s[9]).right(String.valueOf(hydra.getAttacks())).build());
            panelComponent.getChildren().add(LineComponent.builder().left(s[10]).right(String.valueOf(hydra.getNextSpecial())).build());
            // The cell only records whether the hydra is targeting any actor, not who that actor
            // is.
            Actor interactor = hydra.getActor().getInteracting();
            panelComponent.getChildren().add(LineComponent.builder().left(s[11]).right(interactor == null ? s[12] : s[13]).build());
            panelComponent.getChildren().add(LineComponent.builder().left(s[14]).right(hydra.getActor().isMoving() ? s[15] : s[16]).build());
            panelComponent.getChildren().add(LineComponent.builder().left(s[17]).right(hydra.isStunReady() ? s[18] : s[19]).build());
        }
        // Children added this frame are drawn by the superclass, which clears them afterwards so
        // the next frame starts empty.
        return super.render(graphics);
    }

    /**
     * Label table indexed 0 to 19. It is sized from constants[22], which is 20.
     */
    private static String s[];
    private static int constants[];


    static {
        // This order is required, since initStrings indexes through constants and would throw if
        // that array were still null.
        init();
        initStrings();
    }



    /**
     * Each slot n from 0 to 19 is filled through constants[n + 2], whose value is n, using one of
     * the three decoders. A decoder that fails leaves its slot null.
     */
    private static void initStrings() {
        s = new String[constants[22]];
        s[constants[2]] = decryptDes("","");
        s[constants[3]] = decodeXor("","");
        s[constants[4]] = decryptCipher("","");
        s[constants[5]] = decryptCipher("","");
        s[constants[6]] = decryptCipher("","");
        s[constants[7]] = decryptCipher("","");
        s[constants[8]] = decodeXor("","");
        s[constants[9]] = decodeXor("","");
        s[constants[10]] = decodeXor("","");
        s[constants[11]] = decryptCipher("","");
        s[constants[12]] = decryptCipher("","");
        s[constants[13]] = decodeXor("","");
        s[constants[14]] = decryptCipher("","");
        s[constants[15]] = decryptDes("","");
        s[constants[16]] = decryptCipher("","");
        s[constants[17]] = decodeXor("","");
        s[constants[18]] = decryptCipher("","");
        s[constants[19]] = decryptDes("","");
        s[constants[20]] = decryptCipher("","");
        s[constants[21]] = decryptDes("","");

    }

    // Base64 input decrypted with a key derived from the digest of the key string; null on failure
    private static String decryptCipher(String input, String key){
        try {
            byte[] data = java.util.Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            java.security.MessageDigest sha = java.security.MessageDigest.getInstance("");
            // The whole digest output becomes the key here, whereas the DES variant truncates it.
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(keyBytes, "");

            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            // constants[4] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[4],secretKey);
            byte[] result = cipher.doFinal(data);
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    // Base64 input decrypted with DES, keyed by the first 8 digest bytes of the key string; null on failure
    private static String decryptDes(String input, String key){
        try {
            byte[] data = java.util.Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            java.security.MessageDigest sha = java.security.MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            // constants[10] is 8, so the digest is cut to the 8 bytes a DES key takes.
            keyBytes = java.util.Arrays.copyOf(keyBytes,constants[10]);
            javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(keyBytes, "DES");

            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(constants[4],secretKey);
            byte[] result = cipher.doFinal(data);
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input and XORs each char with the repeating key
    private static String decodeXor(String input, String key){
        // The Base64 bytes are turned into text first, so the XOR below works on chars, not bytes.
        input = new String(java.util.Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[2];
        char[] chars = input.toCharArray();
        int length = chars.length;
        for (int i = constants[2]; (i < length); i++) {
            char c = chars[i];
            // The key index advances with each char and wraps by modulo. A 3-char key applies key
            // chars 0, 1, 2, 0, 1 to a 5-char input.
            sb.append((char) (c ^ keyChars[(keyIndex % keyChars.length)]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }

    /**
     * Every entry from index 2 upward holds its own index, so constants[n] equals n there.
     */
    private static void init() {
        constants = new int[23];
        constants[0] = 193;
        constants[1] = 213;
        constants[2] = 0;
        // These string lengths give 1, 2 and 3, continuing the pattern that the literals 4 to 20
        // carry on below.
        constants[3] = (" ").length();
        constants[4] = ("  ").length();
        constants[5] = ("   ").length();
        constants[6] = 4;
        constants[7] = 5;
        constants[8] = 6;
        constants[9] = 7;
        constants[10] = 8;
        constants[11] = 9;
        constants[12] = 10;
        constants[13] = 11;
        constants[14] = 12;
        constants[15] = 13;
        constants[16] = 14;
        constants[17] = 15;
        constants[18] = 16;
        constants[19] = 17;
        constants[20] = 18;
        constants[21] = 19;
        constants[22] = 20;
    }
}
