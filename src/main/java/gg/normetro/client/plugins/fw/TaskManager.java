package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a plug-in's tasks in order once a tick and remembers the last one that acted.
 */
public class TaskManager {
	
	private final List<Task> tasks = new ArrayList<>();
	
	private Task currentTask;
	
	public List<Task> getTasks() {
		return tasks;
	}
	
	public Task getCurrentTask() {
		return currentTask;
	}
	
	/**
	 * A task that acts becomes the current task; a blocking one ends the run. A task that throws
	 * is logged and the run goes on.
	 */
	public void run() {
		for (Task task : tasks) {
			try {
				if (!task.run())
					continue;
				currentTask = task;
				if (task.getDesc().blocking())
					return;
			} catch (Exception e) {
				Log.info(task + " failed: " + e);
			}
		}
	}
	
}
