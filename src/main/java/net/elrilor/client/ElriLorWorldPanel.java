/*
 * Builds the scrollable body of one settings tab: a title row, then one row per setting holding a
 * label, an editor and a "?" button that carries the help text as a tooltip. The constructor only
 * stores its inputs. build fills the grid by calling the method for the chosen tab, then wraps the
 * grid in a fixed-height scroll area. Each editor writes straight into a public field of the
 * shared config and then runs the supplied saver, so the config object is changed in place while
 * the screen is open.
 */
package net.elrilor.client;

import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.IntConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ScrollableLayout;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.network.chat.Component;
import net.elrilor.ElriLorConfig;

/**
 * Scrollable settings panel for one tab of the world difficulty config. Every edit is
 * written to the config and saved immediately.
 */
public final class ElriLorWorldPanel {
	/**
	 * WIDTH sets both the title row and the scroll area. The three columns (158 + 104 + 20) plus
	 * two 6-pixel gaps take 294 pixels of it.
	 */
	private static final int WIDTH = 310;
	private static final int LABEL_WIDTH = 158;
	private static final int CONTROL_WIDTH = 104;
	private static final int HELP_WIDTH = 20;

	private final ElriLorConfig config;
	private final Runnable saver;
	private final Font font;
	private final int height;
	private final Tab tab;
	/**
	 * Puts 4 pixels between rows and 6 between columns.
	 */
	private final GridLayout content = new GridLayout().rowSpacing(4).columnSpacing(6);
	/**
	 * The helper puts each added child in the next cell and starts a new row after three columns.
	 * Every setting must therefore add exactly three widgets, or later labels slide into the wrong
	 * column. A child given a span of 3 fills a whole row.
	 */
	private final GridLayout.RowHelper rows = content.createRowHelper(3);

	/**
	 * height later becomes both the minimum and the maximum height of the scroll area. The font
	 * comes from the running client, so the client must exist when this is built.
	 */
	public ElriLorWorldPanel(ElriLorConfig config, Runnable saver, int height, Tab tab) {
		this.config = config;
		this.saver = saver;
		this.height = height;
		this.tab = tab;
		this.font = Minecraft.getInstance().font;
	}

	/**
	 * Returns the same config object that the editors write into. WorldCreationConfig.savePanel
	 * reads it to write the pending files.
	 */
	public ElriLorConfig config() { return config; }

	/**
	 * Adds rows to the panel's single grid, so it is meant to be called once per panel; a second
	 * call would append another title and a second set of rows to the same grid.
	 */
	public Layout build() {
		rows.addChild(new StringWidget(WIDTH, 20, Component.literal(tabName(tab)), font), 3, rows.newCellSettings().alignHorizontallyCenter());
		// This is a switch statement, so a new Tab constant with no case here compiles but yields
		// a tab holding only its title row. The switch expression in tabName would fail to compile
		// instead.
		switch (tab) {
			case CREEPERS -> creepers();
			case MOBS -> mobs();
			case GEAR -> gear();
			case PHANTOMS -> phantoms();
			case ILLAGERS -> illagers();
		}
		var scroll = new ScrollableLayout(Minecraft.getInstance(), content, WIDTH);
		// Setting the minimum and maximum height to the same value gives a fixed viewport, and
		// taller content scrolls inside it.
		scroll.setMinWidth(WIDTH); scroll.setMinHeight(height); scroll.setMaxHeight(height);
		return scroll;
	}

	/**
	 * Gives the heading text shown at the top of the panel. It matches the tab button labels the
	 * settings screen uses.
	 */
	private static String tabName(Tab t) {
		return switch (t) {
			case CREEPERS -> "Creepers";
			case MOBS -> "Mobs";
			case GEAR -> "Gear";
			case PHANTOMS -> "Phantoms";
			case ILLAGERS -> "Illagers";
		};
	}

	/**
	 * The order of calls is the order of rows on screen. Each call reads the current field once to
	 * fill in its editor. After that, the lambda is the only path back into the config. The help
	 * strings describe how values are used elsewhere; this class only stores them.
	 */
	private void creepers() {
		decimal("Explosion multiplier", config.creeperExplosionMultiplier, v -> config.creeperExplosionMultiplier = v,
			"Starting multiplier applied to a creeper's normal explosion radius. Example: 1.0 keeps vanilla size, 1.5 makes the radius 50% larger, and 2.0 doubles it. Distance and time scaling are added to this value, then limited by Maximum explosion.")
;
		integer("Distance interval", config.creeperDistanceInterval, v -> config.creeperDistanceInterval = v,
			"Number of horizontal blocks from world spawn required for one creeper-explosion scaling step. Each completed step adds the Distance factor to the explosion multiplier. Example: interval 500 and factor 0.10 adds +0.10 at 500 blocks, +0.20 at 1,000 blocks, and so on. Set to 0 to disable distance-based explosion scaling.")
;
		decimal("Distance factor", config.creeperDistanceFactor, v -> config.creeperDistanceFactor = v,
			"Amount added to the creeper explosion-radius multiplier for every completed Distance interval. This changes explosion radius, not direct mob attack damage. Example: 0.10 means +10% radius per interval.")
;
		integer("Time interval", config.creeperTimeInterval, v -> config.creeperTimeInterval = v,
			"In-game world minutes required for one creeper-explosion scaling step. Each completed step adds the Time factor to the explosion multiplier. Example: interval 60 and factor 0.05 adds +0.05 after 60 minutes, +0.10 after 120 minutes, and so on. Set to 0 to disable time-based explosion scaling.")
;
		decimal("Time factor", config.creeperTimeFactor, v -> config.creeperTimeFactor = v,
			"Amount added to the creeper explosion-radius multiplier after each completed Time interval. Example: 0.05 adds +5% radius per interval. The final value is capped by Maximum explosion.")
;
		decimal("Maximum explosion", config.maxCreeperExplosionMultiplier, v -> config.maxCreeperExplosionMultiplier = v,
			"Hard cap for the final creeper explosion-radius multiplier after base, distance, and time values are combined. Example: 4.0 prevents explosions from becoming larger than four times the vanilla radius.")
;
		integer("Charged-only distance", config.chargedCreeperDistance, v -> config.chargedCreeperDistance = v,
			"Horizontal distance from world spawn at which newly loaded creepers are converted into charged creepers. Charged creepers use Minecraft's stronger charged explosion. This does not gradually scale; it switches on once the distance is reached. Set to 0 to disable forced charging.")
;
	}

	/**
	 * Adds 28 settings. With the title that makes 29 rows of 20 pixels and 28 gaps of 4 pixels,
	 * 692 pixels in all, so this tab scrolls even in a tall viewport.
	 */
	private void mobs() {
		bool("Enabled", config.enabled, v -> config.enabled = v,
			"Master switch for world-based hostile-mob scaling. When OFF, this mod does not apply its health, damage, armor, speed, XP, drop, gear, enchantment, creeper, phantom, or raid scaling to newly loaded mobs in this world.")
;
		integer("Distance interval", config.increasingDistance, v -> config.increasingDistance = v,
			"Horizontal blocks from the configured origin required for one general mob-strength step. Every completed step adds Distance factor to the mob's calculated strength. Set to 0 to disable distance scaling.")
;
		decimal("Distance factor", config.distanceFactor, v -> config.distanceFactor = v,
			"Strength multiplier added for every completed Distance interval. The resulting strength is used by the health, damage, armor, and speed systems, each with its own maximum. Example: 0.10 adds +10% strength per interval.")
;
		integer("Time interval", config.increasingTime, v -> config.increasingTime = v,
			"In-game world minutes required for one general mob-strength step, counted from Starting time. Every completed step adds Time factor to the mob's calculated strength. Set to 0 to disable time scaling.")
;
		decimal("Time factor", config.timeFactor, v -> config.timeFactor = v,
			"Strength multiplier added after each completed Time interval. Example: 0.05 adds +5% mob strength per interval before stat-specific caps are applied.")
;
		integer("Height interval", config.heightDistance, v -> config.heightDistance = v,
			"Number of vertical blocks away from Starting height required for one height-strength step. Each completed step adds Height factor. Whether levels above or below the starting Y count is controlled by the two height-direction toggles. Set to 0 to disable height scaling.")
;
		decimal("Height factor", config.heightFactor, v -> config.heightFactor = v,
			"Strength multiplier added for each completed Height interval. Example: interval 16 with factor 0.10 adds +10% strength every 16 vertical blocks in enabled directions.")
;
		decimal("Maximum health", config.maxFactorHealth, v -> config.maxFactorHealth = v,
			"Maximum multiplier allowed for hostile-mob maximum health. Example: 3.0 caps a 20-health mob at 60 maximum health from RPG scaling. Boss health can apply an additional boss-specific multiplier.")
;
		decimal("Maximum damage", config.maxFactorDamage, v -> config.maxFactorDamage = v,
			"Maximum multiplier allowed for hostile-mob attack damage. Example: 3.0 caps the RPG attack-damage scaling at three times the mob's base damage. Entities without an attack-damage attribute are skipped safely.")
;
		decimal("Maximum armor", config.maxFactorProtection, v -> config.maxFactorProtection = v,
			"Maximum multiplier allowed for hostile-mob armor. The multiplier applies to the mob's existing armor attribute; it does not directly add a fixed number of armor points.")
;
		decimal("Maximum speed", config.maxFactorSpeed, v -> config.maxFactorSpeed = v,
			"Maximum multiplier allowed for hostile-mob movement speed. Example: 1.5 permits up to 50% more movement speed. Very high values can make pathfinding and combat difficult to control.")
;
		bool("Random variation", config.allowRandomValues, v -> config.allowRandomValues = v,
			"When ON, eligible mobs can receive a random positive or negative variation around their calculated strength. The chance is controlled by Random chance %, and the maximum size of the variation is controlled by Random factor.")
;
		// The percentage is stored as typed. This panel does not limit it to 0 to 100.
		integer("Random chance %", config.randomChance, v -> config.randomChance = v,
			"Percentage chance that a newly loaded eligible mob receives random strength variation. 0 means never, 100 means every mob. The amount is chosen within the range set by Random factor.")
;
		decimal("Random factor", config.randomFactor, v -> config.randomFactor = v,
			"Largest random change applied around calculated mob strength. Example: 0.10 allows a result from -10% to +10%; 0.25 allows -25% to +25%. This only works when Random variation is enabled and the chance roll succeeds.")
;
		bool("Extra XP", config.extraXP, v -> config.extraXP = v,
			"When ON, experience dropped by affected mobs increases with their RPG strength. The result is limited by Maximum XP. When OFF, this mod leaves experience values unchanged.")
;
		decimal("Maximum XP", config.maxXPFactor, v -> config.maxXPFactor = v,
			"Hard cap for extra experience from stronger mobs. Example: 3.0 allows at most three times the normal XP drop.")
;
		decimal("Drop multiplier", config.mobDropMultiplier, v -> config.mobDropMultiplier = v,
			"Starting multiplier for hostile-mob item drop amounts. It combines with calculated mob strength and is limited by Maximum drops. It affects stack amounts from normal drops, not the contents of loot tables.")
;
		decimal("Maximum drops", config.maxDropMultiplier, v -> config.maxDropMultiplier = v,
			"Hard cap for the final hostile-mob drop-amount multiplier. Example: 4.0 prevents affected stack amounts from exceeding four times normal.")
;
		decimal("Starting factor", config.startingFactor, v -> config.startingFactor = v,
			"Starting strength multiplier before distance, time, height, and random changes. 1.0 is vanilla base strength, 1.5 starts mobs at +50%, and 0 disables the base contribution until other scaling adds strength.")
;
		integer("Starting distance", config.startingDistance, v -> config.startingDistance = v,
			"Horizontal distance from the configured origin that must be reached before Distance interval steps begin counting. Mobs inside this range receive no distance-based increase.")
;
		integer("Starting time", config.startingTime, v -> config.startingTime = v,
			"In-game world minutes that must pass before Time interval steps begin counting. Before this time, mobs receive no time-based increase.")
;
		integer("Starting height", config.startingHeight, v -> config.startingHeight = v,
			"Vertical reference level used by height scaling. Difficulty steps are measured above and/or below this Y coordinate according to the two height-direction toggles.")
;
		bool("Scale above start Y", config.positiveHeightIncreasion, v -> config.positiveHeightIncreasion = v,
			"When ON, vertical distance above Starting height contributes Height interval steps. When OFF, being above the reference Y adds no height-based strength.")
;
		bool("Scale below start Y", config.negativeHeightIncreasion, v -> config.negativeHeightIncreasion = v,
			"When ON, vertical distance below Starting height contributes Height interval steps. When OFF, being below the reference Y adds no height-based strength.")
;
		decimal("Boss health", config.bossHealthFactor, v -> config.bossHealthFactor = v,
			"Extra multiplier applied to the health scaling of entities tagged as bosses. Example: 1.5 makes the boss health result 50% higher than an ordinary mob at the same calculated strength.")
;
		decimal("Boss damage", config.bossDamageFactor, v -> config.bossDamageFactor = v,
			"Extra multiplier applied to the damage scaling of entities tagged as bosses. This multiplies the normal calculated RPG damage factor before the damage cap is enforced.")
;
		decimal("Boss armor", config.bossProtectionFactor, v -> config.bossProtectionFactor = v,
			"Extra multiplier applied to the armor scaling of entities tagged as bosses. This affects the armor attribute multiplier, not equipped armor item quality.")
;
		decimal("Boss speed", config.bossSpeedFactor, v -> config.bossSpeedFactor = v,
			"Extra multiplier applied to the movement-speed scaling of entities tagged as bosses. Use small values because speed scaling is highly noticeable.")
;
	}

	/**
	 * Adds two parallel groups of six settings, one for gear and one for enchantments. Each group
	 * has a base multiplier, a distance interval and factor, a time interval and factor, and a
	 * cap.
	 */
	private void gear() {
		decimal("Gear multiplier", config.mobGearMultiplier, v -> config.mobGearMultiplier = v,
			"Starting gear-scaling value for hostile mobs. Higher values progressively increase the chance that eligible mobs receive equipment and improve the material tier of that equipment. Distance and time gear factors are added, then capped by Maximum gear.")
;
		integer("Gear distance interval", config.gearDistanceInterval, v -> config.gearDistanceInterval = v,
			"Horizontal blocks from the configured origin required for one gear step. Every completed step adds Gear distance factor. Set to 0 to disable distance-based gear progression.")
;
		decimal("Gear distance factor", config.gearDistanceFactor, v -> config.gearDistanceFactor = v,
			"Amount added to gear progression for each completed Gear distance interval. This affects equipment chance and material quality, not the mob's raw attack or armor attributes.")
;
		integer("Gear time interval", config.gearTimeInterval, v -> config.gearTimeInterval = v,
			"In-game world minutes required for one gear-progression step. Every completed interval adds Gear time factor. Set to 0 to disable time-based gear progression.")
;
		decimal("Gear time factor", config.gearTimeFactor, v -> config.gearTimeFactor = v,
			"Amount added to gear progression after each completed Gear time interval. The final gear value is capped by Maximum gear.")
;
		decimal("Maximum gear", config.maxGearMultiplier, v -> config.maxGearMultiplier = v,
			"Hard cap for generated mob gear progression. This limits both how likely eligible mobs are to receive gear and how high the generated material tier can progress.")
;
		decimal("Enchant multiplier", config.enchantMultiplier, v -> config.enchantMultiplier = v,
			"Starting enchantment-progression value for generated mob equipment. Higher values increase enchantment chance and potential enchantment strength. Distance and time enchant factors are added, then capped by Maximum enchant.")
;
		integer("Enchant distance interval", config.enchantDistanceInterval, v -> config.enchantDistanceInterval = v,
			"Horizontal blocks from the configured origin required for one enchantment step. Every completed step adds Enchant distance factor. Set to 0 to disable distance-based enchantment progression.")
;
		decimal("Enchant distance factor", config.enchantDistanceFactor, v -> config.enchantDistanceFactor = v,
			"Amount added to equipment enchantment progression for every completed Enchant distance interval. It affects generated enchantment chance and strength, not raw mob attributes.")
;
		integer("Enchant time interval", config.enchantTimeInterval, v -> config.enchantTimeInterval = v,
			"In-game world minutes required for one enchantment-progression step. Every completed interval adds Enchant time factor. Set to 0 to disable time-based enchantment progression.")
;
		decimal("Enchant time factor", config.enchantTimeFactor, v -> config.enchantTimeFactor = v,
			"Amount added to enchantment progression after every completed Enchant time interval. The final value is capped by Maximum enchant.")
;
		decimal("Maximum enchant", config.maxEnchantMultiplier, v -> config.maxEnchantMultiplier = v,
			"Hard cap for generated mob-equipment enchantment progression. It limits both enchantment frequency and the strongest levels the gear system can select.")
;
	}

	/**
	 * Adds only two integer rows, so this panel is mostly empty space inside its fixed-height
	 * viewport.
	 */
	private void phantoms() {
		integer("Extra per missed night", config.extraPhantomsPerNight, v -> config.extraPhantomsPerNight = v,
			"Number of extra phantoms spawned alongside a natural phantom for each full additional night the nearest player has gone without sleeping. The first missed night does not add extras; progression begins after that and is limited by Maximum extras.")
;
		integer("Maximum extras", config.maxExtraPhantoms, v -> config.maxExtraPhantoms = v,
			"Hard cap on extra phantoms created from one natural phantom spawn. This value does not include the original natural phantom.")
;
	}

	private void illagers() {
		bool("Enable raid scaling", config.raidScalingEnabled, v -> config.raidScalingEnabled = v,
			"Controls RPG Difficulty's extra raid members. OFF leaves vanilla raid wave sizes unchanged. Illagers still receive normal world difficulty, gear, and enchantment scaling.")
;
		// Raid power is a decimal, so fractional values such as 2.5 can be typed here and are
		// stored as they are.
		decimal("Base raid power", config.raidPower, v -> config.raidPower = v,
			"Starting raid-power score used separately for every raid wave. Power 1-2 keeps the vanilla wave size, then every two complete power points add one extra raider: power 3-4 adds 1, 5-6 adds 2, and 11-12 adds 5. Power 3 unlocks rare extra vindicators, power 7 unlocks rare ravagers, and power 10 unlocks rare evokers. Extra raiders use the vanilla raid spawn area, remain persistent, and count toward the raid progress bar.")
;
		integer("Raid time interval (minutes)", config.raidTimeInterval, v -> config.raidTimeInterval = v,
			"Number of in-game world minutes required for one raid-power progression step. After each completed interval, Raid power increase is added. Set to 0 to disable time-based raid growth without disabling the configured Base raid power.")
;
		decimal("Raid power increase", config.raidTimeFactor, v -> config.raidTimeFactor = v,
			"Amount added to Raid power after each completed Raid time interval. Fractional values accumulate. Example: 0.25 adds one complete extra-raider point after four intervals.")
;
		decimal("Maximum raid power", config.maxRaidPower, v -> config.maxRaidPower = v,
			"Hard cap for the calculated raid-power score. Every whole point above 1 adds one extra member to each wave. Use at least 3 for vindicators, 7 for ravagers, and 10 for evokers. Added raiders are joined to the active raid and must be defeated normally.")
;
	}

	/**
	 * The CycleButton calls back with the new value on each click, so every toggle writes and
	 * saves at once. It is created at 0,0 because the grid sets its position when arranged, and
	 * its message is empty because the label lives in a separate StringWidget.
	 */
	private void bool(String label, boolean initial, Consumer<Boolean> setter, String help) {
		var b = CycleButton.onOffBuilder(initial).create(0, 0, CONTROL_WIDTH, 20, Component.empty(), (button, value) -> { setter.accept(value); saveNow(); });
		add(label, b, help);
	}

	/**
	 * The text is parsed on every change, not on focus loss. Typing "150" into an empty box stores
	 * and saves 1, then 15, then 150. Text that does not parse, such as "", "-" or "2.5", is
	 * ignored, so the config and the saved file keep the last value that did parse. No range check
	 * is applied, so negative numbers are stored.
	 */
	private void integer(String label, int initial, IntConsumer setter, String help) {
		var b = box(Integer.toString(initial));
		// The catch covers the setter and saveNow as well as the parse, so an exception thrown
		// while saving is also dropped without notice.
		b.setResponder(v -> { try { setter.accept(Integer.parseInt(v)); saveNow(); } catch (Exception ignored) {} });
		add(label, b, help);
	}

	/**
	 * Double.toString can show exponent notation: 0.0001 appears as "1.0E-4", and parseDouble
	 * reads that back unchanged. parseDouble also accepts "NaN" and "Infinity", which are then
	 * stored like any other value.
	 */
	private void decimal(String label, double initial, DoubleConsumer setter, String help) {
		var b = box(Double.toString(initial));
		b.setResponder(v -> { try { setter.accept(Double.parseDouble(v)); saveNow(); } catch (Exception ignored) {} });
		add(label, b, help);
	}

	/**
	 * The initial text is set before any responder is attached, so filling in the current value
	 * does not write or save anything.
	 */
	private EditBox box(String v) { var b = new EditBox(font, CONTROL_WIDTH, 20, Component.empty()); b.setValue(v); return b; }

	/**
	 * Adds one grid row in a fixed order of label, control and help button, which matches the
	 * three columns of the row helper.
	 */
	private void add(String label, AbstractWidget control, String help) {
		rows.addChild(new StringWidget(LABEL_WIDTH, 20, Component.literal(label), font), rows.newCellSettings().alignVerticallyMiddle());
		rows.addChild(control);
		// The click action does nothing; the button exists so that hovering over it shows the help
		// text as a tooltip.
		rows.addChild(Button.builder(Component.literal("?"), b -> {}).size(HELP_WIDTH, 20).tooltip(Tooltip.create(Component.literal(help))).build());
	}

	/**
	 * Runs whatever saver the caller passed in. In ElriLorSettingsScreen that same saver also runs
	 * again when the screen closes.
	 */
	public void saveNow() { saver.run(); }
	/**
	 * The settings screen places each tab button by its ordinal, so the order of these constants
	 * is the left-to-right order of the buttons.
	 */
	public enum Tab { CREEPERS, MOBS, GEAR, PHANTOMS, ILLAGERS }
}
