package com.quamebex.hostileharmony;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Central constants shared across the entire mod.
 * Platform-agnostic — no loader-specific API here.
 */
public class Constants {

    /**
     * Logger name comes from MOD_NAME, so log lines are tagged "Hostile Harmony" rather than the
     * mod id.
     */
    public static final String MOD_ID = "hostileharmony";

    public static final String MOD_NAME = "Hostile Harmony";

    /**
     * Shared SLF4J logger.
     * Usage: {@code Constants.LOG.info("Hostile Harmony initialised.")}
     */
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
