// Stand-in for Minecraft's SimpleWeightedRandomList: only what this mod calls.
package net.minecraft.util.random;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.util.RandomSource;

public class SimpleWeightedRandomList<E> {
    private final List<E> items;
    private final List<Integer> weights;
    private final int totalWeight;

    private SimpleWeightedRandomList(List<E> items, List<Integer> weights) {
        this.items = List.copyOf(items);
        this.weights = List.copyOf(weights);
        // The weights are summed as int with no check, so a total past Integer.MAX_VALUE wraps
        // here, while Minecraft's list rejects it.
        this.totalWeight = weights.stream().mapToInt(Integer::intValue).sum();
    }

    public static <E> Builder<E> m_146263_() {
        return new Builder<>();
    }

    public List<E> items() {
        return items;
    }

    public List<Integer> weights() {
        return weights;
    }

    public Optional<E> m_216829_(RandomSource random) {
        if (totalWeight <= 0) return Optional.empty();
        int pick = random.m_188503_(totalWeight);
        for (int i = 0; i < items.size(); i++) {
            pick -= weights.get(i);
            if (pick < 0) return Optional.of(items.get(i));
        }
        return Optional.empty();
    }

    public static class Builder<E> {
        private final List<E> items = new ArrayList<>();
        private final List<Integer> weights = new ArrayList<>();

        public Builder<E> m_146271_(E item, int weight) {
            items.add(item);
            // Any weight is kept here, even a negative one, which Minecraft's builder rejects.
            weights.add(weight);
            return this;
        }

        public SimpleWeightedRandomList<E> m_146270_() {
            return new SimpleWeightedRandomList<>(items, weights);
        }
    }
}
