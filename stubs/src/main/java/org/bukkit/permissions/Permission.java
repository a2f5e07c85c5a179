// Stand-in for the Minecraft server's API.
package org.bukkit.permissions;

public class Permission {
	private final PermissionDefault Default;

	public Permission(String _Name, PermissionDefault _Default) {
		Default = _Default;
	}

	public PermissionDefault getDefault() {
		return Default;
	}
}
