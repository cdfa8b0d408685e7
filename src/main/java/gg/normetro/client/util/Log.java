package gg.normetro.client.util;

/**
 * Writes the framework's and the tasks' messages to the console.
 */
public class Log {
	
	public static void info(String message) {
		System.out.println("[Squire] " + message);
	}
	
}
