// Stand-in for Minecraft's Component: literal text or a translation key looked up in the loaded language.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

/**
 * Keeps no style, siblings or arguments; Minecraft's factories return MutableComponent.
 */
public class Component implements FormattedText {
    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component m_237113_(String text) { return new Component(text, false); }
    public static Component m_237115_(String key) { return new Component(key, true); }

    @Override
    public String getString() { return translatable ? Language.getInstance().getOrDefault(text) : text; }

    @Override public boolean equals(Object o) { return o instanceof Component c && c.text.equals(text) && c.translatable == translatable; }
    @Override public int hashCode() { return text.hashCode(); }
    @Override public String toString() { return getString(); }
}
