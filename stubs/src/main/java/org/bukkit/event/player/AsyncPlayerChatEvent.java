package org.bukkit.event.player;

// Stand-in for Bukkit's AsyncPlayerChatEvent.
public class AsyncPlayerChatEvent extends PlayerEvent {

	/**
	 * Final here; Bukkit lets listeners change it.
	 */
	private final String message;
	private boolean cancelled;

	public AsyncPlayerChatEvent(String message) { this.message = message; }

	public String getMessage() { return message; }

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
