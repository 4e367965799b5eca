/*
 * Tests the power-level client features on a stubbed client. Before each test, a player stands at
 * the origin with a zombie eight blocks ahead. The test fires end-of-tick events so the mod can
 * pick or drop a target. It then reads the HUD by running every registered HUD element into a
 * recorder. The recorder keeps each draw call as a line, such as "text …" or "fill …".
 * PowerLevelOptions is one shared instance, so @AfterEach turns back on the two toggles the tests
 * switch off.
 */
package net.elrilor.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ocey.powerlevel.PowerCalculator;
import com.ocey.powerlevel.PowerLevelOptions;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.util.List;

import net.elrilor.TestHost;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest {
    private static final Minecraft MC = Minecraft.getInstance();
    /**
     * The zombie that most tests look at or hit.
     */
    private LivingEntity zombie;

    /**
     * TestHost loads only once, so later calls do nothing. Closing any open screen lets the HUD
     * draw, and each test gets a fresh client-side level, player and zombie.
     */
    @BeforeEach void world() {
        TestHost.start();
        MC.setScreenAndShow(null);
        MC.level = new Level(true);
        MC.player = new Player(MC.level); // at the origin, facing +z
        zombie = spawn(8);
    }

    /**
     * Only these two options are reset here. The Mod Menu test turns its other four back on by
     * itself.
     */
    @AfterEach void defaults() {
        PowerLevelOptions options = PowerLevelOptions.get();
        options.enabled = options.showDamageIndicator = true;
    }

    /**
     * The mob is added to the level so the mod can find it when it looks for a target.
     */
    private static LivingEntity spawn(double z) {
        LivingEntity mob = new LivingEntity(EntityType.ZOMBIE, MC.level);
        mob.setPos(0, 0, z);
        MC.level.addFreshEntity(mob);
        return mob;
    }

    /**
     * ADD_MULTIPLIED_TOTAL multiplies the total by 1 + amount. For example, 0.5 on a zombie's 20
     * health gives a maximum of 30.
     */
    private static void scale(LivingEntity mob, Holder<Attribute> attribute, String id, double amount) {
        mob.getAttribute(attribute).addPermanentModifier(new AttributeModifier(Identifier.fromNamespaceAndPath("elrilor", id), amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    }

    /**
     * One call is one client tick end. The mod chooses the target and ages it only at these
     * points.
     */
    private static void tick(int ticks) { for (int i = 0; i < ticks; i++) ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(MC); }

    private static List<String> hud() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH);
        HudElementRegistry.extractAll(graphics, DeltaTracker.ONE);
        return graphics.drawn;
    }

    /**
     * Keeps only the text draws and removes the five-character "text " prefix.
     */
    private static List<String> hudText() { return hud().stream().filter(line -> line.startsWith("text ")).map(line -> line.substring(5)).toList(); }

    /**
     * Maximum health becomes 30 (20 × 1.5), and with 6 health left the line reads 6/30. Attack ×2
     * and armor 3 against 2 (×1.5) give the factor lines. With 6 of 30 health left, the bar is
     * drawn in FFD94747.
     */
    @Test void lookedAtMobShowsNameHealthPowerBarAndFactors() {
        scale(zombie, Attributes.MAX_HEALTH, "health", 0.5);
        scale(zombie, Attributes.ATTACK_DAMAGE, "damage", 1.0);
        zombie.getAttribute(Attributes.ARMOR).setBaseValue(3); // no modifier: read against the default armor of 2
        zombie.setHealth(6);
        tick(1);
        assertEquals(List.of("Zombie  6/30  Power 39", "x2.0", "x1.5", "x2.0", "x1.5", "x1.0"), hudText());
        assertTrue(hud().stream().anyMatch(line -> line.startsWith("fill") && line.endsWith("FFD94747")), "low health bar is red");
    }

    @Test void hittingAMobOnTheClientMakesItTheTarget() {
        zombie.setPos(0, 0, -8); // behind the player
        // The zombie is behind the player, so looking ahead finds no target and the HUD is empty.
        tick(1);
        assertEquals(List.of(), hudText());
        // A hit made in a level built with false is ignored, and the target stays unset.
        AttackEntityCallback.EVENT.invoker().interact(MC.player, new Level(false), InteractionHand.MAIN_HAND, zombie, null);
        assertEquals(List.of(), hudText(), "a server-side hit is not the client's");
        // A hit in the client's own level makes the zombie the target, even though it is behind
        // the player.
        AttackEntityCallback.EVENT.invoker().interact(MC.player, MC.level, InteractionHand.MAIN_HAND, zombie, null);
        assertEquals("Zombie  20/20  Power 25", hudText().get(0));
    }

    @Test void targetLingersAfterLookingAwayAndGoesWhenDeadOrOutOfSight() {
        tick(1);
        // A yaw of 180 turns the player to face -z, away from the zombie.
        MC.player.setRot(180, 0);
        tick(34);
        assertFalse(hudText().isEmpty(), "still shown within 35 ticks");
        tick(1);
        assertEquals(List.of(), hudText());

        MC.player.setRot(0, 0);
        tick(1);
        // A dead target disappears at once, with no tick needed.
        zombie.setHealth(0);
        assertEquals(List.of(), hudText());

        // The new zombie at z = 12 is targeted first. A block then fills z 10 to 11 in front of it
        // for one tick. Once the block is cleared and the player turns away, the HUD is empty, so
        // the target was dropped at the blocked tick and did not linger.
        spawn(12);
        tick(1);
        MC.level.solidBlocks.add(new AABB(-1, 0, 10, 1, 3, 11));
        tick(1);
        MC.level.solidBlocks.clear();
        MC.player.setRot(180, 0);
        tick(1);
        assertEquals(List.of(), hudText(), "the target went when it left line of sight");
    }

    /**
     * With the system off, only the name and health are shown, with no power. An open screen hides
     * the HUD. A tick while the damage indicator is off clears the target, so turning the
     * indicator back on shows nothing.
     */
    @Test void optionsAndOpenScreensGovernTheIndicator() {
        PowerLevelOptions options = PowerLevelOptions.get();
        options.enabled = false;
        tick(1);
        assertEquals("Zombie  20/20", hudText().get(0));
        MC.setScreenAndShow(new Screen(Component.literal("Open")) {});
        assertEquals(List.of(), hudText());
        MC.setScreenAndShow(null);
        options.showDamageIndicator = false;
        assertEquals(List.of(), hudText());
        tick(1);
        options.showDamageIndicator = true;
        assertEquals(List.of(), hudText(), "the target was dropped while the indicator was off");
    }

    /**
     * The zombie at z = 8 totals 25. Doubling both health and armor on the second mob raises it to
     * 47.
     */
    @Test void strongerMobHasMorePower() {
        LivingEntity strong = spawn(4);
        scale(strong, Attributes.MAX_HEALTH, "health", 1.0);
        scale(strong, Attributes.ARMOR, "protection", 1.0);
        assertEquals(25, PowerCalculator.calculate(zombie).total());
        assertEquals(47, PowerCalculator.calculate(strong).total());
    }

    /**
     * Each of the six toggles starts on. One press turns it off and writes powerlevel.json
     * straight away. Done writes the file again and returns to the parent screen. Clearing the
     * private cached instance makes the next get() read the file, which shows all six off.
     */
    @Test void modMenuSettingsSaveEachToggleAndSurviveARestart() throws Exception {
        Screen parent = new Screen(Component.literal("Mods")) {};
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        MC.setScreenAndShow(api.getModConfigScreenFactory().create(parent));
        Screen screen = MC.gui.screen();
        assertEquals("RPG Difficulty - Client Settings", screen.getTitle().getString());
        String[] labels = {"Power Level system", "Inventory panel", "Item tooltips", "Count strongest sword", "Count strongest bow", "Damage indicator"};
        String[] fields = {"enabled", "showInventoryPanel", "showItemTooltips", "countBestSword", "countBestBow", "showDamageIndicator"};
        for (int i = 0; i < labels.length; i++) {
            ((CycleButton<?>) TestHost.control(screen, labels[i])).onPress();
            JsonObject saved = new Gson().fromJson(Files.readString(TestHost.config("powerlevel.json")), JsonObject.class);
            assertFalse(saved.get(fields[i]).getAsBoolean(), fields[i]);
        }
        Files.delete(TestHost.config("powerlevel.json"));
        TestHost.widget(screen, Button.class, "gui.done").onPress();
        assertTrue(Files.exists(TestHost.config("powerlevel.json")), "Done saves");
        assertSame(parent, MC.gui.screen());

        var instance = PowerLevelOptions.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a restart: the options are read again from the file
        PowerLevelOptions options = PowerLevelOptions.get();
        assertFalse(options.enabled || options.showInventoryPanel || options.showItemTooltips || options.countBestSword || options.countBestBow || options.showDamageIndicator);
        // These four are switched back on here because @AfterEach restores only enabled and
        // showDamageIndicator.
        options.showInventoryPanel = options.showItemTooltips = options.countBestSword = options.countBestBow = true;
    }
}
