// Stand-in for Minecraft's RandomState: the stand-in's generators use no noise.
package net.minecraft.world.level.levelgen;

public class RandomState {
}
