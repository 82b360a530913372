// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection {

	private boolean copyDefaults;

	public FileConfiguration(Map<String, Object> map) {
		super(map == null ? new LinkedHashMap<>() : map);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
		copyDefaults = value;
	}

	public void addDefault(String path, Object value) {
		// Without copyDefaults the default is dropped; Bukkit still returns it on lookup.
		if (copyDefaults && get(path) == null)
			set(path, value);
	}

	public Map<String, Object> getValues() {
		return map;
	}

}
