/*
 * Holds the mod's scaling settings as public fields with defaults, and reads and writes them as
 * pretty-printed JSON through Gson. A global copy lives in the loader's config directory, and a
 * per-world copy lives in the world root under the same file name. Loading falls back to fresh
 * defaults when a file is missing, empty or unreadable. Saving logs failures instead of throwing,
 * so the load methods always hand back a usable object.
 */
package net.elrilor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class ElriLorConfig {
    /**
     * Gson builds instances through the implicit no-arg constructor, so these initializers run
     * first, and any key missing from a JSON file keeps the default written here.
     */
    public boolean enabled = true;
    public int increasingDistance = 300;
    public double distanceFactor = 0.1;
    public int increasingTime = 60;
    public double timeFactor = 0.05;
    public int heightDistance = 30;
    public double heightFactor = 0.1;
    public double maxFactorHealth = 3.0;
    public double maxFactorDamage = 3.0;
    public double maxFactorProtection = 1.5;
    public double maxFactorSpeed = 2.0;
    public boolean allowRandomValues = false;
    public int randomChance = 10;
    public double randomFactor = 0.1;
    public boolean extraXP = true;
    public double maxXPFactor = 2.0;
    public double mobDropMultiplier = 1.0;
    public double maxDropMultiplier = 3.0;
    public double startingFactor = 1.0;
    public int startingDistance = 0;
    public int startingTime = 0;
    public int startingHeight = 62;
    public boolean positiveHeightIncreasion = true;
    public boolean negativeHeightIncreasion = true;
    public double bossHealthFactor = 1.0;
    public double bossDamageFactor = 1.0;
    public double bossProtectionFactor = 1.0;
    public double bossSpeedFactor = 1.0;
    public double creeperExplosionMultiplier = 1.0;
    public int creeperDistanceInterval = 300;
    public double creeperDistanceFactor = 0.1;
    public int creeperTimeInterval = 60;
    public double creeperTimeFactor = 0.05;
    public double maxCreeperExplosionMultiplier = 4.0;
    public int chargedCreeperDistance = 0;
    public double mobGearMultiplier = 1.0;
    public int gearDistanceInterval = 500;
    public double gearDistanceFactor = 0.15;
    public int gearTimeInterval = 90;
    public double gearTimeFactor = 0.1;
    public double maxGearMultiplier = 5.0;
    public double enchantMultiplier = 1.0;
    public int enchantDistanceInterval = 600;
    public double enchantDistanceFactor = 0.15;
    public int enchantTimeInterval = 120;
    public double enchantTimeFactor = 0.1;
    public double maxEnchantMultiplier = 5.0;
    public int extraPhantomsPerNight = 1;
    public int maxExtraPhantoms = 8;
    public boolean raidScalingEnabled = true;
    public double raidPower = 1.0;
    public int raidTimeInterval = 120;
    public double raidTimeFactor = 0.25;
    public double maxRaidPower = 12.0;
    /**
     * Shared by load, save and copy; pretty printing keeps the files readable and editable by
     * hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    public static Path globalPath() { return FabricLoader.getInstance().getConfigDir().resolve("elrilor.json"); }
    /**
     * Passing save=true writes the result straight back, so a missing global file is created and
     * fields absent from an older file are filled in on disk with their defaults.
     */
    public static ElriLorConfig loadGlobal() { return load(globalPath(), true); }
    public static void saveGlobal(ElriLorConfig c) { save(globalPath(), c); }
    /**
     * An existing world file is read without being rewritten. A world without one gets
     * legacyWorldDefaults (disabled, every number zero) written to disk, rather than the normal
     * field defaults.
     */
    public static ElriLorConfig loadWorld(Path worldRoot) {
        Path p = worldRoot.resolve("elrilor.json");
        if (Files.exists(p)) return load(p, false);
        ElriLorConfig c = legacyWorldDefaults(); save(p, c); return c;
    }
    /**
     * Each field is set to false or zero by hand, so any field added later keeps its normal
     * initializer here unless it is also listed.
     */
    public static ElriLorConfig legacyWorldDefaults() { ElriLorConfig c = new ElriLorConfig(); c.enabled=false; c.increasingDistance=0; c.distanceFactor=0; c.increasingTime=0; c.timeFactor=0; c.heightDistance=0; c.heightFactor=0; c.maxFactorHealth=0; c.maxFactorDamage=0; c.maxFactorProtection=0; c.maxFactorSpeed=0; c.allowRandomValues=false; c.randomChance=0; c.randomFactor=0; c.extraXP=false; c.maxXPFactor=0; c.mobDropMultiplier=0; c.maxDropMultiplier=0; c.startingFactor=0; c.startingDistance=0; c.startingTime=0; c.startingHeight=0; c.positiveHeightIncreasion=false; c.negativeHeightIncreasion=false; c.bossHealthFactor=0; c.bossDamageFactor=0; c.bossProtectionFactor=0; c.bossSpeedFactor=0; c.creeperExplosionMultiplier=0; c.creeperDistanceInterval=0; c.creeperDistanceFactor=0; c.creeperTimeInterval=0; c.creeperTimeFactor=0; c.maxCreeperExplosionMultiplier=0; c.chargedCreeperDistance=0; c.mobGearMultiplier=0; c.gearDistanceInterval=0; c.gearDistanceFactor=0; c.gearTimeInterval=0; c.gearTimeFactor=0; c.maxGearMultiplier=0; c.enchantMultiplier=0; c.enchantDistanceInterval=0; c.enchantDistanceFactor=0; c.enchantTimeInterval=0; c.enchantTimeFactor=0; c.maxEnchantMultiplier=0; c.extraPhantomsPerNight=0; c.maxExtraPhantoms=0; c.raidScalingEnabled=false; c.raidPower=0; c.raidTimeInterval=0; c.raidTimeFactor=0; c.maxRaidPower=0; return c; }
    /**
     * fromJson returns null for an empty file, and that case becomes defaults. If reading or
     * parsing throws, defaults are returned without saving, so a malformed file is left on disk
     * untouched.
     */
    public static ElriLorConfig load(Path path, boolean save) { try { ElriLorConfig c = Files.exists(path)?GSON.fromJson(Files.readString(path),ElriLorConfig.class):new ElriLorConfig(); if(c==null)c=new ElriLorConfig(); if(save)save(path,c); return c; } catch(Exception e){ElriLorMain.LOGGER.error("Could not load RPG Difficulty config from {}",path,e); return new ElriLorConfig();} }
    /**
     * getParent is null for a bare file name, and then no directories are created.
     */
    public static void save(Path path, ElriLorConfig c){ try{ if(path.getParent()!=null)Files.createDirectories(path.getParent()); Files.writeString(path,GSON.toJson(c)); }catch(Exception e){ElriLorMain.LOGGER.error("Could not save RPG Difficulty config to {}",path,e);}}
    /**
     * Makes a deep copy by a JSON round trip, so the copy shares no mutable state with this object
     * and holds only what Gson serializes.
     */
    public ElriLorConfig copy(){ return GSON.fromJson(GSON.toJson(this), ElriLorConfig.class); }
}
