/*
 * Makes placed torches burn out. Each plain torch placed gets an expiry time, kept in memory and
 * in the config, and a repeating task turns expired ones into unlit redstone torches. The config
 * entry outlives the burn-out, so redstone events keep such a torch unpowered and flint and steel
 * can relight it for another period. Breaking or exploding a registered torch deletes both records
 * and drops a stick.
 */
package VeldaVan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class TorchHandler implements Listener {
	
	/**
	 * Pending expiries by block location. A location leaves this map once it burns out, while its
	 * config entry stays.
	 */
	private Map<Location, Long> removeData = new HashMap<>();
	/**
	 * Minor game version: "1.16.5-R0.1-SNAPSHOT" becomes "1.16.5", then "1#16#5", and element 1
	 * gives 16.
	 */
	private static int versionId = Integer.parseInt(Bukkit.getBukkitVersion().split("-")[0].replace(".", "#").split("#")[1]);
	
	public TorchHandler() {
		// Rebuilds the pending map from saved entries, skipping unloaded worlds and blocks that
		// are no longer a plain torch, so burned-out torches are not queued again.
		ConfigurationSection torchSection = Main.getInstance().getConfig().getConfigurationSection("Torch");
		if (torchSection != null) {
			for (String worldPath : torchSection.getKeys(false)) {
				ConfigurationSection locationSection = Main.getInstance().getConfig().getConfigurationSection("Torch." + worldPath);
				if (locationSection != null) {
					for (String locationPath : locationSection.getKeys(false)) {
						long timestamp = Main.getInstance().getConfig().getLong("Torch." + worldPath + "." + locationPath + ".RemoveTimestamp");
						World world = Bukkit.getWorld(worldPath);
						if (world != null) {
							int x = Integer.valueOf(locationPath.split(":")[0]);
							int y = Integer.valueOf(locationPath.split(":")[1]);
							int z = Integer.valueOf(locationPath.split(":")[2]);
							Location location = new Location(world, x, y, z);
							if (location.getBlock().getType().name().matches("(WALL_)?TORCH"))
								removeData.put(location, timestamp);
						}
					}
				}
			}
		}
		
		// Runs after 20 ticks and then every 20 ticks, about once a second, so a torch burns out
		// up to a second after its time.
		new BukkitRunnable() {
			public void run() {
				// Expired locations are gathered first and removed afterwards, since removing from
				// removeData while iterating its entry set would throw.
				List<Location> blockList = new ArrayList<>();
				
				for (Map.Entry<Location, Long> removeEntry : removeData.entrySet()) {
					Location location = removeEntry.getKey();
					Long timestamp = removeEntry.getValue();
					if (System.currentTimeMillis() > timestamp)
						blockList.add(location);
				}
				
				// From 13 on, the legacy material plus the block's current data value is converted
				// to modern block data.
				if (versionId >= 13) {
					for (Location location : blockList) {
						location.getBlock().setBlockData(Bukkit.getUnsafe().fromLegacy(Material.valueOf("LEGACY_REDSTONE_TORCH_OFF"), location.getBlock().getData()));
						removeData.remove(location);
					}
				} else {
					// Older servers: set the block through reflection
					try {
						for (Location location : blockList) {
							location.getBlock().getClass().getMethod("setTypeIdAndData", int.class, byte.class, boolean.class).invoke(location.getBlock(), Material.valueOf("REDSTONE_TORCH_OFF").getId(), location.getBlock().getData(), true);
							removeData.remove(location);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.runTaskTimer(Main.getInstance(), 20, 20);
	}
	
	
	@EventHandler
	public void changeBlock(BlockRedstoneEvent e) {
		// Matches redstone torches under both their modern and legacy names, lit or unlit.
		if (e.getBlock().getType().name().matches("(LEGACY_)?REDSTONE_(WALL_)?TORCH(_OFF)?")) {
			if (Main.getInstance().getConfiguration().isRegistered(e.getBlock())) {
				// Registered redstone torches are burned-out ones, so their output is forced to
				// zero.
				e.setNewCurrent(0);
			}
		}
	}
	
	@EventHandler(ignoreCancelled = true)
	public void placeTorch(BlockPlaceEvent e) {
		Block block = e.getBlock();
		Player player = e.getPlayer();
		
		// Bypass needs both the permission and the config flag; either one alone still times the
		// torch.
		if (player.hasPermission("veldavan.bypass") && Main.getInstance().getConfiguration().getBoolean("ByPassEnabled"))
			return;
		
		if (block.getType().name().matches("(WALL_)?TORCH")) {
			// With the default 300000, a torch placed at time t expires at t + 300000 ms.
			long timestamp = System.currentTimeMillis() + (Main.getInstance().getConfiguration().getLong("Timestamp"));
			removeData.put(block.getLocation(), timestamp);
			Main.getInstance().getConfiguration().addTorch(block, timestamp);
		}
	}
	
	@EventHandler
	public void relightTorch(PlayerInteractEvent e) {
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			ItemStack itemStack = e.getItem();
			if (itemStack != null) {
				if (itemStack.getType() == Material.FLINT_AND_STEEL) {
					Block block = e.getClickedBlock();

					if (Main.getInstance().getConfiguration().isRegistered(block)) {
						if (block.getType().name().matches("(LEGACY_)?REDSTONE_(WALL_)?TORCH(_OFF)?")) {
							// Only a torch that is no longer pending, meaning one that has already
							// burned out, can be relit.
							if (!removeData.containsKey(block.getLocation())) {
								long timestamp = System.currentTimeMillis() + (Main.getInstance().getConfiguration().getLong("Timestamp"));
								removeData.put(block.getLocation(), timestamp);
								
								block.setType(Material.TORCH);
								
								short durability = itemStack.getDurability();
								durability++;
								itemStack.setDurability(durability);

								// Removing first deletes the whole old section before the new
								// timestamp is written.
								Main.getInstance().getConfiguration().removeTorch(block);
								Main.getInstance().getConfiguration().addTorch(block, timestamp);
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler(ignoreCancelled = true)
	public void breakTorch(BlockBreakEvent e) {
		Block block = e.getBlock();
		
		// This pattern also covers plain torches, so both lit and burned-out registered torches
		// are handled.
		if (block.getType().name().matches("(LEGACY_)?(REDSTONE_)?(WALL_)?TORCH(_OFF)?"))
			if (Main.getInstance().getConfiguration().isRegistered(block)) {
				Main.getInstance().getConfiguration().removeTorch(block);
				if (removeData.containsKey(block.getLocation()))
					removeData.remove(block.getLocation());
				e.getBlock().setType(Material.AIR);
				block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(Material.STICK));
			}
	}
	
	@EventHandler
	public void explodeTorch(EntityExplodeEvent e) {
		for (int i = 0; i < e.blockList().size(); i++) {
			Block block = e.blockList().get(i);
			if (block.getType().name().matches("(LEGACY_)?(REDSTONE_)?(WALL_)?TORCH(_OFF)?"))
				if (Main.getInstance().getConfiguration().isRegistered(block)) {
					// Taking the torch out of the explosion's block list keeps the explosion from
					// handling it; the torch is cleared and replaced by a stick here instead.
					e.blockList().remove(block);
					// Stepping back offsets the shift caused by the removal: in [A, T, B],
					// removing T at i = 1 leaves B at 1, and i-- followed by the loop's i++ brings
					// i back to 1.
					i--;
					Main.getInstance().getConfiguration().removeTorch(block);
					if (removeData.containsKey(block.getLocation()))
						removeData.remove(block.getLocation());
					block.setType(Material.AIR);
					block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(Material.STICK));
				}
		}
	}
	
	@EventHandler
	public void explodeTorch(BlockExplodeEvent e) {
		for (int i = 0; i < e.blockList().size(); i++) {
			Block block = e.blockList().get(i);
			if (block.getType().name().matches("(LEGACY_)?(REDSTONE_)?(WALL_)?TORCH(_OFF)?"))
				if (Main.getInstance().getConfiguration().isRegistered(block)) {
					// Same handling as for entity explosions, applied to explosions caused by
					// blocks.
					e.blockList().remove(block);
					i--;
					Main.getInstance().getConfiguration().removeTorch(block);
					if (removeData.containsKey(block.getLocation()))
						removeData.remove(block.getLocation());
					block.setType(Material.AIR);
					block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(Material.STICK));
				}
		}
	}
	
}
