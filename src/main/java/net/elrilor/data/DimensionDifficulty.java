/*
 * Holds one dimension's difficulty settings, keyed by a dimension id, with every field a nullable
 * boxed value so that an unset field can be told apart from a zero or false one. An entry is
 * either built complete from the global config through defaults, or read with gaps and then
 * completed by fill, which copies only the fields still null. Neither method touches the two
 * coordinate fields, so they keep whatever value was set on the entry, or null.
 */
package net.elrilor.data;

import net.elrilor.ElriLorConfig;

/**
 * Per-dimension difficulty configuration; fields are nullable boxed types, and null ones can be filled from the
 * global config with {@link #fill(ElriLorConfig)}.
 */
public final class DimensionDifficulty {
    /**
     * Id of the dimension this entry applies to; fill leaves it unchanged.
     */
    public String dimension;

    /**
     * Neither defaults nor fill sets these two, so they stay null unless a value is assigned to
     * the entry directly.
     */
    public Integer distanceCoordinatesX;
    public Integer distanceCoordinatesZ;

    public Integer increasingDistance;
    public Double distanceFactor;
    public Integer increasingTime;
    public Double timeFactor;
    public Integer heightDistance;
    public Double heightFactor;

    public Double maxFactorHealth;
    public Double maxFactorDamage;
    public Double maxFactorProtection;
    public Double maxFactorSpeed;

    public Double startingFactor;
    public Integer startingDistance;
    public Integer startingTime;
    public Integer startingHeight;

    public Boolean positiveHeightIncreasion;
    public Boolean negativeHeightIncreasion;

    /** Creates an entry pre-filled with the current global config values. */
    public static DimensionDifficulty defaults(String dimensionId, ElriLorConfig c) {
        // Every difficulty field is copied from c, so a fill call on the result changes nothing
        // until a field is set back to null.
        DimensionDifficulty d = new DimensionDifficulty();
        d.dimension = dimensionId;
        d.increasingDistance = c.increasingDistance;
        d.distanceFactor = c.distanceFactor;
        d.increasingTime = c.increasingTime;
        d.timeFactor = c.timeFactor;
        d.heightDistance = c.heightDistance;
        d.heightFactor = c.heightFactor;
        d.maxFactorHealth = c.maxFactorHealth;
        d.maxFactorDamage = c.maxFactorDamage;
        d.maxFactorProtection = c.maxFactorProtection;
        d.maxFactorSpeed = c.maxFactorSpeed;
        d.startingFactor = c.startingFactor;
        d.startingDistance = c.startingDistance;
        d.startingTime = c.startingTime;
        d.startingHeight = c.startingHeight;
        d.positiveHeightIncreasion = c.positiveHeightIncreasion;
        d.negativeHeightIncreasion = c.negativeHeightIncreasion;
        return d;
    }

    /** Fills the null difficulty fields from the global config. */
    public void fill(ElriLorConfig c) {
        // Each line replaces a field only when it is null, so a value already set for this
        // dimension wins over the global one, and calling fill a second time has no further
        // effect.
        if (increasingDistance == null) increasingDistance = c.increasingDistance;
        if (distanceFactor == null) distanceFactor = c.distanceFactor;
        if (increasingTime == null) increasingTime = c.increasingTime;
        if (timeFactor == null) timeFactor = c.timeFactor;
        if (heightDistance == null) heightDistance = c.heightDistance;
        if (heightFactor == null) heightFactor = c.heightFactor;
        if (maxFactorHealth == null) maxFactorHealth = c.maxFactorHealth;
        if (maxFactorDamage == null) maxFactorDamage = c.maxFactorDamage;
        if (maxFactorProtection == null) maxFactorProtection = c.maxFactorProtection;
        if (maxFactorSpeed == null) maxFactorSpeed = c.maxFactorSpeed;
        if (startingFactor == null) startingFactor = c.startingFactor;
        if (startingDistance == null) startingDistance = c.startingDistance;
        if (startingTime == null) startingTime = c.startingTime;
        if (startingHeight == null) startingHeight = c.startingHeight;
        if (positiveHeightIncreasion == null) positiveHeightIncreasion = c.positiveHeightIncreasion;
        if (negativeHeightIncreasion == null) negativeHeightIncreasion = c.negativeHeightIncreasion;
    }
}
