// Stand-in for Forge's PlayerEvent and its PlayerChangedDimensionEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    public PlayerEvent(Player player) { super(player); }

    @Override public Player getEntity() { return (Player) super.getEntity(); }

    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        /**
         * No from or to dimension, unlike Forge.
         */
        public PlayerChangedDimensionEvent(Player player) { super(player); }
    }
}
