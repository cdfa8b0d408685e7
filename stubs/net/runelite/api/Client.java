// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

/**
 * The stand-in game: state that a caller sets, and a list of the actions the plug-in takes.
 */
@Getter
@Setter
public class Client
{
	private int tickCount;
	private int gameCycle;
	private GameState gameState = GameState.LOGGED_IN;
	private boolean inInstancedRegion;
	private int[] mapRegions = new int[0];
	private int baseX, baseY;
	private Deque<GraphicsObject> graphicsObjects = new Deque<>();
	private Player localPlayer;
	private final List<NPC> npcs = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final List<TileItem> tileItems = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
	private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private final Set<Prayer> enabledPrayers = EnumSet.noneOf(Prayer.class);
	private int specEnergy;
	private boolean specEnabled;
	private boolean poisoned;
	private final List<String> actions = new ArrayList<>();

	public int getRealSkillLevel(Skill skill)
	{
		return realLevels.getOrDefault(skill, 1);
	}

	public int getBoostedSkillLevel(Skill skill)
	{
		return boostedLevels.getOrDefault(skill, getRealSkillLevel(skill));
	}

	public void setSkill(Skill skill, int real, int boosted)
	{
		realLevels.put(skill, real);
		boostedLevels.put(skill, boosted);
	}

	/**
	 * Records one action the plug-in took, as one line.
	 */
	public void record(String action)
	{
		actions.add(action);
	}
}
