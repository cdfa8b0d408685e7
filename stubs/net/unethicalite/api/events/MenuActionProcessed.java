// Stand-in for the Unethicalite API of the client (not the real API): only what the plug-in calls.
package net.unethicalite.api.events;

import lombok.Value;

@Value
public class MenuActionProcessed
{
	String option;
	String target;
}
