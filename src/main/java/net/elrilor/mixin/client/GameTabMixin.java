/*
 * Adds a difficulty-settings button to the Game tab of the create-world screen. The tab's row
 * helper is captured when the constructor stores it, then used once the constructor finishes to
 * add the button. One fresh config object backs both the settings screen and a save action, and
 * that action writes it as pending for the world's target folder at once and again on every
 * UI-state change.
 */
package net.elrilor.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.elrilor.ElriLorConfig;
import net.elrilor.client.ElriLorSettingsScreen;
import net.elrilor.client.WorldCreationConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injects a settings button into the Create World Game tab, using the tab's row helper captured from the
 * constructor.
 */
@Mixin(targets = "net.minecraft.client.gui.screens.worldselection.CreateWorldScreen$GameTab")
abstract class GameTabMixin {

    /**
     * Set by captureRows during construction and read in addSettingsButton at the constructor's
     * tail.
     */
    @Unique private GridLayout.RowHelper rows;

    /**
     * Intercepts the first RowHelper local stored in the constructor and returns it unchanged,
     * only recording it.
     */
    @ModifyVariable(method = "<init>", at = @At("STORE"), ordinal = 0)
    private GridLayout.RowHelper elrilor$captureRows(GridLayout.RowHelper h) {
        rows = h;
        return h;
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void elrilor$addSettingsButton(CreateWorldScreen screen, CallbackInfo ci) {
        if (rows == null) return; // no row helper captured → no-op

        // The settings screen edits this same instance, so whatever the user changes there is what
        // save writes.
        ElriLorConfig c = WorldCreationConfig.fresh();
        // The target folder is read on each run, so a save always goes to the folder the UI state
        // names at that moment.
        Runnable save = () -> WorldCreationConfig.savePending(screen.getUiState().getTargetFolder(), c);

        rows.addChild(Button.builder(Component.literal("RPG Difficulty Settings"), b ->
                        Minecraft.getInstance().setScreenAndShow(new ElriLorSettingsScreen(screen, c, save)))
                .width(210).build());

        save.run(); // seed the pending folder right away
        // Re-saves after any UI-state change, so that a change of target folder leaves the pending
        // config under the current one.
        screen.getUiState().addListener(s -> save.run());
    }
}
