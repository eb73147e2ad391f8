/*
 * Checks that a settings file holding only spiderHunting false keeps that value and gains the
 * other keys at their defaults. It also checks that the kept false stops a spider from targeting a
 * chicken.
 */
package com.quamebex.hostileharmony;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;

class FabricPartialSettingsTest {

    @Test
    void aPartialSettingsFileKeepsItsValuesAndGetsTheMissingKeys() throws Exception {
        FabricGame.start("{\"spiderHunting\": false}");

        JsonObject settings = FabricGame.written();
        assertFalse(settings.get("spiderHunting").getAsBoolean());
        assertTrue(settings.get("wardenAvoidance").getAsBoolean());
        assertFalse(settings.get("slimeGrowsOnItemConsumption").getAsBoolean());
        // Null means the spider chose no target in its one tick.
        assertNull(FabricGame.spiderTarget(EntityType.CHICKEN));
    }
}
