/*
 * Item that, used on a block, spawns a FactionChicken of the item's fixed faction next to the
 * clicked face and binds it as a mount to the using player's UUID. The faction comes from the
 * ModItems registration, and the entity type comes from ModEntities.FACTION_CHICKEN.
 */
package com.selvavex.item;

import com.selvavex.entity.FactionChicken;
import com.selvavex.entity.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Spawns a Faction Chicken as a player mount.
 * Right-click on a block to summon a mount of the same faction.
 */
public class MountEggItem extends Item {

    private final FactionChicken.Faction faction;

    public MountEggItem(FactionChicken.Faction faction, Properties props) {
        super(props);
        this.faction = faction;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        // The client side returns SUCCESS without spawning anything, leaving entity creation to
        // the other side, so one use yields one chicken.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        Player player = ctx.m_43723_();
        // The context's player can be null. Without one there is no UUID to bind, so the use fails
        // and nothing is consumed.
        if (player == null) return InteractionResult.FAIL;

        // pos is the clicked block moved one step toward the clicked face.
        BlockPos pos = ctx.m_8083_().m_121945_(ctx.m_43719_());
        FactionChicken chicken = ModEntities.FACTION_CHICKEN.get().m_20615_(level);
        // If the entity type yields no chicken, the use fails before any item is taken.
        if (chicken == null) return InteractionResult.FAIL;

        // Faction and mount owner are set before the entity is added to the level, so it enters
        // the world already configured.
        chicken.setFaction(faction);
        chicken.initAsMountFor(player.m_20148_());
        // Centres the chicken on pos horizontally and puts it one block higher. For pos (10, 65,
        // -3) it lands at (10.5, 66.0, -2.5) with zero yaw and pitch.
        chicken.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, 0, 0);
        level.m_7967_(chicken);

        // One egg is taken unless the player's f_35937_ ability flag is set.
        if (!player.m_150110_().f_35937_) {
            ctx.m_43722_().m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
