package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

// Stand-in for Bukkit's Player.
public class Player extends CommandSender {

	public Player(String name) { super(name, false); }

	/**
	 * Derived only from the name.
	 */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
}
