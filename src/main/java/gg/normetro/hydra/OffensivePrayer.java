package gg.normetro.hydra;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.Prayer;

/**
 * The offensive prayer choices. NONE maps to PROTECT_ITEM, which the prayer task never clicks.
 */
@Getter
@RequiredArgsConstructor
public enum OffensivePrayer {
	NONE(Prayer.PROTECT_ITEM),
	EAGLE_EYE(Prayer.EAGLE_EYE),
	RIGOUR(Prayer.RIGOUR);
	
	private final Prayer prayer;
}
