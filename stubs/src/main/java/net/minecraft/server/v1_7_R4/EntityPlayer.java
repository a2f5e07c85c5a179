// Stand-in for the Minecraft server's API.
package net.minecraft.server.v1_7_R4;

public class EntityPlayer {
	public int ping;
}
