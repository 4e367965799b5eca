// Stand-in for Minecraft 26.1 (not the real game): frame timing handed to HUD elements.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = new DeltaTracker() {};
}
