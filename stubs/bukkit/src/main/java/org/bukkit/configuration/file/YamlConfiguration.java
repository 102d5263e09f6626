// Stand-in for the Bukkit API (stubs/): a configuration read from a YAML file; a missing or empty file
// gives an empty one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public YamlConfiguration() {
		this(new LinkedHashMap<>());
	}

	private YamlConfiguration(Map<String, Object> map) {
		super(map);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) return new YamlConfiguration();
		try (InputStream in = Files.newInputStream(file.toPath())) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new YamlConfiguration() : new YamlConfiguration(map);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read " + file, e);
		}
	}
}
