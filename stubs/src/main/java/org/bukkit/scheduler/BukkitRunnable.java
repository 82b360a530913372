// Stand-in for Bukkit's BukkitRunnable: a task run on the server's ticks.
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private long delay, period;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.delay = delay;
		this.period = period;
		Server.tasks.add(this);
	}

	public void tick() {
		if (--delay > 0)
			return;
		delay = period;
		run();
	}

}
