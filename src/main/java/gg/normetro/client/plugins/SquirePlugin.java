package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.Comparator;

import javax.inject.Inject;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * A plug-in made of tasks: the tasks are created through the plug-in's injector, ordered by
 * priority and run once every game tick.
 */
public abstract class SquirePlugin extends Plugin {
	
	@Inject
	private EventBus eventBus;
	
	private final TaskManager manager = new TaskManager();
	
	protected abstract void onStart();
	
	protected abstract void onStop();
	
	protected abstract Class<?>[] tasks();
	
	public TaskManager getManager() {
		return manager;
	}
	
	/**
	 * The framework has no switch for painting, so the overlays always paint.
	 */
	public boolean isPaintDisabled() {
		return false;
	}
	
	@Override
	public void startUp() {
		for (Class<?> type : tasks())
			manager.getTasks().add((Task) injector.getInstance(type));
		manager.getTasks().sort(Comparator.comparingInt((Task task) -> task.getDesc().priority()).reversed());
		for (Task task : manager.getTasks())
			if (task.getDesc().register())
				eventBus.register(task);
		onStart();
	}
	
	@Override
	public void shutDown() {
		onStop();
		for (Task task : manager.getTasks())
			if (task.getDesc().register())
				eventBus.unregister(task);
		manager.getTasks().clear();
	}
	
	@Subscribe
	public void onGameTick(GameTick event) {
		manager.run();
	}
	
}
