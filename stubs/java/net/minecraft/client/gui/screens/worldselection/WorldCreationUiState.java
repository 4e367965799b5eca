// Stand-in for Minecraft 26.1 (not the real game): the Create World choices; the target folder follows the world's name.
package net.minecraft.client.gui.screens.worldselection;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class WorldCreationUiState {
    private final List<Consumer<WorldCreationUiState>> listeners = new ArrayList<>();
    private String name = "New World";

    public String getName() { return name; }
    public String getTargetFolder() { String folder = name.trim().replaceAll("[\\\\/:*?\"<>|.]", "_"); return folder.isEmpty() ? "World" : folder; }
    public void addListener(Consumer<WorldCreationUiState> listener) { listeners.add(listener); }

    public void setName(String name) {
        this.name = name;
        listeners.forEach(l -> l.accept(this));
    }
}
