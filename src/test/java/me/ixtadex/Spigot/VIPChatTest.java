/*
 * Drives the plugin through the stub server. Each test feeds it console lines and matches
 * everything printed to System.out against one regex. Before each test the config file is deleted
 * and a fresh plugin is started.
 */
package me.ixtadex.Spigot;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.*;

public class VIPChatTest {
	
	private static final File CONFIG = new File("plugins/VIPChat/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	// Feeds the server console lines; what it printed must match the pattern.
	private void check(String pattern, String... lines) throws Exception {
		for (String line : lines) {
			Bukkit.console(line);
		}
		// (?s) lets . span lines, and matches() must cover the whole output, so patterns open with
		// .* to skip earlier lines.
		assertTrue(out.toString("UTF-8").matches("(?s)" + pattern));
	}
	
	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		CONFIG.delete();
		Bukkit.start();
	}
	
	@Test
	public void startWritesAMissingConfig() throws Exception {
		check("CONSOLE: §cVIPChat >> §cCould not check for updates.\n");
		assertTrue(CONFIG.exists());
	}
	
	@Test
	public void chatHoldsBackASecondMessage() throws Exception {
		// Steve's second message is cancelled and he is shown a wait of 4 or 5. Alex, who has the
		// bypass permission, and Bob, an op, get both messages through.
		check(".*<Steve> a\nSteve: .* §e[45] .*\n<Alex> a\n<Alex> b\n<Bob> a\n<Bob> b\n",
				"perm Alex vipchat.bypass.cooldown", "op Bob", "chat Steve a", "chat Steve b", "chat Alex a", "chat Alex b",
				"chat Bob a", "chat Bob b");
	}
	
	@Test
	public void quitEndsTheCooldown() throws Exception {
		check(".*<Steve> a\n<Steve> b\n", "chat Steve a", "quit Steve", "chat Steve b");
	}
	
	@Test
	public void joinTellsAnAdminOfAnUpdate() throws Exception {
		// Points Update-URL at the test resource, whose first line must read 2.0, then restarts
		// the server so a new plugin reads the file.
		Files.writeString(CONFIG.toPath(), "Update-URL: " + getClass().getResource("/version.txt"));
		Bukkit.start();
		// Only Alex, an admin, is told, on his first join; Steve's join prints nothing, and
		// neither does Alex's second join after updates are turned off.
		check(".*\nAlex: §cVIPChat >> §aVersion §e2.0 §ais available.\nCONSOLE: [^\n]*\n", "perm Alex vipchat.admin",
				"join Alex", "join Steve", "vchat updates false", "join Alex");
	}
	
	@Test
	public void helpIsForAdmins() throws Exception {
		check(".*Alex: §e/vchat reload\n.*Alex: §7 +version: 1.0\n.*\nSteve: §c§l\\(!\\)§r §cYou don't have.*",
				"perm Alex vipchat.admin", "chat Alex /vchat", "chat Steve /vipchat");
	}
	
	@Test
	public void setCooldownSavesANumber() throws Exception {
		check(".*a number of seconds.\n.*§e0 §aseconds.\n<Steve> a\n<Steve> b\n.*a number of seconds.\n", "vchat setcooldown x",
				"vchat setcooldown 0", "chat Steve a", "chat Steve b", "vchat setcooldown");
		assertTrue(Files.readString(CONFIG.toPath()).contains("Cooldown: 0"));
	}
	
	@Test
	public void reloadReadsTheFileOrWritesItAgain() throws Exception {
		Files.writeString(CONFIG.toPath(), "Chat:\n  Cooldown: 30");
		check(".*reloaded.\n<Steve> a\n.*§e(29|30) .*", "vchat reload", "chat Steve a", "chat Steve b");
		CONFIG.delete();
		check(".*deleted, creating a new one.\n", "vchat reload");
		assertTrue(CONFIG.exists());
	}
	
	@Test
	public void updatesTakesTrueOrFalse() throws Exception {
		// TRUE counts regardless of case and "no" turns updates off; only the missing value is
		// refused.
		check(".*§etrue. §7You will get.*§efalse. §7You won't get.*You must enter §eTRUE §aor §eFALSE\n",
				"vchat updates TRUE", "vchat updates no", "vchat updates");
	}
}
