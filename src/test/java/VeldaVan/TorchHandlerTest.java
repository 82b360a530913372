/*
 * Runs the plug-in end to end on the stub server. Each test writes config.yml into a fresh
 * temporary folder, loads the plug-in, replays console lines through Server.command, and checks
 * the printed output and the saved config. The stub world is static and survives each load, so
 * every test works on its own x coordinates.
 */
package VeldaVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TorchHandlerTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private void enable(String config) throws Exception {
		// The config has to exist before Server.load, because loading calls onEnable.
		Files.write(new File(plugins.newFolder("VeldaVan"), "config.yml").toPath(), config.getBytes());
		Server.load(plugins.getRoot());
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(new File(plugins.getRoot(), "VeldaVan/config.yml").toPath()));
	}

	// gives back what the last line prints
	private String run(String... lines) throws Exception {
		String out = "";
		for (String line : lines)
			out = Server.command(line);
		return out;
	}

	@Test
	public void enableWritesDefaults() throws Exception {
		enable("");
		assertEquals("Prefix: '&7[&cVeldaVan&7] '\nTimestamp: 300000\nByPassEnabled: false\n", config());
	}

	@Test
	public void placeRegistersUnlessBypassed() throws Exception {
		enable("ByPassEnabled: true");
		run("place 1 64 0", "place 2 64 0 bypass");
		// Expects removal at now plus the default Timestamp of 300000 ms, within 1000 ms; the
		// bypassed torch at x 2 is never written.
		assertEquals(System.currentTimeMillis() + 300000, Main.getInstance().getConfig().getLong("Torch.world.1:64:0.RemoveTimestamp"), 1000);
		assertFalse(config().contains("2:64:0"));
	}

	@Test
	public void burntTorchGivesNoCurrentAndRelights() throws Exception {
		enable("Timestamp: 0");
		// Expects that with Timestamp 0 the torch has burnt out after one second: it is still
		// REDSTONE_TORCH but gives current 0.
		assertEquals("current 0\n3 64 0 REDSTONE_TORCH, dropped []\n", run("place 3 64 0", "wait 1", "power 3 64 0"));
		// Each light uses a new flint and steel, so relighting the burnt torch shows 1 durability
		// used, while lighting an already lit TORCH uses none.
		assertEquals("durability 1\n3 64 0 TORCH, dropped []\n", run("light 3 64 0"));
		assertEquals("durability 0\n3 64 0 TORCH, dropped []\n", run("light 3 64 0"));
	}

	@Test
	public void breakAndExplosionsDropAStickAndUnregister() throws Exception {
		enable("Timestamp: 0\nByPassEnabled: true");
		for (String command : new String[] { "break", "explode", "blast" }) {
			// A registered torch drops a STICK on every command, but the bypassed one drops TORCH
			// only when broken, since explosions in the stub drop nothing.
			assertEquals("4 64 0 AIR, dropped [STICK]\n", run("place 4 64 0", "place 5 64 0 bypass", "wait 1", command + " 4 64 0"));
			assertFalse(config().contains("4:64:0"));
			assertEquals("5 64 0 AIR, dropped [" + (command.equals("break") ? "TORCH" : "") + "]\n", run(command + " 5 64 0"));
		}
	}

	@Test
	public void reloadPicksUpOnlyRegisteredTorches() throws Exception {
		enable("Timestamp: 0\nByPassEnabled: true");
		assertEquals("current 0\n6 64 0 REDSTONE_WALL_TORCH, dropped []\n", run("place 6 64 0 wall", "place 7 64 0", "break 7 64 0", "place 7 64 0 bypass", "reload", "wait 1", "power 6 64 0"));
		assertEquals("current 15\n7 64 0 TORCH, dropped []\n", run("power 7 64 0"));
	}

}
