package com.quamebex.hostileharmony.platform;

import com.quamebex.hostileharmony.Constants;
import com.quamebex.hostileharmony.platform.services.IConfigHelper;
import com.quamebex.hostileharmony.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

/**
 * Finds the running loader's helpers, each named in that loader's META-INF/services; loaded once,
 * when this class is first used.
 */
public class Services
{
    /**
     * Static fields load in order, so PLATFORM is found before CONFIG, and a failure in either
     * stops the class from initializing.
     */
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    public static final IConfigHelper CONFIG = load(IConfigHelper.class);

    /**
     * A loader without an implementation is a packaging error, so it fails here rather than later.
     */
    public static <T> T load(Class<T> clazz)
    {
        // findFirst uses the first provider found, so any further implementations are ignored.
        T service = ServiceLoader.load(clazz).findFirst()
                .orElseThrow(() -> new IllegalStateException("No implementation of " + clazz.getName() + " found"));
        Constants.LOG.debug("Loaded {} for service {}", service, clazz);
        return service;
    }
}
