/*
 * Plugin entry point that exposes itself statically and creates the settings and the torch
 * listener on enable.
 */
package VeldaVan;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main instance;
	private Configuration configuration;
	
	public void onEnable() {
		// This is set first because Configuration and TorchHandler call getInstance while they are
		// being built.
		instance = this;
		
		configuration = new Configuration();
		
		Bukkit.getPluginManager().registerEvents(new TorchHandler(), this);
	}
	
	public void onDisable() {
		
	}
	
	public static Main getInstance() {
		return instance;
	}
	
	public Configuration getConfiguration() {
		return configuration;
	}
	
}
