package hydra.tasks;

/**
 * Progress of a step of the fight, such as the lightning skip.
 */
public enum HydraState {
	WAITING,
	MOVING,
	DONE
}
