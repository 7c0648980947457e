// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.util.Properties;

public class FileConfiguration extends Properties {

    /**
     * Looks the path up as one flat key, where Bukkit follows dotted paths into nested sections.
     */
    public String getString(String path) {
        return getProperty(path);
    }
}
