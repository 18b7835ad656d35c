/*
 * Unlike Bukkit, which fires player chat events asynchronously and sends the command's usage when
 * onCommand returns false, this stub fires chat on the calling thread and ignores onCommand's
 * result.
 */
package org.bukkit;

import java.util.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the Spigot server: runs plugin.yml's plugin on console lines.
public final class Bukkit {

	private static final PluginManager pluginManager = new PluginManager();
	private static final CommandSender console = new CommandSender("CONSOLE", true);
	private static final YamlConfiguration yml = JavaPlugin.resource("plugin.yml");
	private static final Map<String, Player> players = new HashMap<>();
	private static JavaPlugin plugin;

	public static PluginManager getPluginManager() { return pluginManager; }

	public static CommandSender getConsoleSender() { return console; }

	public static void main(String[] args) throws Exception {
		start();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			console(in.nextLine());
		}
	}

	public static void start() throws Exception {
		plugin = (JavaPlugin) Class.forName(yml.getString("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	public static void console(String line) throws Exception {
		String[] words = line.split(" ", 3);
		Player player = words.length > 1 ? players.computeIfAbsent(words[1], Player::new) : null;
		switch (words[0]) {
			case "join" -> pluginManager.callEvent(new PlayerJoinEvent(), player);
			case "quit" -> pluginManager.callEvent(new PlayerQuitEvent(), player);
			case "op" -> player.op = true;
			case "perm" -> player.permissions.add(words[2]);
			case "chat" -> {
				if (words[2].startsWith("/")) {
					command(player, words[2].substring(1).split(" "));
				} else {
					AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(words[2]);
					pluginManager.callEvent(event, player);
					System.out.print(event.isCancelled() ? "" : "<" + words[1] + "> " + words[2] + "\n");
				}
			}
			default -> command(console, line.split(" "));
		}
	}

	private static void command(CommandSender sender, String[] words) {
		for (String name : yml.getConfigurationSection("commands").getKeys(false)) {
			if (name.equals(words[0]) || yml.getStringList("commands." + name + ".aliases").contains(words[0])) {
				plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
	}
}
