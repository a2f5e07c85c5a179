// Stand-in for the Minecraft server's API.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender _Sender, Command _Command, String _Label, String[] _Args);
}
