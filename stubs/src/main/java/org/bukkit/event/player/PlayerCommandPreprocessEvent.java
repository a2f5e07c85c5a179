// Stand-in for the Minecraft server's API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent {
	private final Player Player;
	private final String Message;
	private boolean Cancelled;

	public PlayerCommandPreprocessEvent(Player _Player, String _Message) {
		Player = _Player;
		Message = _Message;
	}

	public Player getPlayer() {
		return Player;
	}

	public String getMessage() {
		return Message;
	}

	public boolean isCancelled() {
		return Cancelled;
	}

	public void setCancelled(boolean _Cancelled) {
		Cancelled = _Cancelled;
	}
}
