package gg.normetro.client.plugins.fw;

/**
 * One step of a plug-in, run once every game tick.
 */
public abstract class Task {
	
	/**
	 * @return true if the task acted this tick
	 */
	public abstract boolean run();
	
	/**
	 * Pauses for that many game ticks of 600 ms; none for 0 or less.
	 */
	protected void sleep(int ticks) {
		if (ticks <= 0)
			return;
		try {
			Thread.sleep(ticks * 600L);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
	
	public TaskDesc getDesc() {
		return getClass().getAnnotation(TaskDesc.class);
	}
	
	@Override
	public String toString() {
		return getDesc().name();
	}
	
}
