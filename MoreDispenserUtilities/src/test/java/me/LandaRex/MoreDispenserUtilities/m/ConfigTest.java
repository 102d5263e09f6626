/*
 * Checks that an edited config file survives a restart and still sets how far a dispenser reaches.
 * It also checks that ConfigItem builds an ItemStack from a yml section and writes it back with
 * the same keys and an equal stack, that the enchantment setters replace and add as expected, and
 * that an unknown material prints an error and gives null.
 */
package me.LandaRex.MoreDispenserUtilities.m;

import static me.LandaRex.MoreDispenserUtilities.m.TestServer.CONFIG;
import static me.LandaRex.MoreDispenserUtilities.m.TestServer.lines;
import static me.LandaRex.MoreDispenserUtilities.m.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import me.LandaRex.MoreDispenserUtilities.a.ConfigItem;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The config file in the data folder, and items kept in config files.
 */
class ConfigTest {

	/**
	 * Runs before each test, so every test begins with TestServer started with "16".
	 */
	@BeforeEach
	void start() throws Exception {
		TestServer.start("16");
	}

	@Test
	void aChangedConfigIsKeptAndReadAfterARestart() throws Exception {
		// Sets DefaultRange.x, the forward depth, from 1 to 2. If the file has no "  x: 1" text,
		// replace changes nothing and the later assertions fail.
		String text = new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
		Files.write(CONFIG.toPath(), text.replace("  x: 1", "  x: 2").getBytes(StandardCharsets.UTF_8));
		// The file must still hold "  x: 2" after the restart, so enabling did not overwrite an
		// existing config with the default.
		TestServer.restart("16");
		assertTrue(new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8).contains("  x: 2"));
		// With depth 1 the area holds only the air at 1 64 0. With depth 2 it also reaches the
		// stone at 2 64 0, so AIR there proves the edited value was read. The break's particle
		// line is removed so that only the look result is compared.
		assertEquals("AIR\n", run("setblock 0 64 0 DISPENSER east", "give 0 64 0 DIAMOND_PICKAXE",
				"setblock 2 64 0 STONE", "power 0 64 0", "tick 10", "look 2 64 0").replaceAll("particle.*\n", ""));
	}

	@Test
	void configItemReadsSavesAndReadsBackTheSameItem(@TempDir File dir) throws Exception {
		File source = new File(dir, "item.yml");
		// Material is written in lower case and the texts use & colour codes. The enchantment is
		// the enchantment's text form followed by a space and the level.
		Files.write(source.toPath(), lines("item:", "  material: diamond_sword", "  amount: 2", "  name: '&aBlade'",
				"  lore:", "  - '&7Sharp'", "  enchantments:", "  - 'Enchantment[minecraft:sharpness, DAMAGE_ALL] 3'", "  unbreakable: true",
				"  custommodel: 7", "  damage: 10").getBytes(StandardCharsets.UTF_8));
		ConfigItem item = new ConfigItem(YamlConfiguration.loadConfiguration(source), "item");
		ItemStack stack = item.get();
		ItemMeta meta = stack.getItemMeta();
		assertEquals(Material.DIAMOND_SWORD, stack.getType());
		assertEquals(2, stack.getAmount());
		// The & before the colour letter comes back as the section sign.
		assertEquals("\u00a7aBlade", meta.getDisplayName());
		assertEquals(Arrays.asList("\u00a77Sharp"), meta.getLore());
		assertEquals(3, meta.getEnchantLevel(Enchantment.DAMAGE_ALL));
		assertTrue(meta.isUnbreakable());
		assertEquals(7, meta.getCustomModelData());
		assertEquals(10, ((Damageable) meta).getDamage());

		File saved = new File(dir, "saved.yml");
		item.saveItem(saved, new YamlConfiguration(), "saved");
		FileConfiguration back = YamlConfiguration.loadConfiguration(saved);
		// The saved section must have the same key set as the source, so saving writes every key
		// that was read, and no others.
		assertEquals(YamlConfiguration.loadConfiguration(source).getConfigurationSection("item").getKeys(false),
				back.getConfigurationSection("saved").getKeys(false));
		// Reading the saved file back must give a stack equal to the first one.
		assertEquals(stack, new ConfigItem(back, "saved").get());
	}

	@Test
	void enchantmentsAreReplacedAndOneWithoutALevelIsAddedAtLevelOne() {
		YamlConfiguration config = new YamlConfiguration();
		config.set("item.material", "DIAMOND_PICKAXE");
		// The same "text form, space, level" shape as the yml string, built here from
		// Enchantment.toString().
		config.set("item.enchantments", Arrays.asList(Enchantment.DAMAGE_ALL + " 3"));
		ConfigItem item = new ConfigItem(config, "item");
		// setEnchants replaces the whole map, so the sharpness 3 read from config is gone
		// afterwards.
		item.setEnchants(Collections.singletonMap(Enchantment.DIG_SPEED, 2));
		// With no level given, the enchantment is added at level 1.
		item.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL);
		Map<Enchantment, Integer> expected = new LinkedHashMap<>();
		expected.put(Enchantment.DIG_SPEED, 2);
		expected.put(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
		// Map equality ignores order, so the LinkedHashMap only makes the expectation easier to
		// read.
		assertEquals(expected, item.getEnchants());
	}

	@Test
	void anUnknownMaterialPrintsAnErrorAndGivesNoItem() throws Exception {
		YamlConfiguration config = new YamlConfiguration();
		config.set("item.material", "NOPE");
		// The whole output must be exactly this one error line, and get() must return null.
		assertEquals("[ERROR] The material NOPE inst valid!!\n",
				TestServer.capture(() -> assertNull(new ConfigItem(config, "item").get())));
	}
}
