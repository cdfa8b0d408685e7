/*
 * Builds a table, indexed by a HydraPhase's ordinal, that gives a case number for each phase. The
 * static block must fill the four-slot ordinalIndexes before copying one slot per phase constant.
 * A constant that fails with NoSuchFieldError keeps the int default 0.
 */
package hydra.tasks;

class HydraPhaseSwitchMap {
    private static int[] ordinalIndexes;
    /**
     * Its length follows HydraPhase.values(), while ordinalIndexes has a fixed four slots, so the
     * two stay in step only while there are four phases.
     */
    static final int[] caseByPhase;

    static {
        HydraPhaseSwitchMap.initIndexes();
        caseByPhase = new int[HydraPhase.values().length];
        // A constant missing at runtime is skipped so the remaining ones still get mapped
        try {
            caseByPhase[HydraPhase.POISON.ordinal()] = HydraPhaseSwitchMap.ordinalIndexes[0];
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByPhase[HydraPhase.LIGHTNING.ordinal()] = HydraPhaseSwitchMap.ordinalIndexes[1];
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByPhase[HydraPhase.FLAME.ordinal()] = HydraPhaseSwitchMap.ordinalIndexes[2];
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByPhase[HydraPhase.ENRAGED.ordinal()] = HydraPhaseSwitchMap.ordinalIndexes[3];
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * Writes each of the four slots once; the static block reads them in phase declaration order.
     */
    private static void initIndexes() {
        HydraPhaseSwitchMap.ordinalIndexes = new int[4];
        HydraPhaseSwitchMap.ordinalIndexes["".length()] = " ".length();
        HydraPhaseSwitchMap.ordinalIndexes[0x2B ^ 0x2A] = "  ".length();
        HydraPhaseSwitchMap.ordinalIndexes["  ".length()] = "   ".length();

        HydraPhaseSwitchMap.ordinalIndexes["   ".length()] = (55 + 10 - -51 + 12 ^ 111 + 33 - 31 + 19);

    }
}
