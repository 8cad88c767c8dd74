/*
 * Each test starts a 1.13.2 server with PlaceholderAPI and with Steve online. A bare line runs as
 * the console and an "as Steve" line runs as that player, whose messages show with a [Steve]
 * prefix.
 */
package com.ixtaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BGACommandTest {

    @TempDir
    Path folder;

    StandInConsole console;

    @BeforeEach
    void start() throws Exception {
        console = new StandInConsole(folder, "1.13.2", true);
        console.run("join Steve");
    }

    @Test
    void menu() {
        // The bare command prints the whole menu to the console.
        assertEquals("Better Golden Apples\n/bga reload - reloads config.yml\n/bga version - shows the version\n",
                console.run("bga"));
    }

    @Test
    void reloadAnswersWithItsTime() {
        String printed = console.run("bga reload");
        // The time taken varies, so only the form of the last line is checked.
        assertTrue(printed.matches("(?s).*Config reloaded \\(took \\d+ms\\)\\.\n"), printed);
    }

    @Test
    void reloadWritesTheDefaultConfigWhenItIsGone() {
        // With config.yml gone, the reload puts the default file back.
        assertTrue(console.config.delete());
        assertTrue(console.run("bga reload").contains("Config reloaded"));
        assertTrue(console.config.isFile());
    }

    @Test
    void playersReloadOnlyWithThePermission() {
        // A player without bga.reload gets no answer at all.
        assertEquals("", console.run("as Steve bga reload"));
        console.run("perm Steve bga.reload");
        assertTrue(console.run("as Steve bga reload").contains("[Steve] Config reloaded"));
    }

    @Test
    void version() {
        assertEquals("BetterGoldenApples version 1.0\n", console.run("bga version"));
        // A player gets no answer to version either.
        assertEquals("", console.run("as Steve bga version"));
    }
}
