/*
 * Answers the platform questions for Forge. The name is fixed, mod presence comes from the loaded
 * mod list, and development mode is the inverse of FML's production flag.
 */
package com.quamebex.hostileharmony.platform;

import com.quamebex.hostileharmony.platform.services.IPlatformHelper;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLLoader;

public class ForgePlatformHelper implements IPlatformHelper
{
    @Override
    public String getPlatformName() { return "Forge"; }

    @Override
    public boolean isModLoaded(String modId) { return ModList.get().isLoaded(modId); }

    @Override
    public boolean isDevelopmentEnvironment() { return !FMLLoader.isProduction(); }
}
