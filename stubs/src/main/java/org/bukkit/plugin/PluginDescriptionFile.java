// Stand-in for the server API (not the real one): a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public final class PluginDescriptionFile {

    private final YamlConfiguration yaml;

    /**
     * This stub accepts a plugin.yml without name, version or main; Bukkit throws
     * InvalidDescriptionException.
     */
    public PluginDescriptionFile(InputStream stream) {
        yaml = YamlConfiguration.loadConfiguration(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    public String getName() {
        return yaml.getString("name");
    }

    public String getVersion() {
        return yaml.getString("version");
    }

    public String getMain() {
        return yaml.getString("main");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Object commands = yaml.get("commands");
        return commands instanceof Map ? (Map<String, Map<String, Object>>) commands : new HashMap<>();
    }
}
