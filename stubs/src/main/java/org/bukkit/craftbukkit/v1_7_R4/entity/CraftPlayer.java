// Stand-in for the Minecraft server's API.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.io.PrintStream;

import net.minecraft.server.v1_7_R4.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.permissions.*;

public class CraftPlayer implements Player {
	private final PrintStream Out;
	private final String Name;
	private final boolean Op;
	private final EntityPlayer Handle = new EntityPlayer();

	public CraftPlayer(PrintStream _Out, String _Name, int _Ping, boolean _Op) {
		Out = _Out;
		Name = _Name;
		Op = _Op;
		Handle.ping = _Ping;
	}

	public EntityPlayer getHandle() {
		return Handle;
	}

	@Override
	public String getName() {
		return Name;
	}

	@Override
	public void sendMessage(String _Message) {
		Out.println("[" + Name + "] " + _Message);
	}

	@Override
	public boolean hasPermission(Permission _Permission) {
		// Ignores permissions set on the player explicitly, which Bukkit checks before falling
		// back to the default.
		return Op || _Permission.getDefault() != PermissionDefault.OP;
	}

	@Override
	public boolean performCommand(String _Command) {
		return Bukkit.dispatchCommand(this, _Command);
	}
}
