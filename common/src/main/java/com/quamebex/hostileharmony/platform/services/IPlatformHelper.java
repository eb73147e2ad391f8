package com.quamebex.hostileharmony.platform.services;

/**
 * Abstraction for platform-specific operations (mod loading, environment detection).
 */
public interface IPlatformHelper
{
    /**
     * Gets the name of the current mod loader platform.
     */
    String getPlatformName();

    /**
     * Checks if a mod is loaded by its mod ID.
     */
    boolean isModLoaded(String modId);

    /**
     * Checks if we're running in a development environment.
     */
    boolean isDevelopmentEnvironment();

    /**
     * Gets the name of the current environment (dev or production).
     */
    default String getEnvironmentName()
    {
        // Anything not flagged as a development environment reports "production".
        return isDevelopmentEnvironment() ? "development" : "production";
    }
}
