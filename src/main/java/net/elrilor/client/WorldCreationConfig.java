/*
 * Keeps settings for a world that does not exist yet as JSON files in an elrilor-pending folder
 * under the config directory. A panel is bound to a supplier of its target folder name, and
 * savePanel uses that binding to write a per-folder file plus a shared latest file. The
 * WeakHashMap lets a binding go once its panel is no longer otherwise referenced.
 */
package net.elrilor.client;

import java.nio.file.Path;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;
import net.elrilor.ElriLorConfig;

public final class WorldCreationConfig {
	private static final Map<ElriLorWorldPanel, Binding> BINDINGS = new WeakHashMap<>();
	private WorldCreationConfig() {}
	public static ElriLorConfig fresh() { return new ElriLorConfig(); }

	public static void bindPendingSaver(ElriLorWorldPanel panel, Supplier<String> targetFolder) {
		BINDINGS.put(panel, new Binding(targetFolder));
	}

	/// Saves a bound panel's config to the pending file of its target world folder.
	public static void savePanel(ElriLorWorldPanel panel) {
		// The folder name is read at save time, so a name changed before the save is honored.
		// Unbound panels are not saved.
		Binding binding = BINDINGS.get(panel); if (binding != null) savePending(binding.folder.get(), panel.config());
	}

	public static void savePending(String targetFolder, ElriLorConfig config) {
		// A null or blank name skips both writes.
		if (targetFolder == null || targetFolder.isBlank()) return;
		Path dir = FabricLoader.getInstance().getConfigDir().resolve("elrilor-pending");
		Path file = dir.resolve(targetFolder + ".json");
		ElriLorConfig.save(file, config);
		ElriLorConfig.save(dir.resolve("__latest_new_world__.json"), config);
	}

	private record Binding(Supplier<String> folder) {}
}
