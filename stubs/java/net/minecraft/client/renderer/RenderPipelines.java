// Stand-in for Minecraft 26.1 (not the real game): render pipelines, named only.
package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

public final class RenderPipelines {
    public static final Identifier GUI_TEXTURED = Identifier.withDefaultNamespace("pipeline/gui_textured");
}
