/*
 * Holds six client switches as public fields that Gson maps to and from powerlevel.json in the
 * config folder. get loads one shared instance on its first call and returns that same object
 * afterwards. save writes it back pretty-printed, creating the folder first, so callers change
 * fields on get()'s object and then call save.
 */
package com.ocey.powerlevel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import net.elrilor.ElriLorMain;
import net.fabricmc.loader.api.FabricLoader;

/** Client options of the power level system and HUD, kept in the Fabric config folder. */
public final class PowerLevelOptions {
    public boolean enabled = true;
    public boolean showInventoryPanel = true;
    public boolean showItemTooltips = true;
    public boolean countBestSword = true;
    public boolean countBestBow = true;
    public boolean showDamageIndicator = true;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static PowerLevelOptions instance;
    private static Path path() { return FabricLoader.getInstance().getConfigDir().resolve("powerlevel.json"); }
    public static PowerLevelOptions get() {
        // A missing file, unreadable JSON or a file holding null all end on defaults, with
        // failures logged. Keys absent from the file keep their field defaults, because Gson
        // builds through the no-argument constructor.
        if (instance == null) { Path path = path(); try { instance = Files.exists(path) ? GSON.fromJson(Files.readString(path), PowerLevelOptions.class) : null; } catch (Exception e) { ElriLorMain.LOGGER.error("Could not load power level options from {}", path, e); } if (instance == null) instance = new PowerLevelOptions(); }
        return instance;
    }
    public static void save() { try { Files.createDirectories(path().getParent()); Files.writeString(path(), GSON.toJson(get())); } catch (Exception e) { ElriLorMain.LOGGER.error("Could not save power level options to {}", path(), e); } }
}
