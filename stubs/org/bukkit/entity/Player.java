// Stand-in for Bukkit's Player: an online player of the stand-in server.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Player(String name, Set<String> permissions) {
		super(name, permissions);
	}
}
