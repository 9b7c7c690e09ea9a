// Stand-in for Minecraft's Blender: the stand-in's generators blend nothing.
package net.minecraft.world.level.levelgen.blending;

public class Blender {
}
