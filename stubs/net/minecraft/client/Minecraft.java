// Minecraft stand-in: the client, known by its user
package net.minecraft.client;

public class Minecraft {
	private static Minecraft instance;
	private final User user;
	public Minecraft(String userName) { user = new User(userName); instance = this; }
	public static Minecraft getInstance() { return instance; }
	public User getUser() { return user; }
	public record User(String name) { public String getName() { return name; } }
}
