// Stand-in for Minecraft's RegistryAccess: handed to recipes; the stand-in's registries are global.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
