package net.elrilor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;

/** Starts the mod once, as the host does, in a game folder of its own; finds a screen's widgets as a player sees them. */
public final class TestHost {
    static {
        // Set before FabricLoader is first used below, so every run starts in a new, empty temp
        // folder.
        try {
            System.setProperty("fabric.gameDir", Files.createTempDirectory("elrilor-game").toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Main entrypoints all run before client ones, the order the host uses.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /** Loading this class starts the mod. */
    public static void start() {}

    public static Path config(String name) { return FabricLoader.getInstance().getConfigDir().resolve(name); }

    public static <T extends AbstractWidget> T widget(Screen screen, Class<T> type, String message) {
        // First match wins; no match fails the test with the label.
        return screen.children().stream().filter(type::isInstance).map(type::cast).filter(w -> w.getMessage().getString().equals(message)).findFirst().orElseThrow(() -> new AssertionError("no widget " + message));
    }

    /** The control in the row of the given label. */
    public static AbstractWidget control(Screen screen, String label) {
        List<?> widgets = screen.children();
        // Rows add their label just before their control, so the control is the next child.
        return (AbstractWidget) widgets.get(widgets.indexOf(widget(screen, StringWidget.class, label)) + 1);
    }
}
