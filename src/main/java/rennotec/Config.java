package rennotec;

import net.neoforged.neoforge.common.ModConfigSpec;

// The mod's config: it has no entries yet
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Built with no entries defined, so this spec holds no settings.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}
