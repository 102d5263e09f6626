// Stand-in (stubs/): the server at 1.8; the plugin reads the version from this package's name.
package org.bukkit.craftbukkit.v1_8_R3;

public class CraftServer extends org.bukkit.Server {
}
