// Stand-in for Fabric API (not the real library): HUD elements in order; extractAll is the host's HUD pass.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    public static void addLast(Identifier id, HudElement element) { ELEMENTS.put(id, element); }
    public static void extractAll(GuiGraphicsExtractor graphics, DeltaTracker tracker) { ELEMENTS.values().forEach(e -> e.extractRenderState(graphics, tracker)); }
}
