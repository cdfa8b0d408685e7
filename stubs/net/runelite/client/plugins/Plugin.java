// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

import lombok.Getter;
import lombok.Setter;

public abstract class Plugin implements Module
{
	/**
	 * The plug-in's own injector, set by the host that loads it.
	 */
	@Getter
	@Setter
	protected Injector injector;

	@Override
	public void configure(Binder binder)
	{
	}

	public void startUp() throws Exception
	{
	}

	public void shutDown() throws Exception
	{
	}
}
