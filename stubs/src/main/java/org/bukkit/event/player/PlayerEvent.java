package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Stand-in for Bukkit's PlayerEvent.
public class PlayerEvent {

	public Player player;

	public Player getPlayer() { return player; }
}
