/*
 * Handles /playerverifier for players. It checks the arguments, the permission, that the target is
 * online and that the sender is not in cooldown, then starts a Verifier on the target. The
 * cooldown uses Main's shared list, which this command fills and a scheduled task empties. Every
 * reply comes from the plugin config, with & turned into § color codes.
 */
package me.gartario.PlayerVerifier;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;

public class CMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		FileConfiguration Config = Main.getPlugin().getConfig();
		// Console and other non-player senders fall through to return false, as does any call with
		// two or more arguments.
		if(sender instanceof Player) {
			final Player p = (Player) sender;
			if(args.length==0) {
				p.sendMessage(Config.getString("SyntaxError").replaceAll("&", "§"));
				return false;
			}
			if(args.length==1) {
				Player Target = Bukkit.getPlayer(args[0]);
				// Permission is checked only after the name lookup and only for the one-argument
				// form; it defaults to server operators.
				if(!p.hasPermission((new Permission("playerverifier.cmd", PermissionDefault.OP)))) {
					p.sendMessage(Config.getString("NoPermission").replaceAll("&", "§"));
					return false;
				}
				if(Target==null) {
					p.sendMessage(Config.getString("NotOnline").replaceAll("&", "§").replace("%Player%", args[0]));
					return false;
				}
				if(Main.getDelayedCMD().contains(p)) {
					p.sendMessage(Config.getString("DelayedMSG").replaceAll("&", "§")); 
					return false;
				}
				p.sendMessage(Config.getString("VerifingPlayer").replaceAll("&", "§").replaceAll("%Player%", Target.getName()));
				new Verifier(p, Target).StartTest();
				int Delayed = Config.getInt("DelayedCMD");
				if(Delayed==0) return true;
				// Block the sender from running the command again until the delay (in seconds) has passed
				Main.getDelayedCMD().add(p);
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
		    		@Override
		    		public void run() {
		    			Main.getDelayedCMD().remove(p);
		    		}
				}, 20*Delayed);
				return true;
			}
		}
		return false;
	}

}
