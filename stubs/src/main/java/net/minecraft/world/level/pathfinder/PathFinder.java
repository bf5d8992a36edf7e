// Stand-in for Minecraft's PathFinder: only what this mod calls.
package net.minecraft.world.level.pathfinder;

public class PathFinder {
    private final NodeEvaluator nodeEvaluator;
    private final int maxVisitedNodes;

    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
        this.nodeEvaluator = nodeEvaluator;
        // Only stores its arguments; the game's PathFinder also searches for paths.
        this.maxVisitedNodes = maxVisitedNodes;
    }
}
