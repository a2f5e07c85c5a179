// Stand-in for the Minecraft server's API.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
