/*
 * Reads the YAML file at main.config into a new main.configC, then calls main.cache() after the
 * new configuration is assigned.
 */
package com.ixtaro.utils.config;

import com.ixtaro.BetterGoldenApples;

import org.bukkit.configuration.file.YamlConfiguration;

public class BgAReloadConfig {

	private BetterGoldenApples main;
	
	public BgAReloadConfig(BetterGoldenApples main) {
		this.main = main;
	}
	
    public void reloadConfigC() {
    	main.configC = YamlConfiguration.loadConfiguration(main.config);
    	main.cache();
	}
}
