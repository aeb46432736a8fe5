// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import java.util.List;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int stepX, stepY, stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public Direction m_122424_() { return values()[ordinal() ^ 1]; }

    public static Direction m_122407_(int value) { return List.of(SOUTH, WEST, NORTH, EAST).get(Math.abs(value % 4)); }

    public static final class Plane {
        /**
         * A list here, where the game's Plane is an enum.
         */
        public static final List<Direction> HORIZONTAL = List.of(NORTH, EAST, SOUTH, WEST);
    }
}
