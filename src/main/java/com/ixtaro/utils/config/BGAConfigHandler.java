/*
 * Keeps only a reference to the plug-in; createConfigurations must run before loadYAML, or a first
 * start reads the missing file as an empty configuration.
 */
package com.ixtaro.utils.config;

import com.ixtaro.BetterGoldenApples;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Writes and loads config.yml. getConfigC returns main.configC, the object that BgAReloadConfig
 * swaps, so every reader sees a reload.
 */
public class BGAConfigHandler {

	private BetterGoldenApples main;

	public BGAConfigHandler(BetterGoldenApples main) {
		this.main = main;
	}

	public void createConfigurations() {
		if (!main.config.exists()) {
			main.saveResource("config.yml", false);
		}
	}

	public void loadYAML() {
		// A new object each time, so an earlier instance kept elsewhere never sees a reload.
		main.configC = YamlConfiguration.loadConfiguration(main.config);
	}

	public YamlConfiguration getConfigC() {
		return main.configC;
	}
}
