package hydra.tasks;

class AttackTypeSwitchMap {
    private static int[] ordinalIndexes;
    static final int[] $SwitchMap$q$e$a$r$i$u$h$__$r$s$y$d$AttackType;

    static {
        AttackTypeSwitchMap.initIndexes();
        $SwitchMap$q$e$a$r$i$u$h$__$r$s$y$d$AttackType = new int[HydraPhase.values().length];
        // A constant missing at runtime is skipped so the remaining ones still get mapped
        try {
            $SwitchMap$q$e$a$r$i$u$h$__$r$s$y$d$AttackType[HydraPhase.POISON.ordinal()] = AttackTypeSwitchMap.ordinalIndexes[0];
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$q$e$a$r$i$u$h$__$r$s$y$d$AttackType[HydraPhase.LIGHTNING.ordinal()] = AttackTypeSwitchMap.ordinalIndexes[1];
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$q$e$a$r$i$u$h$__$r$s$y$d$AttackType[HydraPhase.FLAME.ordinal()] = AttackTypeSwitchMap.ordinalIndexes[2];
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$q$e$a$r$i$u$h$__$r$s$y$d$AttackType[HydraPhase.ENRAGED.ordinal()] = AttackTypeSwitchMap.ordinalIndexes[3];
        } catch (NoSuchFieldError e) {
        }
    }

    private static void initIndexes() {
        AttackTypeSwitchMap.ordinalIndexes = new int[4];
        AttackTypeSwitchMap.ordinalIndexes["".length()] = " ".length();
        AttackTypeSwitchMap.ordinalIndexes[0x2B ^ 0x2A] = "  ".length();
        AttackTypeSwitchMap.ordinalIndexes["  ".length()] = "   ".length();

        AttackTypeSwitchMap.ordinalIndexes["   ".length()] = (55 + 10 - -51 + 12 ^ 111 + 33 - 31 + 19);

    }
}
