/*
 * Builds a Bukkit ItemStack from the keys under one path of a FileConfiguration, and writes an
 * item back under a path in the same layout. The constructor stores the config and path, then
 * createItem resolves the material, creates the stack, applies the amount, takes its meta, applies
 * name, lore, damage, enchantments, unbreakable flag and custom model data, and sets the meta back
 * on the stack. Each getDefault method reads one key and falls back to a fixed value when reading
 * or casting throws. The no-argument setters apply those config values, while the other setters
 * and getters work on the held meta or stack.
 */
package me.LandaRex.MoreDispenserUtilities.a;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfigItem {
	
	/**
	 * Each instance helper appends one key to the held path; the static form takes any base path
	 * so the static saveItem can share the layout, e.g. base "items.sword" gives
	 * "items.sword.material".
	 */
	String materialPath() { return materialPath(path); }
	
	static String materialPath(String path) {
		return path+".material";
	}
	
	String amountPath() { return amountPath(path); }
	
	static String amountPath(String path) {
		return path+".amount";
	}
	
	String namePath() { return namePath(path); }
	
	static String namePath(String path) {
		return path+".name";
	}
	
	String lorePath() { return lorePath(path); }
	
	static String lorePath(String path) {
		return path+".lore";
	}
	
	String enchPath() { return enchPath(path); }
	
	static String enchPath(String path) {
		return path+".enchantments";
	}
	
	String unbreakPath() { return unbreakPath(path); }
	
	static String unbreakPath(String path) {
		return path+".unbreakable";
	}
	
	String customModelPath() { return customModelPath(path); }
	
	static String customModelPath(String path) {
		return path+".custommodel";
	}
	
	String damagePath() { return damagePath(path); }
	
	static String damagePath(String path) {
		return path+".damage";
	}
	
	String attributesPath() { return attributesPath(path); }
	
	static String attributesPath(String path) {
		return path+".attributes";
	}
	
    /**
     * The meta field is the copy that the setters edit; item and meta stay null when no material
     * can be resolved.
     */
    private FileConfiguration config;
    private ItemStack item;
    private ItemMeta meta;
    String path;

    public ConfigItem(FileConfiguration config, String path) {
        this.config = config;
        this.path = path;
        // Runs at once, so a material that can't be resolved leaves item null and get() returns
        // null.
        createItem();
    }

    public void saveItem(File file) {
    	saveItem(file, this.config, this.path, this.item);
    }

    public void saveItem(File file, String path) {
    	saveItem(file, this.config, path, this.item);
    }

    public void saveItem(File file, FileConfiguration config, String path) {
    	saveItem(file, config, path, this.item);
    }
    
    /**
     * Writes only the properties the item actually has, so reading the section back with the
     * constructor rebuilds an equivalent item.
     */
    public static void saveItem(File file, FileConfiguration config, String path, ItemStack item) {
    	
    	ItemMeta meta = item.getItemMeta();
    	
    	// Clearing the whole section first drops keys left over from an earlier save, such as a
    	// lore the item no longer has.
    	config.set(path, null);
    	
    	//material, amount
    	config.set(materialPath(path), item.getType().name());
    	config.set(amountPath(path), item.getAmount());
    	
    	//nombre
    	if (meta.hasDisplayName()) config.set(namePath(path), meta.getDisplayName());
    	
    	//lore
    	if (meta.hasLore()) config.set(lorePath(path), meta.getLore());
    	
    	//encantamientos
    	if (item.getEnchantments().size() > 0) {
    		// Stored as a list of "NAME LEVEL" strings, the format getDefaulEnchants parses back.
    		config.set(enchPath(path), enchantsToList(meta.getEnchants()));
        }
    	
    	//Sin Romperse
    	if (meta.isUnbreakable()) config.set(unbreakPath(path), meta.isUnbreakable());
    	
    	//Custom Model Data
    	if (meta.hasCustomModelData()) config.set(customModelPath(path), meta.getCustomModelData());
    	
    	// Any damageable meta gets its damage saved, including 0.
    	if (meta instanceof Damageable) config.set(damagePath(path), ((Damageable) meta).getDamage());
    	
    	// A failed save is reported on the console and not rethrown to the caller.
    	try {
    		config.save(file);
    	}catch(Exception e) {
    		Bukkit.getConsoleSender().sendMessage("§4[ERROR]§c The file §e" + file.getName() + "§c couldn't be saved!!");
    	}
    }

    private void createItem() {

    	Material mat = getDefaultMaterial();
    	
    	// Without a material nothing else is built, since every later step needs the stack.
    	if (mat == null) return;
    	
    	this.item = new ItemStack(mat);
    	setAmount();
    	
    	this.meta = item.getItemMeta();
    	
    	setName();
    	setLore();
    	setDamage();
    	setEnchants();
    	setUnbreakable();
    	setCustomModel();

        // Edits made on the meta copy reach the stack only once it is set back here.
        this.item.setItemMeta(meta);
    }
    
    public ItemStack get() {
    	return this.item;
    }
    
    public void setMaterial() {
    	this.item.setType(getDefaultMaterial());
    }
    
    public void setMaterial(Material mat) {
    	this.item.setType(mat);
    }
    
    public Material getMaterial() {
    	return this.item.getType();
    }
    
    public Material getDefaultMaterial() {
    	
    	Material mat = null;
    	String smat = "";
    	
    	try {
    		// A missing key gives a null string, so toUpperCase throws in both attempts, smat
    		// stays empty and null is returned silently.
    		smat = config.getString(materialPath()).toUpperCase();
    		mat = Material.valueOf(smat);
	    }catch(Exception e) {
	    	try {
	    		
	    		// The second attempt maps three names to older material names, e.g. "clock"
	    		// becomes "WATCH", so one config works with either name set.
	    		smat = config.getString(materialPath()).toUpperCase();
	    		
	    		///////////////////////////////////////////////////////////////////////
	    		// COMPATIBILIDAD CON VERSION ANTERIOR
	    		
	    		if (smat.equals("CLOCK")) {
	    			smat="WATCH";
	    		}else if (smat.equals("OAK_FENCE")) {
	    			smat="FENCE";
	    		}else if (smat.equals("YELLOW_WOOL")) {
	    			smat = "GLOWSTONE_DUST";
	    		}
	    		
	    		///////////////////////////////////////////////////////////////////////
	    		
	    		mat = Material.valueOf(smat);
	    	}catch(Exception ex) {
	    		// Reported only when a name was actually read, so a missing key produces no
	    		// message.
	    		if (!smat.equals("")) Bukkit.getConsoleSender().sendMessage("§4[ERROR]§c The material §e" + smat + "§c inst valid!!");
	    	}
	    }
    	
    	return mat;
    }
    
    public void setAmount() {
    	this.item.setAmount(getDefaultAmount());
    }
    
    public void setAmount(int amount) {
    	this.item.setAmount(amount);
    }
    
    public int getAmount() {
    	return this.item.getAmount();
    }
    
    public int getDefaultAmount() {
    	int i = 1;
    	try {
    		// A missing key unboxes null and throws, and a non-integer value fails the cast; both
    		// keep the default of 1.
    		i = (Integer) config.get(amountPath());
    	}catch(Exception e) {}
    	return i;
    }
    
    public void setName() {
    	this.meta.setDisplayName(getDefaultName());
    }
    
    public void setName(String name) {
    	this.meta.setDisplayName(name);
    }
    
    public String getName() {
    	String itemName = "";
    	
    	try {
    		if (meta.getDisplayName() != null) itemName = meta.getDisplayName();
    	}catch(Exception e) {}
    	
    	return itemName;
    }
    
    public String getDefaultName() {
    	String itemName = "";
    	
    	try {
    		String n = (String) config.get(namePath());
    		// Ampersands become the section sign used for colour codes, e.g. "&cSword" becomes
    		// "§cSword"; a missing key throws here and "" is returned.
    		return n.replace("&", "§");
    	}catch(Exception e) {}
    	
    	return itemName;
    }
    
    public void setLore() {
    	this.meta.setLore(getDefaultLore());
    }
    
    public void setLore(List<String> lore) {
    	this.meta.setLore(lore);
    }
    
    public List<String> getLore() {
    	List<String> l = new ArrayList<>();
    	
    	try {
    		if (meta.getLore() != null) l = meta.getLore();
    	}catch(Exception e) {}
    	
    	return l;
    }
    
    @SuppressWarnings("unchecked")
	public List<String> getDefaultLore() {
    	List<String> l = new ArrayList<>();
    	
    	try {
    		// A single string instead of a list fails this cast, and the fallback turns it into a
    		// one-line lore; a missing key ends with an empty list.
    		List<?> configList = ((List<?>) config.get(lorePath()));
    		
    		for (Object o : configList) {
    			l.add(o.toString().replace("&", "§"));
    		}
    		
    		return l;
    		
    	}catch(Exception e) {
    		
    		try {
    			String s = ((String) config.get(lorePath())).replace("&", "§");
    			l.add(s);
    		}catch(Exception ex) {}
    		
    	}
    	
    	return l;
    }
    
    public void setEnchants() {
    	// Existing enchantments are removed first, so the result holds exactly the configured set.
    	this.meta.getEnchants().keySet().forEach(ench -> this.meta.removeEnchant(ench));
    	setEnchants(getDefaulEnchants());
    }
    
    public void setEnchants(Map<Enchantment, Integer> enchants) {
    	this.meta.getEnchants().keySet().forEach(ench -> this.meta.removeEnchant(ench));
    	addEnchants(enchants);
    }

    public void addEnchant(Enchantment enchants) {
    	// Without a level, the enchantment is added at level 1.
    	addEnchant(enchants, 1);
    }
    
    public void addEnchant(Enchantment enchants, int lvl) {
    	// Passes false for the flag that ignores level restrictions, so Bukkit's level limits
    	// apply.
    	this.meta.addEnchant(enchants, lvl, false);
    }
    
    public void addEnchants(Map<Enchantment, Integer> enchants) {
    	enchants.keySet().forEach(ench -> {
    		this.meta.addEnchant(ench, enchants.get(ench), false);
    	});
    }

    public Map<Enchantment, Integer> getEnchants() {
    	return this.meta.getEnchants();
    }
    
    public Map<Enchantment, Integer> getDefaulEnchants() {
    	Map<Enchantment, Integer> enchants = new HashMap<>();
    	
    	try {
    		// A missing key or a non-list value throws inside this try, and the outer catch
    		// returns the empty map.
    		List<?> configList = ((List<?>) config.get(enchPath()));
    		
    		for (Object o : configList) {
                // Each entry is read as "NAME LEVEL", split at its last space. An unknown name drops
                // the entry. A missing or non-numeric level becomes 0. A repeated name keeps the
                // last level.
                String[] splited = o.toString().split(" (?=\\S+$)");
                Enchantment ench = null;
                
                try {
                	ench = getEnchFromString(splited[0]);
                }catch(Exception e) {}
                
                int lvl = 0;
                
                try {
                	lvl += Integer.valueOf(splited[1]);
                }catch(Exception e) {}
                
                if (ench != null) enchants.put(ench,lvl);
            }
    		
    	}catch(Exception e) {return enchants;}
    	
    	return enchants;
    }
    
    private static List<String> enchantsToList(Map<Enchantment, Integer> enchants){
        List<String> list = new ArrayList<>();
        
        for (Enchantment ench : enchants.keySet()) {
            // Uses the same toString text that getEnchFromString matches when reading, so saved
            // names parse back.
            String str = ench.toString() + " " + enchants.get(ench);
            
            if (!str.equals(" ") && !str.equals("")) list.add(str);
        }

        return list;
    }
    
    /**
     * Scans every registered enchantment and compares its toString case-insensitively; returns
     * null when none matches.
     */
    private Enchantment getEnchFromString(String string) {
    	Enchantment ench = null;
    	for (Enchantment ele : Enchantment.values()) {
    		if (ele.toString().equalsIgnoreCase(string)){
    			ench = ele;
    			break;
    		}
    	}
    	return ench;
    }
    
    public void setUnbreakable() {
    	setUnbreakable(isDefaultUnbreak());
    }
    
    public void setUnbreakable(boolean unbreak) {
    	this.meta.setUnbreakable(unbreak);
    }
    
    public boolean isUnbreakable() {
    	return this.meta.isUnbreakable();
    }
    
    public boolean isDefaultUnbreak() {
    	boolean b = false;
    	
    	try {
    		// A missing key unboxes null and throws, keeping false.
    		b = (boolean) config.get(unbreakPath());
    	}catch(Exception e) {}
    	
    	return b;
    }
    
    public void setCustomModel() {
    	setCustomModel(getDefaultCustomModel());
    }
    
    public void setCustomModel(int cm) {
    	// Negative values mean no custom model, so the default of -1 leaves the meta untouched.
    	if (cm >= 0) this.meta.setCustomModelData(cm);
    }
    
    public int getCustomModel() {
    	// Returns -1 when unset, the same value getDefaultCustomModel uses for a missing key.
    	if (!this.meta.hasCustomModelData()) return -1;
    	return this.meta.getCustomModelData();
    }
    
    public int getDefaultCustomModel() {
    	int i = -1;
    	
    	try {
    		i = (int) config.get(customModelPath());
    	}catch(Exception e) {}
    	
    	return i;
    }
    
    public void setDamage() {
    	this.setDamage(getDefaultDamage());
    }
    
    public void setDamage(Integer dmg) {
    	// Skipped for negative values, including the default -1, and for meta that cannot take
    	// damage.
    	if (dmg >= 0 && this.isDamageable()) {
    		((Damageable) this.meta).setDamage(dmg);
    		// Unlike the other setters, this writes the meta to the stack at once.
    		this.item.setItemMeta(this.meta);
    	}
    }
    
    public boolean isDamageable() {
    	if (this.meta instanceof Damageable) return true;
    	return false;
    }
    
    /**
     * Returns 0 for meta that cannot take damage.
     */
    public int getDamage() {
    	int dmg = 0;
    	
    	if (this.isDamageable()) {
    		dmg = ((Damageable) this.meta).getDamage();
    	}
    	
    	return dmg;
    }
    
    public int getDefaultDamage() {
    	int i = -1;
    	
    	try {
    		// A missing or non-integer value keeps -1, which setDamage ignores.
    		i = (int) config.get(damagePath());
    	}catch(Exception e) {}
    	
    	return i;
    }
    
}
