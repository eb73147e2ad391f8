/*
 * Answers the platform questions for NeoForge: a fixed name, whether a mod id is in NeoForge's mod
 * list, and development mode for any launch that is not production.
 */
package com.quamebex.hostileharmony.platform;

import com.quamebex.hostileharmony.platform.services.IPlatformHelper;

import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;

public class NeoForgePlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {
        return "NeoForge";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return !FMLLoader.isProduction();
    }
}
