package org.bukkit.plugin;

// Stand-in for Bukkit's PluginDescriptionFile.
public class PluginDescriptionFile {

	private final String version;

	/**
	 * Holds only the version.
	 */
	public PluginDescriptionFile(String version) { this.version = version; }

	public String getVersion() { return version; }
}
