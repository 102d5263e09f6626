// Stand-in (stubs/): the server at 1.17; the plugin reads the version from this package's name.
package org.bukkit.craftbukkit.v1_17_R1;

public class CraftServer extends org.bukkit.Server {
}
