// Stand-in for Minecraft 26.1 (not the real game): a button that steps through its values when pressed.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final List<T> values;
    private final Function<T, Component> toText;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, List<T> values, T value, Function<T, Component> toText, OnValueChange<T> onValueChange) {
        super(x, y, width, height, toText.apply(value));
        this.values = values; this.value = value; this.toText = toText; this.onValueChange = onValueChange;
    }

    public void onPress() {
        value = values.get((values.indexOf(value) + 1) % values.size());
        setMessage(toText.apply(value));
        onValueChange.onValueChange(this, value);
    }

    public static Builder<Boolean> onOffBuilder(boolean initial) {
        return new Builder<>(List.of(true, false), initial, on -> Component.literal(on ? "ON" : "OFF"));
    }

    public interface OnValueChange<T> { void onValueChange(CycleButton<T> button, T value); }

    public static final class Builder<T> {
        private final List<T> values;
        private final T initial;
        private final Function<T, Component> toText;

        private Builder(List<T> values, T initial, Function<T, Component> toText) { this.values = values; this.initial = initial; this.toText = toText; }

        /**
         * The label is ignored, so the button shows only its value, whereas Minecraft's builder
         * puts the label before the value, as in "Label: ON".
         */
        public CycleButton<T> create(int x, int y, int width, int height, Component label, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, values, initial, toText, onValueChange);
        }
    }
}
