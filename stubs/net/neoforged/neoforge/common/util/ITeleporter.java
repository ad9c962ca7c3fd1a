// NeoForge stand-in
package net.neoforged.neoforge.common.util;

public interface ITeleporter {}
