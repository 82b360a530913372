// Stand-in for a Bukkit server: loads the plug-in, runs ticks, reads console lines.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public static final List<BukkitRunnable> tasks = new ArrayList<>();
	private static File plugins;
	private static JavaPlugin plugin;

	// disables the plug-in that runs, then enables a new one; the world stays
	public static void load(File folder) throws ReflectiveOperationException {
		if (plugin != null)
			plugin.onDisable();
		Bukkit.pluginManager = new PluginManager();
		tasks.clear();
		plugins = folder;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(plugins, (String) description.get("name"));
		plugin.onEnable();
	}

	// 20 ticks a second, as a server runs them
	public static void tick(int ticks) throws InterruptedException {
		for (int i = 0; i < ticks; i++) {
			Thread.sleep(50);
			for (BukkitRunnable task : new ArrayList<>(tasks))
				task.tick();
		}
	}

	public static void main(String[] args) throws Exception {
		load(new File("plugins"));
		Scanner console = new Scanner(System.in);
		String line;
		while (console.hasNextLine() && !(line = console.nextLine().trim()).equals("stop"))
			System.out.print(command(line));
		plugin.onDisable();
	}

	// runs a console line; gives back what it prints
	public static String command(String line) throws Exception {
		String[] words = line.split(" +");
		if (line.equals("reload"))
			load(plugins);
		else if (line.matches("wait \\d+"))
			tick(20 * Integer.parseInt(words[1]));
		else if (!line.matches("place( -?\\d+){3}( wall)?( bypass)?|(light|break|explode|blast|power)( -?\\d+){3}"))
			return "usage: place x y z [wall] [bypass] | light|break|explode|blast|power x y z | wait n | reload | stop\n";
		else {
			World world = Bukkit.getWorld("world");
			PluginManager events = Bukkit.getPluginManager();
			Block block = new Location(world, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).getBlock();
			ItemStack item = new ItemStack(Material.FLINT_AND_STEEL);
			BlockRedstoneEvent redstone = new BlockRedstoneEvent(block, 15);
			List<Block> blast = new ArrayList<>(Arrays.asList(block));
			String out = "";
			switch (words[0]) {
			case "place":
				block.setType(Material.valueOf(line.contains("wall") && Integer.parseInt(Bukkit.getBukkitVersion().split("\\.")[1]) > 12 ? "WALL_TORCH" : "TORCH"));
				events.callEvent(new BlockPlaceEvent(block, permission -> line.endsWith("bypass") && permission.equals("veldavan.bypass")));
				break;
			case "light":
				events.callEvent(new PlayerInteractEvent(Action.RIGHT_CLICK_BLOCK, item, block));
				out = "durability " + item.getDurability() + "\n";
				break;
			case "break":
				events.callEvent(new BlockBreakEvent(block));
				// Drops one item of the block's own material, whatever it is; a real server picks
				// drops by material.
				if (block.getType() != Material.AIR)
					world.dropItemNaturally(block.getLocation(), new ItemStack(block.getType()));
				block.setType(Material.AIR);
				break;
			case "power":
				events.callEvent(redstone);
				out = "current " + redstone.getNewCurrent() + "\n";
				break;
			default:
				// Blocks still in the list after the listeners turn to air with no drops, while a
				// real explosion can drop them as items.
				events.callEvent(words[0].equals("explode") ? new EntityExplodeEvent(blast) : new BlockExplodeEvent(block, blast));
				for (Block blown : blast)
					blown.setType(Material.AIR);
			}
			out += words[1] + " " + words[2] + " " + words[3] + " " + block.getType() + ", dropped " + world.drops + "\n";
			world.drops.clear();
			return out;
		}
		return "";
	}

}
