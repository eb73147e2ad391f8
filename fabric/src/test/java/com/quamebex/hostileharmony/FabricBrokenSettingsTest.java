/*
 * Checks that an unparsable settings file is written again with defaults. After that,
 * spiderHunting reads true and a spider targets a chicken.
 */
package com.quamebex.hostileharmony;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;

class FabricBrokenSettingsTest {

    @Test
    void aBrokenSettingsFileIsWrittenAgainWithTheDefaults() throws Exception {
        // The boolean is cut off partway through, so the JSON cannot be parsed.
        FabricGame.start("{ \"spiderHunting\": fals");

        assertTrue(FabricGame.written().get("spiderHunting").getAsBoolean());
        assertNotNull(FabricGame.spiderTarget(EntityType.CHICKEN));
    }
}
