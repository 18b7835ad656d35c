/*
 * Fetches a version string from the update address in the plugin config, compares it with the
 * plugin's own version and messages a command sender, the console by default. Any exception, such
 * as an unset or unreachable URL or an empty reply, gives one fixed failure message instead.
 */
package me.ixtadex.Spigot;

import java.net.URL;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Updater {
	
	public static void sendUpdater() {
		sendUpdater(Bukkit.getConsoleSender());
	}
	
	// The first line at the config's Update-URL is the newest version.
	public static void sendUpdater(CommandSender sender) {
		VIPChat plugin = VIPChat.getInstance();
		try (Scanner scanner = new Scanner(new URL(plugin.getConfig().getString("Update-URL")).openStream())) {
			String version = scanner.nextLine();
			// This is plain string equality, not an ordering, so a remote 0.9 against a local 1.0
			// is announced too.
			if (!version.equals(plugin.getDescription().getVersion())) {
				sender.sendMessage("§cVIPChat >> §aVersion §e" + version + " §ais available.");
			}
		} catch (Exception e) {
			sender.sendMessage("§cVIPChat >> §cCould not check for updates.");
		}
	}
}
