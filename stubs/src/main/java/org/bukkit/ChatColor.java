// Stand-in for the server API (not the real one): colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * No constants here, unlike Bukkit's ChatColor.
     */
    ;

    /** Turns each altColorChar that comes before a colour or format code into the section sign. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-FK-ORa-fk-or])", "\u00A7");
    }
}
