// Stand-in for the Minecraft server's API.
package org.bukkit.command;

public interface CommandSender {
	String getName();
	void sendMessage(String _Message);
}
