// Stand-in for Fabric Loader (not the real loader): the game folder (system property fabric.gameDir, else the working
// folder), its config folder, and the entrypoints that fabric.mod.json names.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getGameDir() { return Path.of(System.getProperty("fabric.gameDir", ".")); }
    public Path getConfigDir() { return getGameDir().resolve("config"); }

    /** The mod's fabric.mod.json, read from the class path. */
    public JsonObject metadata() {
        try (Reader in = new InputStreamReader(FabricLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
    }

    /** Creates each class that fabric.mod.json lists under the entrypoint key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        JsonObject all = metadata().getAsJsonObject("entrypoints");
        if (all == null || !all.has(key)) return entrypoints;
        for (JsonElement name : all.getAsJsonArray(key)) {
            try {
                entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
        return entrypoints;
    }
}
