// Stand-in for the Minecraft server's API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public interface Player extends CommandSender {
	boolean hasPermission(Permission _Permission);
	boolean performCommand(String _Command);
}
