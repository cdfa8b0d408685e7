// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api;

import java.util.ArrayDeque;

public class Deque<T> extends ArrayDeque<T>
{
}
