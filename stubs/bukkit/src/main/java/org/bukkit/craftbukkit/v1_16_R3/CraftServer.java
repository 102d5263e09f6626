// Stand-in (stubs/): the server at 1.16; the plugin reads the version from this package's name.
package org.bukkit.craftbukkit.v1_16_R3;

public class CraftServer extends org.bukkit.Server {
}
