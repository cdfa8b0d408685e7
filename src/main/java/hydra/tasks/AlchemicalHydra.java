/*
 * Models one boss NPC through a fight as mutable per-tick state: current phase, the alternating
 * magic/ranged attack style, attack count, a special-attack countdown, stun timing, immunity and
 * whether the boss has reached the next phase's tile. Callers drive it with tick or tickPhase per
 * attack and setPhase on each phase change. They read back getPrayer, getMovementTarget and the
 * stun checks. setPhase, getTicksSinceStun and countLightningGraphics read the live client through
 * Static.getClient(), so they need a running client. getPrayer is the PrayerProvider hook and
 * returns the prayer for the current style.
 */
package hydra.tasks;

import java.util.Objects;

import javax.inject.Singleton;

import net.runelite.api.Actor;
import net.runelite.api.Deque;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Singleton
public class AlchemicalHydra extends PrayerProvider {
    public static final int GRAPHICS_SKIP_LIMIT = 8252;

    private static final int PHASE_START_TICK = 3;
    public static final int FLAME_ANIMATION = 8251;
    public static final int POISON_ATTACK_ANIMATION = 8237;
    public static final int LIGHTNING_SPECIAL_ANIMATION = 8241;
    public static final int EXTRA_TICKS = 8238;
    public static final int FLAME_SPECIAL_ANIMATION = 8248;
    public static final int ENRAGED_ATTACK_ANIMATION = 8257;
    public static final int CHANGE_TICKS = 42;
    public static final int LIGHTNING_ATTACK_ANIMATION = 8244;

    public static final int MAX_HEALTH = 8258;
    public static final int HEAL_AMOUNT = 8245;

    private static final int INITIAL_HEALTH = 1100;
    private static final int ENRAGED_HEALTH = 4;
    private static final int NON_ENRAGED_HEALTH = 6;

    private static final int LIGHTNING_GRAPHIC_ID = 1666;

    private static final int NEXT_SPECIAL_STEP = 9;
    private static final int STUN_DELAY = 7;

    private NPC actor;
    private AttackStyle attackStyle = AttackStyle.MAGIC;

    private int health;
    private int attacks;
    /**
     * Starts at 3 and setPhase resets it to 3; each advanceNextSpecial adds 9, giving 3, 12, 21,
     * and getPrayer returns null only when it is exactly 0.
     */
    private int nextSpecial = PHASE_START_TICK;
    private int stunTick;
    /**
     * True from construction; setPhase clears it only when the new phase is ENRAGED.
     */
    private boolean immune = true;
    private HydraState lightningSkipped = HydraState.WAITING;
    private HydraPhase phase;

    /**
     * Set by tick and tickPhase, cleared by setPhase.
     */
    private boolean attackedSincePhaseChange;
    private boolean movedToNextTile;
    /**
     * Client tick count captured by setPhase when the phase last changed.
     */
    private int changeTick;
    /**
     * Starts in the POISON phase with 1100 health and no attacks; style MAGIC, immunity on and
     * nextSpecial 3 come from the field initialisers. The NPC is stored as given and must be
     * non-null before getMovementTarget reads its location.
     */
    public AlchemicalHydra(NPC actor) {
        this.actor = actor;
        this.health = INITIAL_HEALTH;
        this.phase = HydraPhase.POISON;
        this.attacks = 0;
        this.attackedSincePhaseChange = false;
    }

    public boolean isStunReady()
    {
        // Example with stunTick 100: at client tick 105 the value is 105 - 100 - 7 = -2, so this
        // is true; from tick 108 it is 1 and this turns false. It is therefore true up to and
        // including seven ticks after stunTick.
        return getTicksSinceStun() <= 0;
    }
    
    public NPC getActor() {
        return actor;
    }

    public void setActor(NPC actor) {
        this.actor = actor;
    }

    @Override
    public Prayer getPrayer() {
        // A zero countdown yields no prayer; any other value, negatives included, falls through to
        // the style's prayer.
        if (nextSpecial == 0) {
            return null;
        }

        return attackStyle.getPrayer();
    }

    public AttackStyle getAttackStyle() {
        return attackStyle;
    }

    public int getHealth() {
        return health;
    }

    public int getAttacks() {
        return attacks;
    }

    public int getNextSpecial() {
        return nextSpecial;
    }

    public int getStunTick() {
        return stunTick;
    }

    public boolean isImmune() {
        return immune;
    }

    public HydraState getLightningSkipped() {
        return lightningSkipped;
    }

    public HydraPhase getPhase() {
        return phase;
    }

    public void advanceNextSpecial() {
        nextSpecial += NEXT_SPECIAL_STEP;
    }

    /**
     * Stored tick that getTicksSinceStun and isStunReady measure from.
     */
    public void setStunTick(int stunTick) {
        this.stunTick = stunTick;
    }

    public void setAttacks(int attacks) {
        this.attacks = attacks;
    }

    public void setLightningSkipped(HydraState lightningSkipped) {
        this.lightningSkipped = lightningSkipped;
    }

    public void setPhase(HydraPhase newPhase) {
        // Resets all per-phase state together: the tile flag, the special countdown back to 3, the
        // attacked flag and immunity, which is on for every phase except ENRAGED.
        movedToNextTile = false;
        this.phase = newPhase;
        this.nextSpecial = PHASE_START_TICK;
        this.attackedSincePhaseChange = false;
        this.immune = newPhase != HydraPhase.ENRAGED;
        this.changeTick = Static.getClient().getTickCount();
        // Entering ENRAGED flips the style once and restarts the attack count, so tick counts
        // toward the next switch from zero.
        if (newPhase == HydraPhase.ENRAGED)	{
            updateAttackStyle();
            this.attacks = 0;
        }
    }

    public void setNextSpecial(int nextSpecial) {
        this.nextSpecial = nextSpecial;
    }

    public void setPhaseSilently(HydraPhase phase) {
        // Only the phase changes; countdown, immunity, flags and changeTick keep their old values,
        // unlike setPhase.
        this.phase = phase;
    }

    public static boolean isAlchemicalHydra(Actor npc) {
        // Compares the boxed id with the literal, so only that exact NPC id matches.
        return Objects.equals(npc.getId(), 8615);
    }

    public void tick() {
        attacks += 1;
        this.attackedSincePhaseChange = true;

        // The style flips each time the running count reaches a multiple of the phase's switch
        // interval; with an interval of 3, counts 3, 6 and 9 flip it. An interval of 0 would make
        // the modulo throw ArithmeticException.
        if(attacks % phase.getAttacksPerSwitch() == 0)
        {
            updateAttackStyle();
        }
    }

    private void updateAttackStyle()
    {
        attackStyle = alternateAttackStyle();
    }

    private AttackStyle predictAttackStyle()
    {
        if(nextSpecial == 1)
        {
            return null;
        }

        // The style only switches on every third attack
        if((attacks + 1) % 3 != 0)
        {
            return attackStyle;
        }

        return alternateAttackStyle();
    }

    public int getPhaseHealthValue() {
        return getPhase() == HydraPhase.ENRAGED ? ENRAGED_HEALTH : NON_ENRAGED_HEALTH;
    }

    /**
     * Returns the opposite of the current style without storing it; any style other than MAGIC
     * maps to MAGIC.
     */
    public AttackStyle alternateAttackStyle() {
        return attackStyle == AttackStyle.MAGIC ? AttackStyle.RANGED : AttackStyle.MAGIC;
    }

    public void setAttackStyle(AttackStyle attackStyle) {
        this.attackStyle = attackStyle;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void tickPhase() {
        // Unlike tick, this flips the style on every call outside ENRAGED, before counting the
        // attack.
        if(getPhase() != HydraPhase.ENRAGED)
        {
            updateAttackStyle();
        }
        attacks++;
        this.attackedSincePhaseChange = true;
    }

    public HydraPhase getNextPhase() {
        // Fixed order POISON, LIGHTNING, FLAME, ENRAGED; ENRAGED has no successor and yields null.
        switch (phase) {
            case POISON:
                return HydraPhase.LIGHTNING;
            case LIGHTNING:
                return HydraPhase.FLAME;
            case FLAME:
                return HydraPhase.ENRAGED;
        }

        return null;
    }

    public boolean isMovedToNextTileFlag() {
        return movedToNextTile;
    }

    public boolean isAttackedSincePhaseChange() {
        return attackedSincePhaseChange;
    }

    /**
     * Returns the tile to lure the boss to, or null when no move is wanted. It is not only a
     * query: reaching the next tile sets movedToNextTile. That flag stays true until setPhase or
     * setMovedToNextTile clears it, and while it is true a non-immune boss gets null.
     */
    public WorldPoint getMovementTarget(boolean moveToNextPreAttack) {
        HydraPhase currentPhase = getPhase();

        if (currentPhase == HydraPhase.ENRAGED)
        {
            return null;
        }

        // While immune, stay on the current phase's tile
        if (isImmune())
        {
            return currentPhase.getLocation().toWorld();

        }

        if (!movedToNextTile) {
            HydraPhase nextPhase = getNextPhase();

            // During FLAME the next phase is ENRAGED, so no lure tile is returned.
            if (nextPhase == null || nextPhase == HydraPhase.ENRAGED) {
                return null;
            }

            // Example: at distance 6 the next tile is returned; at distance 3 null is returned and
            // the flag stays false; at distance 0 the flag is set and later calls return null.
            WorldPoint nextLocation = nextPhase.getLocation().toWorld();
            WorldPoint currentLocation = getActor().getWorldLocation();

            // Keep moving while more than four tiles away
            if (currentLocation.distanceTo(nextLocation) > ENRAGED_HEALTH) {
                return nextLocation;
            }

            // Once on the next tile, lock it in
            if (currentLocation.equals(nextLocation)) {
                movedToNextTile = true;
            }
        }

        return null;
    }

    /**
     * True while the hydra still has a tile to be lured to.
     */
    public boolean isTransitioning() {
        // Because it calls getMovementTarget, this check can set movedToNextTile as a side effect.
        return getMovementTarget(false) != null;
    }

    public void setMovedToNextTile(boolean movedToNextTile) {
        this.movedToNextTile = movedToNextTile;
    }

    public int getTicksSinceStun() {
        return Static.getClient().getTickCount() - stunTick - STUN_DELAY;
    }

    public void setAttackedSincePhaseChange(boolean attackedSincePhaseChange){  this.attackedSincePhaseChange = attackedSincePhaseChange;}

    public boolean isMovedToNextTile(){ return movedToNextTile; }

    public void setImmune(boolean isImmune) {
        this.immune = isImmune;
    }

    public int getChangeTick() {
        return changeTick;
    }

    public void setChangeTick(int changeTick) {
        this.changeTick = changeTick;
    }

    public int countLightningGraphics() {
        HydraPhase currentPhase = getPhase();

        // Outside the LIGHTNING phase no client lookup is made.
        if (currentPhase != HydraPhase.LIGHTNING) {
            return 0;
        }

        Deque<GraphicsObject> graphicsObjects = Static.getClient().getGraphicsObjects();

        if (Objects.isNull(graphicsObjects)) {
            return 0;
        }

        int i = 0;
        // Counts every graphics object on the client whose id equals the lightning constant; a
        // null deque gives 0 instead.
        for (GraphicsObject graphicsObject : graphicsObjects) {
            if (Objects.equals(graphicsObject.getId(), LIGHTNING_GRAPHIC_ID))
            {
                i  += 1;
            }
        }

        return i;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AlchemicalHydra)) {
            return false;
        } else {
            AlchemicalHydra other = (AlchemicalHydra)o;
            // canEqual lets a subclass refuse equality, so the result stays the same whichever
            // side equals is called on.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else if (this.getHealth() != other.getHealth()) {
                return false;
            } else if (this.getAttacks() != other.getAttacks()) {
                return false;
            } else if (this.getNextSpecial() != other.getNextSpecial()) {
                return false;
            } else if (this.getStunTick() != other.getStunTick()) {
                return false;
            } else if (this.isImmune() != other.isImmune()) {
                return false;
            } else if (this.isAttackedSincePhaseChange() != other.isAttackedSincePhaseChange()) {
                return false;
            } else if (this.isMovedToNextTile() != other.isMovedToNextTile()) {
                return false;
            } else if (this.getChangeTick() != other.getChangeTick()) {
                return false;
            } else {
                Object this$actor = this.getActor();
                Object other$actor = other.getActor();
                if (this$actor == null ? other$actor != null : !this$actor.equals(other$actor)) {
                    return false;
                }
                Object this$attackStyle = this.getAttackStyle();
                Object other$attackStyle = other.getAttackStyle();
                if (this$attackStyle == null ? other$attackStyle != null : !this$attackStyle.equals(other$attackStyle)) {
                    return false;
                }
                Object this$lightningSkipped = this.getLightningSkipped();
                Object other$lightningSkipped = other.getLightningSkipped();
                if (this$lightningSkipped == null ? other$lightningSkipped != null : !this$lightningSkipped.equals(other$lightningSkipped)) {
                    return false;
                }
                Object this$phase = this.getPhase();
                Object other$phase = other.getPhase();
                if (this$phase == null ? other$phase != null : !this$phase.equals(other$phase)) {
                    return false;
                }
                return true;
            }
        }
    }

    protected boolean canEqual(Object other)
    {
        return other instanceof AlchemicalHydra;
    }

    @Override
    public int hashCode()
    {
        int PRIME = 59;
        // Mixes the same twelve fields equals compares, using 79 or 97 for true or false and 43
        // for null. Several of them change on each tick call, so the hash changes as the fight
        // goes on. An instance placed in a hash-based collection will not be found once its state
        // changes.
        int result = super.hashCode();
        result = result * PRIME + this.getHealth();
        result = result * PRIME + this.getAttacks();
        result = result * PRIME + this.getNextSpecial();
        result = result * PRIME + this.getStunTick();
        result = result * PRIME + (this.isImmune() ? 79 : 97);
        result = result * PRIME + (this.isAttackedSincePhaseChange() ? 79 : 97);
        result = result * PRIME + (this.isMovedToNextTile() ? 79 : 97);
        result = result * PRIME + this.getChangeTick();
        NPC $actor = this.getActor();
        result = result * PRIME + ($actor == null ? 43 : $actor.hashCode());
        AttackStyle $attackStyle = this.getAttackStyle();
        result = result * PRIME + ($attackStyle == null ? 43 : $attackStyle.hashCode());
        HydraState $lightningSkipped = this.getLightningSkipped();
        result = result * PRIME + ($lightningSkipped == null ? 43 : $lightningSkipped.hashCode());
        HydraPhase $phase = this.getPhase();
        result = result * PRIME + ($phase == null ? 43 : $phase.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The immune field is printed under the label immunity.
        return "AlchemicalHydra(actor=" + this.getActor() + ", attackStyle=" + this.getAttackStyle() + ", health=" + this.getHealth() + ", attacks=" + this.getAttacks() + ", nextSpecial=" + this.getNextSpecial() + ", stunTick=" + this.getStunTick() + ", immunity=" + this.isImmune() + ", lightningSkipped=" + this.getLightningSkipped() + ", phase=" + this.getPhase() + ", attackedSincePhaseChange=" + this.isAttackedSincePhaseChange() + ", movedToNextTile=" + this.isMovedToNextTile() + ", changeTick=" + this.getChangeTick() + ")";
    }


}
