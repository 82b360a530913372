// Stand-in for Bukkit's ConfigurationSection: nested maps by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	// a null value removes the path
	public void set(String path, Object value) {
		String[] keys = path.split("\\.", 2);
		if (keys.length == 1)
			map.compute(path, (key, old) -> value);
		else {
			map.putIfAbsent(keys[0], new LinkedHashMap<>());
			getConfigurationSection(keys[0]).set(keys[1], value);
		}
	}

	public String getString(String path) {
		// A non-string value throws ClassCastException; Bukkit returns its text.
		return (String) get(path);
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	public Set<String> getKeys(boolean deep) {
		// Ignores deep; Bukkit also lists nested paths when it is true.
		return map.keySet();
	}

}
