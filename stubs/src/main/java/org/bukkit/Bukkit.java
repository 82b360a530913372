// Stand-in for the Bukkit API's entry point.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit {

	private static final World world = new World("world");
	static PluginManager pluginManager = new PluginManager();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static String getBukkitVersion() {
		// Taken from a system property; Bukkit reports the server's own.
		return System.getProperty("bukkit.version", "1.16.5-R0.1-SNAPSHOT");
	}

	public static World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public static UnsafeValues getUnsafe() {
		return new UnsafeValues();
	}

}
