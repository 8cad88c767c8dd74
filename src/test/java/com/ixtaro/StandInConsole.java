package com.ixtaro;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/**
 * Starts the plug-in in the stand-in server, with its plugins folder in a test's folder, and runs
 * console lines there.
 */
final class StandInConsole {

    /**
     * Shared with the server's PrintStream and reset by run after each read.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final StandInServer server;
    final File config;

    StandInConsole(Path pluginsFolder, String minecraftVersion, boolean papi) throws Exception {
        // Autoflush makes each println reach the buffer before run reads it.
        server = new StandInServer(minecraftVersion, pluginsFolder.toFile(), new PrintStream(output, true, "UTF-8"));
        server.start(papi);
        // The file exists only once the plug-in has saved it, so tests can check it or delete it.
        config = pluginsFolder.resolve("BetterGoldenApples/config.yml").toFile();
    }

    /** What the server printed since the last call, with what the lines print. */
    String run(String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
        String printed = new String(output.toByteArray(), StandardCharsets.UTF_8);
        // Reset after reading, so each call returns only new text.
        output.reset();
        return printed;
    }

    /** Sets a value in config.yml, then runs bga reload and returns what it printed. */
    @SuppressWarnings("unchecked")
    String set(String path, Object value) throws IOException {
        Map<String, Object> root;
        try (InputStream in = new FileInputStream(config)) {
            root = new Yaml().load(in);
        }
        Map<String, Object> section = root;
        // For "Settings.Gapples.Enabled" this walks Settings and then Gapples, and puts Enabled
        // there; a section missing on the way throws NullPointerException.
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.get(keys[i]);
        }
        section.put(keys[keys.length - 1], value);
        // The whole file is written from the parsed data, so any comments in it are lost after the
        // first set.
        Files.write(config.toPath(), new Yaml().dump(root).getBytes(StandardCharsets.UTF_8));
        return run("bga reload");
    }
}
