// Stand-in for Minecraft's FormattedText: text that can be read as a string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
