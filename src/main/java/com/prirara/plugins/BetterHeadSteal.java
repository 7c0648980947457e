/*
 * Plugin entry point: enabling writes the default config file if none exists and registers a
 * single PlayerDeathListener holding this plugin, which later reads the prison coordinates through
 * getConfiguration.
 */
package com.prirara.plugins;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class BetterHeadSteal extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        Bukkit.getPluginManager().registerEvents(new PlayerDeathListener(this), this);
        getLogger().info("BetterHeadSteal is now enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("BetterHeadSteal is now disabled.");
    }

    public FileConfiguration getConfiguration() {
        return getConfig();
    }
}
