package com.ixtaro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Eating, crafting, death drops and placeholders, as the plug-in's onEnable joins them in the stand-in server. */
class AppleJobsTest {

    @TempDir
    Path folder;

    /**
     * This run drains the join output, so each test's assertions see only what its own lines
     * print.
     */
    StandInConsole start(String minecraftVersion) throws Exception {
        StandInConsole console = new StandInConsole(folder, minecraftVersion, true);
        console.run("join Steve", "join Alex");
        return console;
    }

    @ParameterizedTest
    @CsvSource({"1.14.4, ENCHANTED_GOLDEN_APPLE", "1.13.2, ENCHANTED_GOLDEN_APPLE", "1.12.2, GOLDEN_APPLE:1"})
    void disabledApplesAreNotEaten(String minecraftVersion, String gapple) throws Exception {
        StandInConsole console = start(minecraftVersion);
        // Both kinds are switched off before eating, and the output of set's reload is not
        // checked.
        console.set("Settings.Gapples.Enabled", false);
        console.set("Settings.Crapples.Enabled", false);
        // A refused eat prints the player's message first and then the cancelled consume.
        assertEquals("[Steve] Gapples are disabled.\nSteve eating cancelled: " + gapple + "\n", console.run("eat Steve " + gapple));
        assertEquals("[Steve] Crapples are disabled.\nSteve eating cancelled: GOLDEN_APPLE\n", console.run("eat Steve GOLDEN_APPLE"));
    }

    @ParameterizedTest
    @CsvSource({"1.13.2, ENCHANTED_GOLDEN_APPLE", "1.12.2, GOLDEN_APPLE:1"})
    void gappleCooldownRunsCommandsAndEndsOnTime(String minecraftVersion, String gapple) throws Exception {
        StandInConsole console = start(minecraftVersion);
        // The configured command is dispatched before the eat completes, and the gapple cooldown
        // starts.
        assertEquals("Dispatched: say Steve ate a gapple\nSteve ate " + gapple + "\n", console.run("eat Steve " + gapple));
        // After 25 seconds of a 90-second cooldown, 65 remain, which the converter writes as 1m
        // 5s.
        assertEquals("[Steve] You can eat a gapple again in 1m 5s.\nSteve eating cancelled: " + gapple + "\n",
                console.run("wait 25", "eat Steve " + gapple));
        // At 89 seconds nothing is printed yet; the ready message comes on the 90th second.
        assertEquals("", console.run("wait 64"));
        assertEquals("[Steve] You can eat a gapple again.\n", console.run("wait 1"));
        // Once the cooldown has ended, eating works again and runs the command again.
        assertEquals("Dispatched: say Steve ate a gapple\nSteve ate " + gapple + "\n", console.run("eat Steve " + gapple));

        console.run("perm Alex bga.bypass.gapple");
        // With bga.bypass.gapple, Alex eats twice in a row with no cooldown message and no
        // dispatched command.
        assertEquals("Alex ate " + gapple + "\nAlex ate " + gapple + "\n", console.run("eat Alex " + gapple, "eat Alex " + gapple));
    }

    @Test
    void crappleCooldownAndBypass() throws Exception {
        StandInConsole console = start("1.12.2");
        assertEquals("Dispatched: say Steve ate a crapple\nSteve ate GOLDEN_APPLE\n", console.run("eat Steve GOLDEN_APPLE"));
        // No time has passed, so the whole 15-second crapple cooldown is left.
        assertEquals("[Steve] You can eat a crapple again in 15s.\nSteve eating cancelled: GOLDEN_APPLE\n",
                console.run("eat Steve GOLDEN_APPLE"));
        console.run("perm Alex bga.bypass.crapple");
        assertEquals("Alex ate GOLDEN_APPLE\nAlex ate GOLDEN_APPLE\n", console.run("eat Alex GOLDEN_APPLE", "eat Alex GOLDEN_APPLE"));
        // Only Steve is told, since Alex's bypassed eats started no cooldown.
        assertEquals("[Steve] You can eat a crapple again.\n", console.run("wait 15"));
    }

    @ParameterizedTest
    @CsvSource({"1.14.4, ENCHANTED_GOLDEN_APPLE", "1.13.2, ENCHANTED_GOLDEN_APPLE", "1.12.2, GOLDEN_APPLE:1"})
    void disabledCraftingIsCancelled(String minecraftVersion, String gapple) throws Exception {
        StandInConsole console = start(minecraftVersion);
        console.set("Settings.Gapples.Crafting", false);
        assertEquals("[Steve] Crafting gapples is disabled.\nSteve taking cancelled: " + gapple + "\n", console.run("craft Steve " + gapple));
        // Only gapple crafting is off so far, so a plain golden apple is still taken.
        assertEquals("Steve took GOLDEN_APPLE\n", console.run("craft Steve GOLDEN_APPLE"));
        // A click with no current item still goes through without an error, and the item prints as
        // null.
        assertEquals("Steve took null\n", console.run("craft Steve"));
        console.set("Settings.Crapples.Crafting", false);
        assertEquals("[Steve] Crafting crapples is disabled.\nSteve taking cancelled: GOLDEN_APPLE\n", console.run("craft Steve GOLDEN_APPLE"));
    }

    @Test
    void gappleCraftingOffRemovesTheGoldenAppleRecipeOn113Only() throws Exception {
        // Each start shares the folder, so the next servers read the saved setting when the
        // plug-in starts, not through a reload.
        start("1.13.2").set("Settings.Gapples.Crafting", false);
        assertEquals("Recipe for BREAD\n", start("1.13.2").run("recipes"));
        // The same saved setting leaves the 1.12.2 recipe list whole.
        assertEquals("Recipe for GOLDEN_APPLE\nRecipe for BREAD\n", start("1.12.2").run("recipes"));
    }

    @ParameterizedTest
    @CsvSource({"1.14.4, ENCHANTED_GOLDEN_APPLE", "1.13.2, ENCHANTED_GOLDEN_APPLE", "1.12.2, GOLDEN_APPLE:1"})
    void onlyPlayerKillsDropApples(String minecraftVersion, String gapple) throws Exception {
        StandInConsole console = start(minecraftVersion);
        // Items drop at the victim's location, which prints as 0.0, 64.0, 0.0 here.
        String at = " at 0.0, 64.0, 0.0\n";
        // kill Steve Alex has Alex kill Steve: two golden apples and one gapple drop before the
        // death line.
        assertEquals("Dropped GOLDEN_APPLE" + at + "Dropped GOLDEN_APPLE" + at + "Dropped " + gapple + at + "Steve died\n",
                console.run("kill Steve Alex"));
        // A death with no killer drops nothing.
        assertEquals("Alex died\n", console.run("kill Alex"));
    }

    @Test
    void placeholdersShowTheTimeLeftOrTheUsableText() throws Exception {
        StandInConsole console = start("1.13.2");
        String text = "papi Steve %bettergoldenapples_gapple_seconds% %bettergoldenapples_gapple_formatted%"
                + " %bettergoldenapples_crapple_seconds% %bettergoldenapples_crapple_formatted% %bettergoldenapples_other%";
        // Before any eating each cooldown placeholder reads Ready, and an unknown one is left as
        // typed.
        assertEquals("Ready Ready Ready Ready %bettergoldenapples_other%\n", console.run(text));
        console.run("eat Steve ENCHANTED_GOLDEN_APPLE", "eat Steve GOLDEN_APPLE", "wait 5");
        // After 5 seconds, 90 - 5 gives 85 and 1m 25s, and 15 - 5 gives 10 and 10s.
        assertEquals("85 1m 25s 10 10s %bettergoldenapples_other%\n", console.run(text));
    }
}
