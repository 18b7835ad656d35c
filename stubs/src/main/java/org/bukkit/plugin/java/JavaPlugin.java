package org.bukkit.plugin.java;

import java.io.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.plugin.PluginDescriptionFile;

// Stand-in for Bukkit's JavaPlugin.
public abstract class JavaPlugin {

	private final YamlConfiguration description = resource("plugin.yml");
	private final File dataFolder = new File("plugins", description.getString("name"));
	private final File file = new File(dataFolder, "config.yml");
	private YamlConfiguration config;

	public static YamlConfiguration resource(String name) {
		return YamlConfiguration.loadConfiguration(new InputStreamReader(JavaPlugin.class.getResourceAsStream("/" + name)));
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }

	public File getDataFolder() { return dataFolder; }

	public PluginDescriptionFile getDescription() { return new PluginDescriptionFile(description.getString("version")); }

	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
		config.setDefaults(resource("config.yml"));
	}

	/**
	 * Unlike Bukkit, this does not load the config first.
	 */
	public void saveConfig() { save(config); }

	/**
	 * Overwrites an existing config.yml; Bukkit writes the default only when the file is missing.
	 */
	public void saveDefaultConfig() {
		dataFolder.mkdirs();
		save(resource("config.yml"));
	}

	private void save(YamlConfiguration yml) {
		try {
			yml.save(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
