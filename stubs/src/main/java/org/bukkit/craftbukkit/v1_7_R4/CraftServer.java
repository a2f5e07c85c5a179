// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names, then plays the lines it reads.
package org.bukkit.craftbukkit.v1_7_R4;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {
	private static class Task {
		Runnable Run;
		long Next, Period;
	}

	private final PrintStream Out;
	private final JavaPlugin Plugin;
	private final Map<String, Player> Players = new HashMap<String, Player>();
	private final List<Listener> Listeners = new ArrayList<Listener>();
	private final Map<Integer, Task> Tasks = new TreeMap<Integer, Task>();
	private long Tick;
	private int LastTaskID;

	public CraftServer(File _PluginsFolder, PrintStream _Out) throws ReflectiveOperationException {
		Out = _Out;
		Bukkit.setServer(this);
		Map<String, Object> Description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		Plugin = (JavaPlugin) Class.forName((String) Description.get("main")).newInstance();
		Plugin.init(new File(_PluginsFolder, (String) Description.get("name")), (Map<?, ?>) Description.get("commands"));
		Plugin.onEnable();
	}

	public static void main(String[] _Args) throws Exception {
		CraftServer Server = new CraftServer(new File("plugins"), System.out);
		Scanner In = new Scanner(System.in, "UTF-8");
		while(In.hasNextLine()) Server.run(In.nextLine());
	}

	// One line of input, as README.md tells.
	public void run(String _Line) {
		String[] Words = _Line.split(" ");
		Player Player = getPlayer(Words.length > 1 ? Words[1] : "");
		switch(Words[0]) {
		case "join":
			Players.put(Words[1].toLowerCase(), new CraftPlayer(Out, Words[1], Integer.parseInt(Words[2]), Words.length > 3 && Words[3].equals("op")));
			break;
		case "chat":
			String Text = _Line.split(" ", 3)[2];
			if(!Text.startsWith("/")) break;
			PlayerCommandPreprocessEvent Event = new PlayerCommandPreprocessEvent(Player, Text);
			call(Event);
			if(!Event.isCancelled()) dispatchCommand(Player, Text.substring(1));
			break;
		case "click":
			for(int i = Words.length > 3 ? Integer.parseInt(Words[3]) : 1; i > 0; i--) call(new PlayerInteractEvent(Player, Action.valueOf(Words[2])));
			break;
		case "wait":
			for(int i = 20 * Integer.parseInt(Words[1]); i > 0; i--) tick();
		}
	}

	private void call(Object _Event) {
		for(Listener Listener : Listeners) {
			for(Method Method : Listener.getClass().getMethods()) {
				// Handlers run in registration order when their parameter is exactly the event's
				// class, with none of Bukkit's priorities or ignoreCancelled.
				if(!Method.isAnnotationPresent(EventHandler.class) || Method.getParameterTypes()[0] != _Event.getClass()) continue;
				try {
					Method.invoke(Listener, _Event);
				} catch(ReflectiveOperationException e) {
					// A handler's failure is rethrown here, whereas Bukkit logs it and goes on to
					// the next handler.
					throw new RuntimeException(e);
				}
			}
		}
	}

	private void tick() {
		Tick++;
		for(Integer ID : new ArrayList<Integer>(Tasks.keySet())) {
			Task Task = Tasks.get(ID);
			if(Task == null || Task.Next > Tick) continue;
			if(Task.Period > 0) Task.Next += Task.Period;
			else Tasks.remove(ID);
			Task.Run.run();
		}
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin _Plugin, Runnable _Task, long _Delay, long _Period) {
		Task Task = new Task();
		Task.Run = _Task;
		Task.Next = Tick + _Delay;
		Task.Period = _Period;
		Tasks.put(++LastTaskID, Task);
		return LastTaskID;
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin _Plugin, Runnable _Task, long _Delay) {
		return scheduleSyncRepeatingTask(_Plugin, _Task, _Delay, 0);
	}

	@Override
	public void cancelTask(int _TaskID) {
		Tasks.remove(_TaskID);
	}

	@Override
	public void registerEvents(Listener _Listener, Plugin _Plugin) {
		Listeners.add(_Listener);
	}

	// Runs a command of the plug-in, or prints the line.
	public boolean dispatchCommand(CommandSender _Sender, String _Line) {
		String[] Words = _Line.split(" ");
		PluginCommand Command = Plugin.getCommand(Words[0].toLowerCase());
		if(Command != null) return Command.execute(_Sender, Words[0], Arrays.copyOfRange(Words, 1, Words.length));
		// Commands the plug-in does not own, such as kick, are only printed, whereas Bukkit would
		// run them.
		Out.println(_Sender.getName() + " runs /" + _Line);
		return false;
	}

	/**
	 * Only the whole name matches, ignoring case, unlike CraftBukkit, which also finds a player by
	 * a name prefix.
	 */
	public Player getPlayer(String _Name) {
		return Players.get(_Name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public void sendMessage(String _Message) {
		Out.println("[CONSOLE] " + _Message);
	}
}
