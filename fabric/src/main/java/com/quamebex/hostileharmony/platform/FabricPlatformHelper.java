/*
 * Answers the platform questions for Fabric. The name is fixed, while mod presence and development
 * mode are asked of the FabricLoader singleton on each call.
 */
package com.quamebex.hostileharmony.platform;

import com.quamebex.hostileharmony.platform.services.IPlatformHelper;

import net.fabricmc.loader.api.FabricLoader;

public class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {
        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }
}
