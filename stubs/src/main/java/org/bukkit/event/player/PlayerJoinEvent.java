package org.bukkit.event.player;

// Stand-in for Bukkit's PlayerJoinEvent.
public class PlayerJoinEvent extends PlayerEvent {
}
