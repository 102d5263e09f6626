// Stand-in (stubs/): the server at 1.13; the plugin reads the version from this package's name.
package org.bukkit.craftbukkit.v1_13_R2;

public class CraftServer extends org.bukkit.Server {
}
