// Stand-in for the server's API.
package org.bukkit.plugin.java;

import java.nio.file.Files;
import java.nio.file.Path;

import lombok.SneakyThrows;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    /**
     * Named by class here; Bukkit names the folder from plugin.yml's name.
     */
    private final Path config = Path.of("plugins", getClass().getSimpleName(), "config.yml");
    private FileConfiguration loaded;

    @SneakyThrows
    public void saveDefaultConfig() {
        if (Files.notExists(config)) {
            Files.createDirectories(config.getParent());
            Files.copy(getClass().getResourceAsStream("/config.yml"), config);
        }
    }

    @SneakyThrows
    public FileConfiguration getConfig() {
        if (loaded == null) {
            loaded = new FileConfiguration(new Yaml().load(Files.readString(config)));
        }
        return loaded;
    }
}
