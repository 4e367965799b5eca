/*
 * Tests the mod's world settings by driving the stubbed game screens and then reading back the
 * JSON files they leave on disk. Each test opens its own screen on the shared client. It finds
 * buttons and boxes by their visible text, and finds a setting's control as the widget placed
 * right after that setting's label. All tests share one temporary game folder, started once by
 * TestHost. So files such as elrilor-pending/__latest_new_world__.json carry over from one test to
 * the next. The tests cover the create and edit world buttons, the settings tabs, the global file,
 * dimension defaults, pending saves and the screen accessor.
 */
package net.elrilor;

import static net.elrilor.TestHost.control;
import static net.elrilor.TestHost.widget;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;

import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.elrilor.client.ElriLorEditScreen;
import net.elrilor.client.ElriLorSettingsScreen;
import net.elrilor.client.ElriLorWorldPanel;
import net.elrilor.client.WorldCreationConfig;
import net.elrilor.data.DimensionDifficulty;
import net.elrilor.mixin.client.ScreenAccessor;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.EditWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.storage.LevelStorageSource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorldSettingsTest {
    /**
     * The single client instance. Its open screen stays open between tests, so each test opens the
     * screen it needs first.
     */
    private static final Minecraft MC = Minecraft.getInstance();

    /**
     * Loading TestHost runs the main and client entrypoints once, in a new temporary game folder
     * that every test in the run shares.
     */
    @BeforeAll static void start() { TestHost.start(); }

    /**
     * Reads the file straight from disk with plain Gson, so each assertion checks what was saved
     * and not what the mod holds in memory.
     */
    private static ElriLorConfig read(Path file) throws Exception { return new Gson().fromJson(Files.readString(file), ElriLorConfig.class); }

    /**
     * Opening the create screen writes "New World.json" at once. Renaming to "Dragon Keep" writes
     * that folder's file. Setting the distance to 450 updates both that file and
     * __latest_new_world__. Done writes the file again and goes back to the create screen.
     */
    @Test void createWorldButtonEditsThePendingConfigOfTheTargetFolder() throws Exception {
        Path pending = TestHost.config("elrilor-pending");
        CreateWorldScreen create = new CreateWorldScreen();
        MC.setScreenAndShow(create);
        // 300 is the increasingDistance of a new ElriLorConfig, as the global tests also show.
        assertEquals(300, read(pending.resolve("New World.json")).increasingDistance, "written at once, on fresh defaults");
        widget(create, Button.class, "RPG Difficulty Settings").onPress();
        Screen settings = MC.gui.screen();
        assertInstanceOf(ElriLorSettingsScreen.class, settings);

        // The name box is found by its current text, because an EditBox's message is its value.
        widget(create, EditBox.class, "New World").setValue("Dragon Keep");
        assertTrue(Files.exists(pending.resolve("Dragon Keep.json")), "a rename writes the new folder's file");
        ((EditBox) control(settings, "Distance interval")).setValue("450");
        assertEquals(450, read(pending.resolve("Dragon Keep.json")).increasingDistance);
        assertEquals(450, read(pending.resolve("__latest_new_world__.json")).increasingDistance);
        // Removing the file first proves that Done writes it again, rather than the test finding
        // the file left over from the edit.
        Files.delete(pending.resolve("Dragon Keep.json"));
        widget(settings, Button.class, "gui.done").onPress();
        assertTrue(Files.exists(pending.resolve("Dragon Keep.json")), "Done saves");
        assertSame(create, MC.gui.screen());
    }

    /**
     * The "Legacy" folder has no stored file, so pressing the button writes one with every checked
     * value off or zero, not the 300 default. The Enabled toggle then saves at once. The "Kept"
     * folder already holds its own file, and the screen shows the 777 stored there.
     */
    @Test void editWorldButtonOpensThatWorldsSettings() throws Exception {
        Path legacy = FabricLoader.getInstance().getGameDir().resolve("saves/Legacy");
        Button button = editWorldButton(legacy);
        assertEquals("Edit the RPG Difficulty settings stored for this world.", button.getTooltip().message().getString());
        button.onPress();
        ElriLorConfig written = read(legacy.resolve("elrilor.json"));
        assertFalse(written.enabled || written.extraXP);
        assertEquals(0, written.increasingDistance);
        assertEquals(0, written.maxFactorHealth);
        CycleButton<?> enabled = (CycleButton<?>) control(MC.gui.screen(), "Enabled");
        assertEquals("OFF", enabled.getMessage().getString());
        enabled.onPress();
        assertTrue(read(legacy.resolve("elrilor.json")).enabled);

        Path kept = FabricLoader.getInstance().getGameDir().resolve("saves/Kept");
        ElriLorConfig own = new ElriLorConfig();
        own.increasingDistance = 777;
        // This is saved before the screen opens, so the 777 can only reach the box if the screen
        // reads the world's file.
        ElriLorConfig.save(kept.resolve("elrilor.json"), own);
        editWorldButton(kept).onPress();
        assertInstanceOf(ElriLorEditScreen.class, MC.gui.screen());
        assertEquals("777", ((EditBox) control(MC.gui.screen(), "Distance interval")).getValue());
    }

    /**
     * The folder's last name component serves as the world name, and the save callback does
     * nothing.
     */
    private static Button editWorldButton(Path world) {
        EditWorldScreen edit = new EditWorldScreen(MC, new LevelStorageSource.LevelStorageAccess(world), world.getFileName().toString(), saved -> {});
        MC.setScreenAndShow(edit);
        return widget(edit, Button.class, "RPG Difficulty...");
    }

    /**
     * For each of the five tabs, the panel is taken to be the widgets after the heading label that
     * carries the tab's name. Those widgets are read in rows of three: label, control, and a help
     * widget whose tooltip must not be blank. The row count must equal the number of instance
     * fields in ElriLorConfig.
     */
    @Test void everyTabListsItsSettingsAndStoresValidEdits() {
        ElriLorConfig config = new ElriLorConfig();
        int[] saves = {0};
        Screen screen = new ElriLorSettingsScreen(null, config, () -> saves[0]++);
        MC.setScreenAndShow(screen);
        List<String> labels = new ArrayList<>();
        for (String tab : List.of("Creepers", "Mobs", "Gear", "Phantoms", "Illagers")) {
            widget(screen, Button.class, tab).onPress();
            // The instanceof check skips the tab button that has the same text, so dropWhile stops
            // at the heading label. skip(1) then drops that heading.
            List<AbstractWidget> panel = screen.children().stream().map(AbstractWidget.class::cast).dropWhile(w -> !w.getMessage().getString().equals(tab) || !(w instanceof StringWidget)).skip(1).toList();
            // row + 2 < size keeps only complete rows. For example, 7 widgets give rows at 0 and
            // 3, and the last widget is left out.
            for (int row = 0; row + 2 < panel.size(); row += 3) {
                labels.add(tab + "/" + panel.get(row).getMessage().getString());
                assertFalse(panel.get(row + 2).getTooltip().message().getString().isBlank(), "help of " + labels.get(labels.size() - 1));
            }
        }
        // getFields returns only public fields, so this counts public instance fields only.
        long settings = Arrays.stream(ElriLorConfig.class.getFields()).filter(f -> !Modifier.isStatic(f.getModifiers())).count();
        assertEquals(settings, labels.size(), "every setting has a row");
        // In both tabs, "Time interval" must be the row directly before "Time factor".
        assertEquals(labels.indexOf("Creepers/Time factor") - 1, labels.indexOf("Creepers/Time interval"));
        assertEquals(labels.indexOf("Mobs/Time factor") - 1, labels.indexOf("Mobs/Time interval"));

        EditBox chance = (EditBox) control(screen, "Maximum raid power");
        // "twelve" is not a number, so maxRaidPower keeps its default of 12.0 and the save
        // callback is not run.
        chance.setValue("twelve");
        assertEquals(12.0, config.maxRaidPower);
        assertEquals(0, saves[0], "text that is not a number changes nothing");
        chance.setValue("20.5");
        assertEquals(20.5, config.maxRaidPower);
        ((CycleButton<?>) control(screen, "Enable raid scaling")).onPress();
        assertFalse(config.raidScalingEnabled);
        // Two saves are counted: the valid 20.5 edit and the toggle. The rejected text added none.
        assertEquals(2, saves[0]);
    }

    /**
     * If a file holds only increasingDistance 5, it reads as 5 and is saved back with the other
     * values filled in (distanceFactor 0.1). If the file is not valid JSON, it loads the defaults
     * (300).
     */
    @Test void globalConfigIsCreatedReadBackOrDefaultedWhenBroken() throws Exception {
        Path file = ElriLorConfig.globalPath();
        assertTrue(Files.exists(file), "the main entrypoint created it");
        Files.writeString(file, "{\"increasingDistance\": 5}");
        assertEquals(5, ElriLorConfig.loadGlobal().increasingDistance);
        assertEquals(0.1, read(file).distanceFactor, "missing values are filled in and saved");
        Files.writeString(file, "{ not json");
        assertEquals(300, ElriLorConfig.loadGlobal().increasingDistance);

        // The copy is a separate object, so setting 9 on it leaves the original at 300.
        ElriLorConfig config = new ElriLorConfig(), copy = config.copy();
        copy.increasingDistance = 9;
        assertEquals(300, config.increasingDistance);
        ElriLorConfig.saveGlobal(copy);
        assertEquals(9, ElriLorConfig.loadGlobal().increasingDistance);
    }

    /**
     * defaults() takes the global values and sets the dimension id. fill() keeps the
     * startingHeight of 10 that was already set and takes the heightFactor of 0.7 from global.
     */
    @Test void dimensionDefaultsCopyTheGlobalValuesAndFillOnlyTheGaps() {
        ElriLorConfig global = new ElriLorConfig();
        global.heightFactor = 0.7;
        DimensionDifficulty nether = DimensionDifficulty.defaults("minecraft:the_nether", global);
        assertEquals("minecraft:the_nether", nether.dimension);
        assertEquals(0.7, nether.heightFactor);
        assertEquals(300, nether.increasingDistance);
        DimensionDifficulty end = new DimensionDifficulty();
        end.startingHeight = 10;
        end.fill(global);
        assertEquals(10, end.startingHeight);
        assertEquals(0.7, end.heightFactor);
        assertTrue(end.negativeHeightIncreasion);
    }

    /**
     * A panel bound to the name "Bound World" saves to that folder's file. A panel whose config
     * has distance 1 saves nothing when its name is blank, and nothing when it is not bound at
     * all. So __latest_new_world__ still holds 300, and no " .json" file exists.
     */
    @Test void boundPanelSavesToItsFolderAndUnboundOrBlankWriteNothing() throws Exception {
        Path pending = TestHost.config("elrilor-pending");
        ElriLorWorldPanel bound = panel(new ElriLorConfig());
        WorldCreationConfig.bindPendingSaver(bound, () -> "Bound World");
        WorldCreationConfig.savePanel(bound);
        assertTrue(Files.exists(pending.resolve("Bound World.json")));
        ElriLorConfig marked = new ElriLorConfig();
        marked.increasingDistance = 1;
        ElriLorWorldPanel blank = panel(marked);
        WorldCreationConfig.bindPendingSaver(blank, () -> " ");
        WorldCreationConfig.savePanel(blank);
        WorldCreationConfig.savePanel(panel(marked));
        assertEquals(300, read(pending.resolve("__latest_new_world__.json")).increasingDistance);
        assertFalse(Files.exists(pending.resolve(" .json")));
    }

    /**
     * The panel gets a save callback that does nothing, a width of 100, and starts on the MOBS
     * tab.
     */
    private static ElriLorWorldPanel panel(ElriLorConfig config) { return new ElriLorWorldPanel(config, () -> {}, 100, ElriLorWorldPanel.Tab.MOBS); }

    /**
     * The accessor's add method must put the button into a bare screen's children, and that button
     * must be the only child.
     */
    @Test void screenAccessorAddsAWidget() {
        Screen screen = new Screen(Component.literal("Any")) {};
        Button button = Button.builder(Component.literal("Added"), b -> {}).build();
        ((ScreenAccessor) screen).elrilor$addRenderableWidget(button);
        assertEquals(List.of(button), screen.children());
    }
}
