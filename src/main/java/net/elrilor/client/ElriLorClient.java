/*
 * Client-side damage indicator: keeps one living target, chosen by where the player looks or what
 * they hit, and draws a HUD panel with its name, health bar, optional power level and stat
 * multipliers. The tick handler and the attack callback both write the shared static target and
 * linger countdown, and the HUD renderer only reads them. A target stays for LINGER_TICKS ticks
 * after leaving view, and is dropped sooner if it dies, is removed, changes level or loses line of
 * sight. Multipliers come from modifiers carrying this mod's identifiers or, failing that, from
 * comparing attribute values with the entity type's defaults.
 */
package net.elrilor.client;

import com.ocey.powerlevel.PowerCalculator;
import com.ocey.powerlevel.PowerLevelOptions;

import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class ElriLorClient implements ClientModInitializer {
    private static final Identifier HUD_ID = Identifier.fromNamespaceAndPath("elrilor", "damage_indicator");
    /**
     * factor looks up modifiers under these identifiers and reads their amount as a scale of 1 +
     * amount.
     */
    private static final Identifier HEALTH_ID = Identifier.fromNamespaceAndPath("elrilor", "health");
    private static final Identifier DAMAGE_ID = Identifier.fromNamespaceAndPath("elrilor", "damage");
    private static final Identifier ARMOR_ID = Identifier.fromNamespaceAndPath("elrilor", "protection");
    private static final Identifier SPEED_ID = Identifier.fromNamespaceAndPath("elrilor", "speed");
    private static final Identifier HEART_SPRITE = Identifier.withDefaultNamespace("hud/heart/full");
    private static final Identifier SPEED_EFFECT_TEXTURE = Identifier.withDefaultNamespace("textures/mob_effect/speed.png");
    /**
     * At the usual 20 client ticks per second, this is about 1.75 seconds of linger.
     */
    private static final int LINGER_TICKS = 35;

    /**
     * Written by the tick and attack handlers and read by renderIndicator; linger is the number of
     * ticks left before an unseen target is dropped.
     */
    private static LivingEntity target;
    private static int linger;

    @Override public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Clearing the target here keeps an entity from an earlier world, or a disabled
            // indicator, from being held.
            if (!PowerLevelOptions.get().showDamageIndicator || client.level == null || client.player == null) { target = null; linger = 0; return; }
            Entity found = findLongRangeTarget(client, 64.0);
            // Short-circuit evaluation means linger only counts down while the other checks pass.
            // Starting from 35 with no fresh sighting, the 35th tick brings it to 0 and drops the
            // target.
            if (found instanceof LivingEntity living && living != client.player && living.isAlive()) { target = living; linger = LINGER_TICKS; }
            else if (target != null && (!target.isAlive() || target.isRemoved() || target.level() != client.level || !hasLineOfSight(client, target) || --linger <= 0)) { target = null; linger = 0; }
        });
        AttackEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
            // A hit sets the target at once, before the next tick's ray scan. PASS lets the attack
            // go on as normal.
            if (level.isClientSide() && entity instanceof LivingEntity living && living != player && player.hasLineOfSight(living)) { target = living; linger = LINGER_TICKS; }
            return InteractionResult.PASS;
        });
        HudElementRegistry.addLast(HUD_ID, ElriLorClient::renderIndicator);
    }

    private static void renderIndicator(GuiGraphicsExtractor g, DeltaTracker tracker) {
        Minecraft mc = Minecraft.getInstance();
        LivingEntity entity = target;
        PowerLevelOptions options = PowerLevelOptions.get();
        // Liveness and line of sight are checked again every frame, so the panel hides between
        // ticks too, and it stays hidden while any screen is open.
        if (!options.showDamageIndicator || entity == null || mc.gui.screen() != null || !entity.isAlive() || !hasLineOfSight(mc, entity)) return;
        Font font = mc.font;
        // Flooring max at 1 avoids division by zero, and the cap keeps ratio at 1 or below when
        // health exceeds max. For example, 15/20 gives 0.75.
        float hp = Math.max(0.0F, entity.getHealth()), max = Math.max(1.0F, entity.getMaxHealth()), ratio = Math.min(1.0F, hp / max);
        double healthFactor = factor(entity, Attributes.MAX_HEALTH, HEALTH_ID);
        double damageFactor = factor(entity, Attributes.ATTACK_DAMAGE, DAMAGE_ID);
        double armorFactor = factor(entity, Attributes.ARMOR, ARMOR_ID);
        double speedFactor = factor(entity, Attributes.MOVEMENT_SPEED, SPEED_ID);
        // The nether-star figure shows the largest of the four multipliers.
        double displayFactor = Math.max(Math.max(healthFactor, damageFactor), Math.max(armorFactor, speedFactor));
        String name = entity.getDisplayName().getString();
        String health = formatHealth(hp) + "/" + formatHealth(max);
        String top = name + "  " + health;
        if (options.enabled) top += "  Power " + PowerCalculator.calculate(entity).total();
        String factorText = multiplier(displayFactor), hpText = multiplier(healthFactor), dmgText = multiplier(damageFactor), armorText = multiplier(armorFactor), speedText = multiplier(speedFactor);
        // Each stat takes 14 px for its icon plus its text width; the extra 8 covers the four 2-px
        // gaps added between stats below.
        int statsWidth = statWidth(font, factorText) + statWidth(font, hpText) + statWidth(font, dmgText) + statWidth(font, armorText) + statWidth(font, speedText) + 8;
        // The panel is at least 144 px wide and grows to fit the top line with 12 px padding or
        // the stats with 10. It is centered horizontally, 5 px from the top.
        int width = Math.max(144, Math.max(font.width(top) + 12, statsWidth + 10)), height = 36, x = (g.guiWidth() - width) / 2, y = 5;
        g.fill(x, y, x + width, y + height, 0xB0101010); g.outline(x, y, width, height, 0x80505050);
        g.centeredText(font, top, x + width / 2, y + 3, 0xFFFFFFFF);
        // A dark track is drawn first, then the colored fill over it. With a 144-px panel the bar
        // is 134 px, and ratio 0.5 fills 67 px.
        int barLeft = x + 5, barTop = y + 13, barWidth = width - 10; g.fill(barLeft, barTop, barLeft + barWidth, barTop + 5, 0xFF3A0D0D); g.fill(barLeft, barTop, barLeft + Math.round(barWidth * ratio), barTop + 5, healthColor(ratio)); g.outline(barLeft, barTop, barWidth, 5, 0xFF000000);
        // The stats row is centered, and each draw returns its right edge, which plus 2 becomes
        // the next stat's start.
        int cursor = x + (width - statsWidth) / 2, stats = y + 19;
        cursor = drawStat(g, font, new ItemStack(Items.NETHER_STAR), factorText, cursor, stats) + 2;
        cursor = drawHeartStat(g, font, hpText, cursor, stats) + 2;
        cursor = drawStat(g, font, new ItemStack(Items.IRON_SWORD), dmgText, cursor, stats) + 2;
        cursor = drawStat(g, font, new ItemStack(Items.IRON_CHESTPLATE), armorText, cursor, stats) + 2;
        drawSpeedStat(g, font, speedText, cursor, stats);
    }

    /**
     * The icon goes at x and the text at x + 14. Returning x + statWidth matches the width summed
     * into statsWidth, and the heart and speed variants keep the same contract.
     */
    private static int drawStat(GuiGraphicsExtractor g, Font font, ItemStack stack, String text, int x, int y) { g.item(stack, x, y); g.text(font, text, x + 14, y + 4, 0xFFDDDDDD, false); return x + statWidth(font, text); }
    private static int drawHeartStat(GuiGraphicsExtractor g, Font font, String text, int x, int y) { g.blitSprite(RenderPipelines.GUI_TEXTURED, HEART_SPRITE, x + 2, y + 3, 9, 9); g.text(font, text, x + 14, y + 4, 0xFFDDDDDD, false); return x + statWidth(font, text); }
    private static int drawSpeedStat(GuiGraphicsExtractor g, Font font, String text, int x, int y) { g.blit(RenderPipelines.GUI_TEXTURED, SPEED_EFFECT_TEXTURE, x + 2, y + 3, 0.0F, 0.0F, 9, 9, 18, 18); g.text(font, text, x + 14, y + 4, 0xFFDDDDDD, false); return x + statWidth(font, text); }
    private static int statWidth(Font font, String text) { return 14 + font.width(text); }
    private static String multiplier(double value) { return String.format(Locale.ROOT, "x%.1f", value); }
    /**
     * This mod's modifier wins first: amount 0.5 gives 1.5. Otherwise the type's default base raw
     * is compared: if the current base differs from raw, base/raw is used, else value/raw, e.g.
     * raw 20, value 30 gives 1.5. Non-finite or non-positive ratios and runtime errors fall
     * through to value/base. Every result is floored at 0.01, and a missing attribute gives 1.0.
     */
    private static double factor(LivingEntity entity, Holder<Attribute> attributeHolder, Identifier id) {
        AttributeInstance instance = entity.getAttribute(attributeHolder); if (instance == null) return 1.0;
        AttributeModifier modifier = instance.getModifier(id); if (modifier != null) return Math.max(0.01, 1.0 + modifier.amount());
        try { AttributeSupplier supplier = DefaultAttributes.getSupplier(entity.getType()); if (supplier != null && supplier.hasAttribute(attributeHolder)) { double raw = supplier.getBaseValue(attributeHolder); if (Math.abs(raw) > 1.0E-7) { double base = instance.getBaseValue(), value = instance.getValue(); double modified = (Math.abs(base - raw) > 1.0E-7) ? base : value; double factor = modified / raw; if (Double.isFinite(factor) && factor > 0.0) return Math.max(0.01, factor); } } } catch (RuntimeException ignored) {}
        double base = instance.getBaseValue(); if (Math.abs(base) > 1.0E-7) return Math.max(0.01, instance.getValue() / base); return 1.0;
    }
    /**
     * Sweeps the player's box along the view ray and inflates it by 1.5 to gather visible
     * candidates. Each candidate's box, grown by 0.35, is clipped against the ray, and the closest
     * hit within range wins, since the starting best distance is range squared. A visible living
     * crosshair entity overrides that choice regardless of distance.
     */
    private static Entity findLongRangeTarget(Minecraft client, double range) {
        if (client.player == null || client.level == null) return null;
        Vec3 eye = client.player.getEyePosition(), look = client.player.getViewVector(1.0F), end = eye.add(look.scale(range));
        AABB search = client.player.getBoundingBox().expandTowards(look.scale(range)).inflate(1.5);
        LivingEntity nearest = null; double nearestDistanceSquared = range * range;
        for (LivingEntity candidate : client.level.getEntitiesOfClass(LivingEntity.class, search, entity -> entity != client.player && entity.isAlive() && !entity.isSpectator() && client.player.hasLineOfSight(entity))) {
            var hit = candidate.getBoundingBox().inflate(0.35).clip(eye, end);
            if (hit.isEmpty()) continue;
            double distance = eye.distanceToSqr(hit.get());
            if (distance < nearestDistanceSquared) { nearest = candidate; nearestDistanceSquared = distance; }
        }
        if (client.crosshairPickEntity instanceof LivingEntity crosshair && hasLineOfSight(client, crosshair)) return crosshair;
        return nearest;
    }
    private static boolean hasLineOfSight(Minecraft client, LivingEntity entity) { return client.player != null && entity != null && client.player.hasLineOfSight(entity); }
    /**
     * A value within 0.05 of a whole number prints as an integer, so 19.97 gives "20" while 12.5
     * stays "12.5".
     */
    private static String formatHealth(float value) { if (Math.abs(value - Math.round(value)) < 0.05F) return Integer.toString(Math.round(value)); return String.format(Locale.ROOT, "%.1f", value); }
    /**
     * Above 60% is green, above 30% amber, otherwise red; exactly 0.6 falls in amber.
     */
    private static int healthColor(float ratio) { if (ratio > 0.6F) return 0xFF3FAE49; if (ratio > 0.3F) return 0xFFE0A72B; return 0xFFD94747; }
}
