// Stand-in for the Minecraft server's API.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener _Listener, Plugin _Plugin);
}
