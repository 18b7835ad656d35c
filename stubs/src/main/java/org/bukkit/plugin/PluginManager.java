package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

// Stand-in for Bukkit's PluginManager: one listener.
public class PluginManager {

	private Listener listener;

	/**
	 * Replaces the previous listener; Bukkit keeps every registered one.
	 */
	public void registerEvents(Listener listener, Object plugin) { this.listener = listener; }

	public void callEvent(PlayerEvent event, Player player) throws ReflectiveOperationException {
		event.player = player;
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
				method.invoke(listener, event);
			}
		}
	}
}
