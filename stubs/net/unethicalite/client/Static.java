// Stand-in for the Unethicalite API of the client (not the real API): only what the plug-in calls.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Client;

public class Static
{
	/**
	 * The client the host runs.
	 */
	@Getter
	@Setter
	private static Client client;
}
