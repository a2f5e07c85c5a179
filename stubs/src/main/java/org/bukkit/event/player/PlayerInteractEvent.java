// Stand-in for the Minecraft server's API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {
	private final Player Player;
	private final Action Action;

	public PlayerInteractEvent(Player _Player, Action _Action) {
		Player = _Player;
		Action = _Action;
	}

	public Player getPlayer() {
		return Player;
	}

	public Action getAction() {
		return Action;
	}
}
