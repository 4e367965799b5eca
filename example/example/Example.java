// Example, not part of the mod jar: plays the host (Minecraft with Fabric Loader and Fabric API, as the stand-ins in
// stubs/) for one moment: starts the entrypoints of fabric.mod.json, shows the HUD for a looked-at zombie, then opens
// the Edit World and Create World screens that the mod's mixins add their buttons to.
package example;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.EditWorldScreen;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelStorageSource;

/**
 * Main entrypoints run before client ones, so ElriLorMain has called ElriLorConfig.loadGlobal
 * before any client initializer runs.
 */
public final class Example {
    public static void main(String[] args) {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        Minecraft mc = Minecraft.getInstance();
        mc.level = new Level(true);
        mc.player = new Player(mc.level); // at the origin, facing +z
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, mc.level);
        // Eight blocks along +z puts the zombie on the player's line of sight, so it is the entity
        // being looked at.
        zombie.setPos(0, 0, 8);
        // ADD_MULTIPLIED_TOTAL with 0.5 scales the total by 1.5, so a zombie's default 20 max
        // health becomes 30 and PowerCalculator would give 30 + 3 + 2 = 35.
        zombie.getAttribute(Attributes.MAX_HEALTH).addPermanentModifier(new AttributeModifier(Identifier.fromNamespaceAndPath("elrilor", "health"), 0.5, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        // Health is set after the modifier so that it matches the raised maximum of 30.
        zombie.setHealth(zombie.getMaxHealth());
        mc.level.addFreshEntity(zombie);

        // One end-of-tick event runs before drawing, so tick listeners see the zombie before the
        // HUD is extracted.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
        GuiGraphicsExtractor hud = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH);
        HudElementRegistry.extractAll(hud, DeltaTracker.ONE);
        System.out.println("HUD:");
        // Only text records are printed; substring(5) drops the five-character "text " prefix, and
        // fills, outlines, items, sprites and blits are skipped.
        hud.drawn.stream().filter(line -> line.startsWith("text ")).forEach(line -> System.out.println("  " + line.substring(5)));

        String world = "Example World";
        // The level access points at saves/Example World under the game folder, and the callback
        // ignores whatever result it is given.
        show(mc, new EditWorldScreen(mc, new LevelStorageSource.LevelStorageAccess(loader.getGameDir().resolve("saves").resolve(world)), world, saved -> {}));
        show(mc, new CreateWorldScreen());
    }

    private static void show(Minecraft mc, Screen screen) {
        // setScreenAndShow sets the screen and calls init at the 427 by 240 GUI size before the
        // children are listed.
        mc.setScreenAndShow(screen);
        System.out.println(screen.getTitle().getString() + " buttons:");
        screen.children().stream().filter(w -> w instanceof Button).forEach(w -> System.out.println("  " + ((Button) w).getMessage().getString()));
    }
}
