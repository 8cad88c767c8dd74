// Stand-in for the server API (not the real one).
package org.bukkit;

public class Location {

    private final double x, y, z;

    /**
     * The world is dropped here, unlike Bukkit.
     */
    public Location(World world, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return x + ", " + y + ", " + z;
    }
}
