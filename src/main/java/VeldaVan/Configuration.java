/*
 * Keeps plugin settings from the Bukkit config file and stores each timed torch in that same file.
 * The constructor writes the defaults, saves and reloads, then caches the prefix, timestamp and
 * bypass flag in maps that the typed getters read. Torch entries live under
 * Torch.<world>.<x>:<y>:<z>.RemoveTimestamp. Every add or remove saves and reloads the file, so
 * entries survive a restart and the torch listener can rebuild its queue from them.
 */
package VeldaVan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;

public class Configuration {
	
	private Map<String, String> messages = new HashMap<>();
	private Map<String, List<String>> messagesList = new HashMap<>();
	private Map<String, Integer> valuesInteger = new HashMap<>();
	private Map<String, Long> valuesLong = new HashMap<>();
	private Map<String, Boolean> valuesBoolean = new HashMap<>();
	
	private String prefix;
	
	public Configuration() {
		// copyDefaults makes the save below write any missing default keys into the file.
		Main.getInstance().getConfig().options().copyDefaults(true);
		
		// Valori Standard
		Main.getInstance().getConfig().addDefault("Prefix", "&7[&cVeldaVan&7] ");
		// Milliseconds added to the current time when a torch is placed: 1000 * 60 * 5 = 300000,
		// which is five minutes.
		Main.getInstance().getConfig().addDefault("Timestamp", 1000 * 60 * 5);
		Main.getInstance().getConfig().addDefault("ByPassEnabled", false);
		Main.getInstance().saveConfig();
		Main.getInstance().reloadConfig();
		
		// The prefix is colour-translated once here, so getMessage reuses the already translated
		// text.
		prefix = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Prefix"));
		valuesLong.put("Timestamp", Main.getInstance().getConfig().getLong("Timestamp"));
		valuesBoolean.put("ByPassEnabled", Main.getInstance().getConfig().getBoolean("ByPassEnabled"));
	}
	
	public String getPrefix() {
		return prefix;
	}
	
	public String getMessage(String path) {
		return messages.get(path).replace("%prefix%", prefix);
	}
	
	public List<String> getMessageList(String path) {
		List<String> messageList = messagesList.get(path);
		List<String> messageListCopy = new ArrayList<>();
		for (String message : messageList)
			messageListCopy.add(ChatColor.translateAlternateColorCodes('&', message));
		return messageListCopy;
	}
	
	public Integer getInteger(String path) {
		return valuesInteger.get(path);
	}
	
	public Long getLong(String path) {
		return valuesLong.get(path);
	}
	
	public Boolean getBoolean(String path) {
		return valuesBoolean.get(path);
	}
	
	public FileConfiguration getFileConfiguration() {
		return Main.getInstance().getConfig();
	}
	
	public void addTorch(Block block, long time) {
		// A block at 10, 64, -3 in world "world" gives the key
		// Torch.world.10:64:-3.RemoveTimestamp.
		String locationPath = block.getLocation().getBlockX() + ":" + block.getLocation().getBlockY() + ":" + block.getLocation().getBlockZ();
		Main.getInstance().getConfig().set("Torch." + block.getWorld().getName() + "." + locationPath + ".RemoveTimestamp", time);
		Main.getInstance().saveConfig();
		Main.getInstance().reloadConfig();
	}
	
	public void removeTorch(Block block) {
		String locationPath = block.getLocation().getBlockX() + ":" + block.getLocation().getBlockY() + ":" + block.getLocation().getBlockZ();
		// The entry is cleared only when it exists, and the whole coordinate section is nulled
		// rather than just the timestamp key.
		if (Main.getInstance().getConfig().get("Torch." + block.getWorld().getName() + "." + locationPath + ".RemoveTimestamp") != null)
			Main.getInstance().getConfig().set("Torch." + block.getWorld().getName() + "." + locationPath, null);
		Main.getInstance().saveConfig();
		Main.getInstance().reloadConfig();
	}
	
	public boolean isRegistered(Block block) {
		String locationPath = block.getLocation().getBlockX() + ":" + block.getLocation().getBlockY() + ":" + block.getLocation().getBlockZ();
		// The entry stays after the torch burns out, so this stays true until removeTorch runs.
		return Main.getInstance().getConfig().get("Torch." + block.getWorld().getName() + "." + locationPath + ".RemoveTimestamp") != null;
	}

}
