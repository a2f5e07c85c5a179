// Stand-in for the Minecraft server's API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private File Folder;
	private Map<String, PluginCommand> Commands = new HashMap<String, PluginCommand>();
	private FileConfiguration Config;

	// Called by the server before onEnable with the data folder and plugin.yml's commands.
	public final void init(File _Folder, Map<?, ?> _Commands) {
		Folder = _Folder;
		for(Object Name : _Commands.keySet()) Commands.put(Name.toString(), new PluginCommand());
	}

	public void onEnable() {
	}

	public void saveDefaultConfig() {
		File Target = new File(Folder, "config.yml");
		if(Target.exists()) return;
		Folder.mkdirs();
		try(InputStream In = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(In, Target.toPath());
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if(Config == null) {
			// Unlike Bukkit, which takes defaults from the jar's config.yml, keys missing here get
			// none, and an absent file throws.
			try(Reader In = Files.newBufferedReader(new File(Folder, "config.yml").toPath())) {
				Config = new FileConfiguration(new Yaml().load(In)) {};
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return Config;
	}

	public PluginCommand getCommand(String _Name) {
		return Commands.get(_Name);
	}

	public Logger getLogger() {
		return Logger.getLogger(Folder.getName());
	}
}
