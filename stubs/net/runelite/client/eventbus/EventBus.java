// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls each registered @Subscribe method, of any visibility, whose parameter takes the event.
 */
public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();
	private final List<Method> methods = new ArrayList<>();

	public void register(Object subscriber)
	{
		for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				// Skips methods that RuneLite's bus would reject with an exception.
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					subscribers.add(subscriber);
					methods.add(method);
				}
			}
		}
	}

	public void unregister(Object subscriber)
	{
		for (int i = subscribers.size() - 1; i >= 0; i--)
		{
			if (subscribers.get(i) == subscriber)
			{
				subscribers.remove(i);
				methods.remove(i);
			}
		}
	}

	public void post(Object event)
	{
		List<Object> targets = List.copyOf(subscribers);
		List<Method> calls = List.copyOf(methods);
		for (int i = 0; i < calls.size(); i++)
		{
			// Matches supertypes too; RuneLite matches the event's exact class.
			if (!calls.get(i).getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				calls.get(i).invoke(targets.get(i), event);
			}
			catch (InvocationTargetException | IllegalAccessException e)
			{
				Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
				System.err.println("Exception in event subscriber " + calls.get(i) + ": " + cause);
			}
		}
	}
}
