/*
 * Extends the edit-world screen with a button that opens the mod's difficulty editor for the
 * selected world. The handler runs inside the screen's constructor, adds the button to the
 * screen's vertical layout, and points the editor at the world's root folder through the screen's
 * level access.
 */
package net.elrilor.mixin.client;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.worldselection.EditWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.elrilor.client.ElriLorEditScreen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds an "RPG Difficulty..." button to the edit-world screen. The button is added to the layout in the
 * constructor, just before the layout's widgets are visited and registered.
 */
@Mixin(EditWorldScreen.class)
abstract class EditWorldScreenMixin {
    /**
     * Shadowed screen fields: the layout that receives the button, and the storage access for the
     * world being edited.
     */
    @Shadow @Final private LinearLayout layout;
    @Shadow @Final private LevelStorageSource.LevelStorageAccess levelAccess;

    /**
     * Runs at the call to visitWidgets; a button added after that call would not be picked up by
     * that visit.
     */
    @Inject(
        method = "<init>",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/layouts/LinearLayout;visitWidgets(Ljava/util/function/Consumer;)V", shift = At.Shift.BEFORE)
    )
    private void elrilor$addSettingsButton(Minecraft minecraft, LevelStorageSource.LevelStorageAccess access, String name, BooleanConsumer callback, CallbackInfo ci) {
        // The double cast through Object is needed because the mixin class is not declared as a
        // subtype of EditWorldScreen.
        EditWorldScreen self = (EditWorldScreen) (Object) this;

        // The root path is looked up when the button is pressed, and this edit screen is passed in
        // as the parent of the new one.
        Button button = Button.builder(
            Component.literal("RPG Difficulty..."),
            pressed -> minecraft.setScreenAndShow(new ElriLorEditScreen(self, levelAccess.getLevelPath(LevelResource.ROOT)))
        ).width(200).build();
        button.setTooltip(Tooltip.create(Component.literal("Edit the RPG Difficulty settings stored for this world.")));

        // The new button is centred horizontally in the column, like the other entries of the
        // layout.
        layout.addChild(button, settings -> settings.alignHorizontallyCenter());
    }
}
