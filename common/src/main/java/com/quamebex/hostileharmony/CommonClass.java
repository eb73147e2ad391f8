package com.quamebex.hostileharmony;

import com.quamebex.hostileharmony.platform.Services;

/**
 * Shared setup, called by each loader's entry point once its config is registered.
 */
public class CommonClass {

    /**
     * Touching Services here loads the loader's platform and config helpers.
     */
    public static void init() {
        // Reading Services here runs its static setup, which also loads CONFIG, so a missing
        // helper throws during init.
        Constants.LOG.info("{} set up on {} in a {} environment", Constants.MOD_NAME,
                Services.PLATFORM.getPlatformName(), Services.PLATFORM.getEnvironmentName());
    }
}
