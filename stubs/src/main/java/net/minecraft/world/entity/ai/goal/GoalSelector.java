// Stand-in of Minecraft (see README): not the game's code; only what Hostile Harmony and its tests call.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

/** A mob's goals of one kind (moving, or choosing a target). */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        availableGoals.removeIf(wrapped -> filter.test(wrapped.getGoal()));
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }

    /** Starts the first goal, by priority, that can be used now. */
    public void tick() {
        // Unlike the game, this starts one goal each tick and keeps none running.
        availableGoals.stream()
                .sorted(Comparator.comparingInt(WrappedGoal::getPriority))
                .filter(wrapped -> wrapped.getGoal().canUse())
                .findFirst()
                .ifPresent(wrapped -> wrapped.getGoal().start());
    }
}
