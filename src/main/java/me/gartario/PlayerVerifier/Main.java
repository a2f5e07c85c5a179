/*
 * Plugin entry point that holds state shared by the command and the tests: a map from players
 * under test to their recorded clicks, and a list of senders in command cooldown. onEnable must
 * run first, because getPlugin returns the instance it stores and CMD and Verifier read the config
 * through it. Its listeners let a configured alias stand in for /playerverifier, and they count
 * left clicks for any player who has an entry in the click map.
 */
package me.gartario.PlayerVerifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * A key exists only while a test runs: setClicks adds it, Verifier removes it at evaluation,
	 * and each left click in between appends 1.
	 */
	private static Map<Player, List<Integer>> ClickerTest = new HashMap<Player, List<Integer>>();
	private static List<Player> DelayedCMD = new ArrayList<Player>();
	private static Main instance;
	
	@Override
	public void onEnable() {
		instance = this;
		saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
		getCommand("playerverifier").setExecutor(new CMD());
		getLogger().info("PlayerVerifier enabled!");
	}
	
	public static Main getPlugin() {
		return instance;
	}
	
	public static List<Integer> getClicks(Player _Player) {
		return ClickerTest.get(_Player);
	}
	
	public static Map<Player, List<Integer>> getClicks() {
		return ClickerTest;
	}
	
	public static List<Player> getDelayedCMD() {
		return DelayedCMD;
	}
	
	/**
	 * Replaces any earlier list, so starting a new test on the same player resets their count.
	 */
	public static void setClicks(Player _Player) {
		ClickerTest.put(_Player, new ArrayList<Integer>());
	}
	
	// Redirects the configured command alias to /playerverifier
	@EventHandler
	public void on(PlayerCommandPreprocessEvent e) {
		Player Player = e.getPlayer();
		String Message = e.getMessage();
		FileConfiguration Config = Main.getPlugin().getConfig();
		if(Message.startsWith("/")) {
			String[] Splitted = Message.split(" ");
			// Compares the first word without its slash, ignoring case; with alias pv, '/PV Steve'
			// is cancelled and rerun as 'playerverifier Steve'.
			if(Splitted[0].substring(1).equalsIgnoreCase(Config.getString("CommandAlias"))) {
				e.setCancelled(true);
				if(Main.getDelayedCMD().contains(Player)) {
					Player.sendMessage(Config.getString("DelayedMSG").replaceAll("&", "§")); 
					return;
				}
				String args = "";
				int i=0;
				// Skips the first word and prefixes each later word with a space, so the result
				// appends directly to the command name.
				for(String arg : Splitted) {
					if(i!=0) args+=" "+arg;
					else i++;
				}
				Player.performCommand("playerverifier"+args);
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void on(PlayerInteractEvent e) {
        Player Player = e.getPlayer();
        Action _Action = e.getAction();
        if(_Action == Action.LEFT_CLICK_AIR || _Action == Action.LEFT_CLICK_BLOCK) {
            // Left clicks by players with no test running are ignored.
            if(ClickerTest.containsKey(Player)) {
                List<Integer> Clicks = ClickerTest.get(Player);
                ClickerTest.remove(Player);
                Clicks.add(1);
                ClickerTest.put(Player, Clicks);
            }
        }
    }
}
