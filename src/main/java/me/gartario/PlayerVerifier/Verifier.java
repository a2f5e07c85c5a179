/*
 * Runs one timed check on a target player and reports it to the player who asked. It samples the
 * target's ping once per second and counts their left clicks through Main's shared click map, then
 * averages both. CheckCondition tests the click average against a configured expression.
 * ReportResult sends both averages to the sender and may run a configured console command or
 * message on the target. The scheduled task cancels itself by its stored id.
 */
package me.gartario.PlayerVerifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Verifier {
	private Player Sender, Target;
	private Map<String, Integer> Result;
	private int TaskID;
	
	public Verifier(Player _Sender, Player _Target) {
		this.Sender = _Sender;
		this.Target = _Target;
		Result = new HashMap<String, Integer>();
	}
	
	@SuppressWarnings("deprecation")
	public void StartTest() {
		final List<Integer> Pings = new ArrayList<>();
		Main.setClicks(Target);
		// Samples the ping once per second; after the samples are taken the averages are computed
		this.TaskID = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
			// Runs with Count 0 to 9 take a ping sample and the eleventh run evaluates, so Pings
			// holds 10 values and is never empty.
			private int Count = 0;
			@Override
			public void run() {
				if(Count>=10) {
					int ClickValue = 0;
					int PingValue = 0;
					if(Main.getClicks(Target)!=null && !Main.getClicks(Target).isEmpty()) {
						if(Main.getClicks().containsKey(Target))
							for(Integer Click : Main.getClicks(Target)) {
								ClickValue+=Click;
							}
					}
					
					for(Integer Ping : Pings) {
						PingValue+=Ping;
					}
					// Divides by 10 whatever the sample count, giving clicks per second over about
					// ten seconds, truncated: 57 clicks give 5.
					int ClicksAverage = ClickValue/10;
					int PingsAverage = PingValue/Pings.size();
					Result.put("Click", ClicksAverage);
					Result.put("Ping", PingsAverage);
					// Removing the key stops the click listener from recording further clicks for
					// the target.
					Main.getClicks().remove(Target);
					Bukkit.getScheduler().cancelTask(TaskID);
					ReportResult();
					return;
				}
				CraftPlayer c = (CraftPlayer) Target;
				int Ping = c.getHandle().ping;
				Pings.add(Ping);
				Count++;
			}
		}, 1, 20);
	}
	
	private void ReportResult() {
		FileConfiguration Config = Main.getPlugin().getConfig();
		List<String> Messages = Config.getStringList("Informations");
		// With no message lines the method returns before the condition is checked, so the
		// configured action does not run either.
		if(Messages==null || Messages.isEmpty()) return;
		boolean State = CheckCondition();
		if(State) {
			// Action format is "cmd:<command>" or "msg:<message>"
			String ActionStr = Config.getString("Checks.CPS.Action");
			// Limit 2 keeps colons inside the payload, so 'cmd:kick %Player% reason: spam' yields
			// 'kick %Player% reason: spam'.
			String[] Action = ActionStr.split(":", 2);
			if(Action[0].equalsIgnoreCase("cmd")) {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Action[1].replaceAll("%Player%", Target.getName()));
			} else if(Action[0].equalsIgnoreCase("msg")) {
				Target.sendMessage(Action[1].replaceAll("&", "§"));
			}
		}
		// Looks up State.IFTRUE or State.IFFALSE.
		String StateStr = Config.getString("State.IF"+String.valueOf(State).toUpperCase());
		for(String Line : Messages) {
			Sender.sendMessage(Line.replaceAll("%ClickAverage%", Result.get("Click")+"").replaceAll("%PingAverage%", Result.get("Ping")+"").replaceAll("%State%", StateStr).replaceAll("&", "§"));
		}
	}
	
	private boolean CheckCondition() {
		FileConfiguration Config = Main.getPlugin().getConfig();
		String Condition = Config.getString("Checks.CPS.When");
		int Clicks = Result.get("Click");
		// Tries ' > ', then ' < ', then ' = ', and any other form returns false; 'CPS > 12' with
		// an average of 15 becomes 15 > 12.0, which is true.
		if(Condition.contains(" > ")) {
			String[] Split = Condition.split(" > ");
			int CPS = Integer.valueOf(Split[0].replaceAll("CPS", Clicks+""));
			double Value = Double.valueOf(Split[1]);
			if(CPS>Value)
				return true;
			else
				return false;
		} else if(Condition.contains(" < ")) {
			String[] Split = Condition.split(" < ");
			int CPS = Integer.valueOf(Split[0].replaceAll("CPS", Clicks+""));
			double Value = Double.valueOf(Split[1]);
			if(CPS<Value)
				return true;
			else
				return false;
		} else if(Condition.contains(" = ")) {
			String[] Split = Condition.split(" = ");
			int CPS = Integer.valueOf(Split[0].replaceAll("CPS", Clicks+""));
			double Value = Double.valueOf(Split[1]);
			if(CPS==Value)
				return true;
			else
				return false;
		}
		return false;
	}
}
