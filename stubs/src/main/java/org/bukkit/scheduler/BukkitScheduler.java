// Stand-in for the Minecraft server's API.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	int scheduleSyncDelayedTask(Plugin _Plugin, Runnable _Task, long _Delay);
	int scheduleSyncRepeatingTask(Plugin _Plugin, Runnable _Task, long _Delay, long _Period);
	void cancelTask(int _TaskID);
}
