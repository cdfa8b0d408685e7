// Stand-in for the RuneLite client (not the real client): only what the plug-in calls.
package net.runelite.api;

public enum GameState
{
	LOGIN_SCREEN, LOGGED_IN
}
