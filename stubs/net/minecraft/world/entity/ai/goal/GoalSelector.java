// Stand-in for Minecraft's GoalSelector: runs usable goals by priority, one per flag.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private record Entry(int priority, Goal goal) {}

    private final List<Entry> goals = new ArrayList<>();
    private final Set<Goal> running = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    public void tick() {
        running.removeIf(goal -> {
            if (goal.m_8045_()) return false;
            goal.m_8041_();
            return true;
        });
        for (Entry entry : goals) {
            Goal goal = entry.goal();
            if (running.contains(goal) || running.stream().anyMatch(r -> r.m_7684_().stream().anyMatch(goal.m_7684_()::contains))) continue;
            if (goal.m_8036_()) {
                goal.m_8056_();
                running.add(goal);
            }
        }
        running.forEach(Goal::m_8037_);
    }
}
