// Minecraft stand-in: plain text; a translatable one gives its key
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
	private final StringBuilder text;
	private Component(String text) { this.text = new StringBuilder(text); }
	public static Component literal(String text) { return new Component(text); }
	public static Component translatable(String key) { return new Component(key); }
	public Component append(Component c) { text.append(c.getString()); return this; }
	/**
	 * The style is dropped here, unlike Minecraft.
	 */
	public Component withStyle(ChatFormatting f) { return this; }
	public String getString() { return text.toString(); }
}
