// NeoForge stand-in
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber {
	/**
	 * Elements lack NeoForge's defaults.
	 */
	String modid();
	Bus bus();
	Dist[] value();
	enum Bus { GAME, MOD }
}
