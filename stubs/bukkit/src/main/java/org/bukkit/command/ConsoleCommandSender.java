// Stand-in for the Bukkit API (stubs/): the console prints to standard output, colour codes left out.
package org.bukkit.command;

public class ConsoleCommandSender {

	public void sendMessage(String message) {
		System.out.println(message.replaceAll("\u00a7.", ""));
	}
}
