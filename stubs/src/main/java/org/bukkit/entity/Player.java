// Stand-in for the server API (not the real one).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Player extends HumanEntity {

    UUID getUniqueId();

    World getWorld();

    Location getLocation();

    Player getKiller();
}
