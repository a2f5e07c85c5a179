// Stand-in for the Minecraft server's API.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor Executor;

	public void setExecutor(CommandExecutor _Executor) {
		Executor = _Executor;
	}

	/**
	 * Skips Bukkit's permission check and usage message.
	 */
	public boolean execute(CommandSender _Sender, String _Label, String[] _Args) {
		return Executor.onCommand(_Sender, this, _Label, _Args);
	}
}
