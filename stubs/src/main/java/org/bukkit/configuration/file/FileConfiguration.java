// Bukkit stand-in: settings read from flat "key: value" lines.
package org.bukkit.configuration.file;

import java.util.Properties;

public class FileConfiguration extends Properties {

    public String getString(String path) {
        return getProperty(path);
    }
}
