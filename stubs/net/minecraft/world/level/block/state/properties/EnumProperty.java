// Stand-in for Minecraft's EnumProperty: a property over an enum's values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> type) {
        super(name);
        // Serialized-name clashes are not rejected here; Minecraft's constructor throws on them.
        this.values = List.of(type.getEnumConstants());
    }

    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61587_(String name, Class<T> type) {
        return new EnumProperty<>(name, type);
    }

    @Override public Collection<T> m_6908_() { return values; }
}
