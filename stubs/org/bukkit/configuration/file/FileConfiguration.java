// Stand-in for the server's API.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Objects;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class FileConfiguration {

    private final Map<String, Object> values;

    public String getString(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = ((Map<?, ?>) value).get(key);
        }
        return Objects.toString(value, null);
    }

    public int getInt(String path) {
        // Throws on a missing or non-numeric value; Bukkit gives 0.
        return Integer.parseInt(getString(path));
    }
}
