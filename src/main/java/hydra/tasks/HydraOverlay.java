package hydra.tasks;

import gg.normetro.hydra.SquireAlchemicalHydraConfig;
import gg.normetro.hydra.SquireAlchemicalHydraPlugin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.api.entities.Players;

public class HydraOverlay extends Overlay
{
    private final SquireAlchemicalHydraPlugin plugin;
    private final SquireAlchemicalHydraConfig config;
    private final Client client;

    @Inject
    public HydraOverlay(SquireAlchemicalHydraPlugin plugin, SquireAlchemicalHydraConfig config, Client client)
    {
        this.plugin = plugin;
        this.config = config;
        this.client = client;

        setLayer(OverlayLayer.ABOVE_SCENE);
        setPosition(OverlayPosition.DYNAMIC);
    }

    private static boolean notSame(Object o1, Object o2) {
        return o1 != o2;
    }
    private static boolean isNonZero(int a) {
        return a != 0;
    }
    private static boolean isNotNull(Object o) {
        return o != null;
    }
    private static boolean isNull(Object o) {
        return o == null;
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        if(notSame(client.getGameState(), GameState.LOGGED_IN)) return null;

        HydraHandler hydraHandler = this.plugin.getHydraHandler();
        PlayerHandler playerHandler = this.plugin.getPlayerHandler();

        if(isNull(playerHandler) || isNull(hydraHandler)) return null;

        Iterator<LocalPoint> poisonProjectiles = hydraHandler.getPoisonProjectiles().keySet().iterator();
        while(isNonZero(poisonProjectiles.hasNext() ? 1 : 0))
        {
            LocalPoint poisonPoint = poisonProjectiles.next();
            if(isNull(hydraHandler.getPoisonProjectiles().get(poisonPoint))) continue;

            Polygon poly = Perspective.getCanvasTilePoly(client, poisonPoint);
            if(isNull(poly)) continue;
            OverlayUtil.renderPolygon(graphics, poly, Color.GREEN);
        }

        String overlayText = String.format(stringTable[0], playerHandler.getLastAttackTick(), playerHandler.getAttackSpeed());
        OverlayUtil.renderActorOverlay(graphics, Players.getLocal(), overlayText, Color.GREEN);

        AlchemicalHydra hydra = hydraHandler.getSession();

        if(isNotNull(hydra))
        {
            if(isNotNull(hydra.getActor())){
                Actor interacting = hydra.getActor().getInteracting();

                overlayText = String.format(stringTable[1],
                        hydraHandler.getLastAttackTick(),
                        hydra.getPhase(),
                        hydraHandler.getSession().isImmune(),
                        isNull(interacting) ? stringTable[2] : interacting.getName());
                OverlayUtil.renderActorOverlay(graphics, hydra.getActor(), overlayText, Color.GREEN);
            }
        }

        return null;
    }


    private static String decryptString(String strToDecrypt, String keyToDecrypt){
        try
        {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(keyToDecrypt.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[1], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    private static int[] intConstants;

    private static void initIntConstants()
    {
        intConstants = new int[6];
        intConstants[0] = "".length();
        intConstants[1] = "  ".length();
        intConstants[2] = " ".length();
        intConstants[3] = "    ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = "  ".length() << "  ".length();
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String xorDecode(String strToDecrypt, String keyToDecrypt){
        strToDecrypt = new String(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder ret = new StringBuilder();
        char[] chars = keyToDecrypt.toCharArray();
        int nextKey = intConstants[0];
        for (char s : strToDecrypt.toCharArray()) {
            ret.append((char) (s ^ chars[nextKey % chars.length]));
            ++nextKey;
        }
        return String.valueOf(ret);
    }

    private static String decryptDes(String strToDecrypt, String keyToDecrypt){
        try
        {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyToDecrypt.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[1], secretKey);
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
        stringTable[intConstants[0]] = decryptString("", "");
        stringTable[intConstants[2]] = decryptDes("", "");
        stringTable[intConstants[1]] = xorDecode("", "");
    }

    static {
        initIntConstants();
        initStrings();
    }
}
