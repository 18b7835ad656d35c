package org.bukkit.command;

import java.util.*;

// Stand-in for Bukkit's CommandSender: prints what it is sent.
public class CommandSender {

	public final String name;
	public final Set<String> permissions = new HashSet<>();
	public boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public void sendMessage(String message) { System.out.println(name + ": " + message); }

	/**
	 * Ops pass every check, even nodes that Bukkit defaults to false.
	 */
	public boolean hasPermission(String permission) { return op || permissions.contains(permission); }

	public boolean isOp() { return op; }
}
