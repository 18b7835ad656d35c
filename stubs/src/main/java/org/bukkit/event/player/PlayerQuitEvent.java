package org.bukkit.event.player;

// Stand-in for Bukkit's PlayerQuitEvent.
public class PlayerQuitEvent extends PlayerEvent {
}
