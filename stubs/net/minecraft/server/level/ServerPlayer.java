// Minecraft stand-in
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final Connection connection = new Connection();
	public ServerPlayer(ServerLevel level) { super(level); }
	/**
	 * Always true here, whatever the connection.
	 */
	public static class Connection { public boolean isAcceptingMessages() { return true; } }
}
