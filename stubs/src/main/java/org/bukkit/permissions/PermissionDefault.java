// Stand-in for the Minecraft server's API.
package org.bukkit.permissions;

public enum PermissionDefault {
	OP
}
