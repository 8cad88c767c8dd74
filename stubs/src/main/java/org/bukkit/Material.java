// Stand-in for the server API (not the real one): the materials the plug-in and the stand-in server use.
package org.bukkit;

public enum Material {
    /**
     * Only three materials here, unlike Bukkit.
     */
    GOLDEN_APPLE, ENCHANTED_GOLDEN_APPLE, BREAD
}
