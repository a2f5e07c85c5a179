// Stand-in for the Minecraft server's API.
package org.bukkit;

import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static CraftServer server;

	/**
	 * Overwrites an earlier server, unlike Bukkit, which throws when a server is already set.
	 */
	public static void setServer(CraftServer _Server) {
		server = _Server;
	}

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Player getPlayer(String _Name) {
		return server.getPlayer(_Name);
	}

	public static boolean dispatchCommand(CommandSender _Sender, String _Line) {
		return server.dispatchCommand(_Sender, _Line);
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
}
