package com.ixtaro;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartupTest {

    @TempDir
    Path folder;

    @Test
    void startsHookedIntoPlaceholderApiAndWritesTheConfig() throws Exception {
        StandInConsole console = new StandInConsole(folder, "1.13.2", true);
        // The startup lines are still in the buffer, so this first run returns them along with the
        // join output.
        String printed = console.run("join Steve");
        assertTrue(printed.contains("[+] SUCCESS! Hooked into PlaceholderAPI!"), printed);
        assertTrue(printed.contains("[+] Completed startup. Enjoy the plugin!\n"), printed);
        assertTrue(console.config.isFile());
    }

    @Test
    void warnsWithoutPlaceholderApi() throws Exception {
        // A run with no lines only drains what startup printed.
        String printed = new StandInConsole(folder, "1.13.2", false).run();
        assertTrue(printed.contains("[+] FAILURE! Could not detect PlaceholderAPI!\n"
                + "[+] You will not be able to use placeholders!\n"), printed);
        assertFalse(printed.contains("SUCCESS"), printed);
    }
}
