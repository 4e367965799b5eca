// Stand-in for Minecraft 26.1 (not the real game): a screen with its widgets; init() runs once, later shows reposition.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected final Minecraft minecraft = Minecraft.getInstance();
    protected final Font font = minecraft.font;
    protected int width, height;
    private boolean initialized;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }
    public List<GuiEventListener> children() { return children; }

    public final void init(int width, int height) {
        this.width = width; this.height = height;
        if (initialized) repositionElements(); else init();
        initialized = true;
    }

    protected void init() {}
    protected void repositionElements() { rebuildWidgets(); }
    protected void rebuildWidgets() { children.clear(); renderables.clear(); init(); }

    /**
     * Unlike Minecraft, which also registers the widget for narration, this stub only adds it to
     * the children and renderables lists.
     */
    protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    public void onClose() { minecraft.setScreenAndShow(null); }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : renderables) r.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }
}
