// Stand-in for Bukkit's JavaPlugin: config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	public File dataFolder; // set by the server before onEnable
	private FileConfiguration config;

	public abstract void onEnable();

	public abstract void onDisable();

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void saveConfig() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dataFolder.mkdirs();
		try {
			Files.write(new File(dataFolder, "config.yml").toPath(), new Yaml(options).dump(getConfig().getValues()).getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void reloadConfig() {
		try {
			// Reads only the data folder's file; Bukkit also sets defaults from the jar's own
			// config.yml.
			config = new FileConfiguration(new Yaml().load(new String(Files.readAllBytes(new File(dataFolder, "config.yml").toPath()))));
		} catch (IOException e) {
			config = new FileConfiguration(null); // no config.yml yet
		}
	}

}
