// Stand-in for Minecraft's BreedGoal: two animals in love near each other breed after a short while.
package net.minecraft.world.entity.animal;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;

public class BreedGoal extends Goal {
    private final Animal animal;
    private Animal partner;
    private int loveTime;

    public BreedGoal(Animal animal) {
        this.animal = animal;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!animal.m_27593_()) return false;
        List<? extends Animal> near = animal.m_9236_().m_6443_(animal.getClass(), animal.m_20191_().m_82400_(8.0), animal::m_7848_);
        // Takes the first match in the list, where Minecraft picks the nearest animal that it can
        // mate with.
        partner = near.isEmpty() ? null : near.get(0);
        return partner != null;
    }

    @Override
    public boolean m_8045_() { return partner.m_6084_() && partner.m_27593_() && loveTime < 60; }

    @Override public void m_8041_() { partner = null; loveTime = 0; }

    @Override
    public void m_8037_() {
        animal.m_21573_().m_5624_(partner, 1.0);
        if (++loveTime >= 60 && animal.m_20280_(partner) < 9.0 && animal.m_9236_() instanceof ServerLevel level)
            animal.m_27563_(level, partner);
    }
}
