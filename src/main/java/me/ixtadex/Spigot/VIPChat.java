/*
 * Throttles player chat in a Bukkit plugin: a player's first message records a timestamp, and
 * later messages are cancelled until the configured number of seconds has passed, with the
 * config's message lines sent showing the seconds left. Ops and holders of the bypass permission
 * skip this check. The cooldown length is cached in a field that the setcooldown and reload
 * subcommands refresh. Entries are dropped when a player quits, and admins who join are told about
 * updates when the config enables it.
 */
package me.ixtadex.Spigot;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class VIPChat extends JavaPlugin implements Listener {
	
	public static VIPChat plugin;
	/**
	 * Maps player UUID to the millisecond time of the message that started the cooldown; a
	 * concurrent map because chat events arrive off the main thread.
	 */
	private ConcurrentHashMap<UUID, Long> cooldown = new ConcurrentHashMap<>();
	/**
	 * Read once when the instance is built, before onEnable runs; later changes reach it only
	 * through setcooldown or reload.
	 */
	private int cooldowntime = getConfig().getInt("Chat.Cooldown");
	public void onEnable() {
		plugin = this;
		
		if (!new File(getDataFolder(), "config.yml").exists()) {
			saveDefaultConfig();
		}
		
		Bukkit.getPluginManager().registerEvents(this, this);
		
		Updater.sendUpdater();
	}
	
	public void onDisable() {
		
	}
	
	/*		Returns the main class instance, which is
	 * 		stored in the static plugin field.
	 */
	public static VIPChat getInstance() {
		return plugin;
	}
	
	/*		When a player tries to chat, we check if the player
	 * 		is on cool down. 
	        If the player is on cooldown, then we cancel the chat
							 			event, otherwise,
	 * 		we add the player to cooldown using the current time in milliseconds.
	 * 		After the wanted time has passed, he will be allowed to chat again.
	 */
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void vipChat (AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		List<String> message = getConfig().getStringList("Chat.Message");
		
		if (!(player.hasPermission("vipchat.bypass.cooldown") || player.isOp())) {
    					
			if (!cooldown.containsKey(player.getUniqueId())) {
				cooldown.put(player.getUniqueId(), System.currentTimeMillis());
    							
			} else {
				// Both times are cut to whole seconds before subtracting. For example, a start of
				// 10,500 ms gives 10, plus a cooldown of 5 gives 15, and a current time of 13,900
				// ms gives 13, leaving 2.
				long secondsleft = ((cooldown.get(player.getUniqueId())/1000)+cooldowntime)
																  -(System.currentTimeMillis()/1000);
				String strLong = Long.toString(secondsleft);
				if (secondsleft>0) {
					
				for (String msg : message) {
					// Turns & into the section sign so config colour codes render, and fills
					// %seconds% with the count.
					player.sendMessage(msg.replace("&", "§").replace("%seconds%", strLong));
				}
				
		   	event.setCancelled(true);
		   	return;
		   } else if (secondsleft<1){
			   cooldown.remove(player.getUniqueId());											
		   }
     					  
		}
						  
	  }
	}
	
	@EventHandler
	   public void onQuit(PlayerQuitEvent event) {
	    Player player = event.getPlayer();
	    
	    // Keeps the map from holding departed players, so a player who rejoins starts with no
	    // cooldown.
	    cooldown.remove(player.getUniqueId());
 }
	
	
	@EventHandler
    public void onJoinUpdate(PlayerJoinEvent event) {
    	
    	Player player = event.getPlayer();
    	
    	if(player.hasPermission("vipchat.admin") && getConfig().getBoolean("Check-For-Updates") 
    			== true) {
    		Updater.sendUpdater(player);	
    	}
    }
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]) {
		if (cmd.getName().equalsIgnoreCase("vipchat")) {
			if (!sender.hasPermission("vipchat.admin")) {
				sender.sendMessage("§c§l(!)§r §cYou don't have permission to use this command.");
				return true;
			} else {
				if (args.length == 0) {
					sender.sendMessage("§7§m-----------§r§cVIPChat§7§m-----------");
					sender.sendMessage("");
					sender.sendMessage("§e/vchat setcooldown <seconds>");
					sender.sendMessage("§e/vchat reload");
					sender.sendMessage("§e/vchat updates <true/false>");
					sender.sendMessage("");
					sender.sendMessage("§7                version: "
																+ getDescription().getVersion());
					sender.sendMessage("");
					sender.sendMessage("§7§m-----------§r§cVIPChat§7§m-----------");
				
					return true;
				} 	else if (args.length >= 1) {
					if (args[0].equalsIgnoreCase("setcooldown")) {
						try {
						// A missing or non-numeric second argument throws here, and the catch
						// asks for a number.
						int i = Integer.parseInt(args[1]);
						getConfig().set("Chat.Cooldown", i);
						// Updating the cached value makes the new length apply to the next chat
						// check without a reload.
						cooldowntime = i;
						saveConfig();
						sender.sendMessage("§cVIPChat >> §aChat cooldown set to §e"
																+i+" §aseconds.");
						return true;
							
						} catch (Exception e) {
							sender.sendMessage("§cVIPChat >> §aYou must enter a number of seconds.");
						
						}
						return true;
					} 	else if (args[0].equalsIgnoreCase("reload")) {
						// When the file is recreated, the reload is skipped, so the cached
						// cooldown keeps its previous value.
						if (!new File(getDataFolder(), "config.yml").exists()) {
							saveDefaultConfig();
							sender.sendMessage("§cVIPChat >> §aThe config file was deleted, creating a new one.");
							return true;
						}
						reloadConfig();
						cooldowntime = getConfig().getInt("Chat.Cooldown");
						sender.sendMessage("§cVIPChat >> §aThe config file was reloaded.");
						return true;
					} 	else if (args[0].equalsIgnoreCase("Updates")) {
						try {
							// parseBoolean yields false for any text other than "true" in any
							// case, so only a missing argument reaches the catch.
							boolean i = Boolean.parseBoolean(args[1]);
							getConfig().set("Check-For-Updates", i);
							saveConfig();
					if (getConfig().getBoolean("Check-For-Updates") == false) {
							sender.sendMessage("§cVIPChat >> §7Check-For-Updates set to §e"+i+"."
									+ " §7You won't get a notification when an update is available");
						return true;
									
						} else if (getConfig().getBoolean("Check-For-Updates") == true) {
							sender.sendMessage("§cVIPChat >> §7Check-For-Updates set to §e"+i+"."
							+ " §7You will get a notification when an update is available");
		
						}
					} catch (Exception e) {
						sender.sendMessage("§cVIPChat >> §aYou must enter §eTRUE §aor §eFALSE");
						return true;
					}
				}
			}
		}
			
	  }
		// Reached by the "updates true" path and by unknown subcommands; returning true stops
		// Bukkit from printing the command's usage.
		return true;
		
	}
}
