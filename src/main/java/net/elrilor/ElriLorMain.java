/*
 * Run as a ModInitializer, it calls ElriLorConfig.loadGlobal on init; LOGGER is the shared
 * "elrilor" logger.
 */
package net.elrilor;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ElriLorMain implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("elrilor");

    @Override public void onInitialize() { ElriLorConfig.loadGlobal(); }
}
