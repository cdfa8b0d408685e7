/*
 * Checks what the plug-in's two overlays draw: the host renders them onto a fresh all-black image,
 * and the info panel's height shows how many lines it holds.
 */
package gg.normetro.hydra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import net.runelite.api.GameState;
import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.ProjectileMoved;
import net.runelite.client.ui.overlay.Overlay;
import org.junit.jupiter.api.Test;

class OverlaysTest extends FightTest
{
	int poisonTilePixel()
	{
		post(new ProjectileMoved(new Projectile(1644, 1, 60, player), new LocalPoint(5184, 6208)));
		// The stub camera puts local (5184, 6208) at pixel (5184/16, (13312 − 6208)/16) = (324,
		// 444), the centre of that tile.
		return host.render().getRGB(324, 444);
	}

	int panelHeight()
	{
		// Overlay 1 is the panel; its height is lines × 16 + 8, so 184, 104 and 56 below mean 11,
		// 6 and 3 lines.
		Overlay panel = host.overlayManager.getOverlays().get(1);
		return panel.render(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB).createGraphics()).height;
	}

	@Test
	void theSceneOverlayMarksPoisonTiles()
	{
		assertEquals(Color.GREEN.getRGB(), poisonTilePixel());
	}

	@Test
	void theSceneOverlayDrawsNothingWhenNotLoggedIn()
	{
		client.setGameState(GameState.LOGIN_SCREEN);
		assertEquals(Color.BLACK.getRGB(), poisonTilePixel());
	}

	@Test
	void theInfoPanelShowsTheHydraOnlyWhileFightingIt()
	{
		assertEquals(11 * 16 + 8, panelHeight());
		plugin.getHydraHandler().setSession(null);
		assertEquals(6 * 16 + 8, panelHeight());
		leaveRegion();
		assertEquals(3 * 16 + 8, panelHeight());
	}
}
