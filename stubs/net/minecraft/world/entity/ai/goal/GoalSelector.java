// Stand-in for Minecraft's GoalSelector: runs usable goals by priority, a higher priority taking a flag from a lower one.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private record Entry(int priority, Goal goal) {}

    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal, Integer> running = new LinkedHashMap<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    public void tick() {
        running.keySet().removeIf(goal -> {
            if (goal.m_8045_()) return false;
            goal.m_8041_();
            return true;
        });
        for (Entry entry : goals) {
            Goal goal = entry.goal();
            if (running.containsKey(goal)) continue;
            List<Goal> conflicts = running.keySet().stream().filter(r -> r.m_7684_().stream().anyMatch(goal.m_7684_()::contains)).toList();
            // No goal here can refuse to be interrupted, whereas Minecraft lets a running goal
            // block a higher priority goal that wants its flag.
            if (conflicts.stream().anyMatch(r -> running.get(r) <= entry.priority()) || !goal.m_8036_()) continue;
            conflicts.forEach(r -> {
                r.m_8041_();
                running.remove(r);
            });
            goal.m_8056_();
            running.put(goal, entry.priority());
        }
        running.keySet().forEach(Goal::m_8037_);
    }
}
