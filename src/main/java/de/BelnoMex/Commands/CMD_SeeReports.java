/*
 * Handles /seereports: loads Reports.yml and, for a sender with SimpleReport.Seereports and no
 * arguments, sends the whole file serialized back to YAML text as one chat message; with arguments
 * nothing is sent.
 */
package de.BelnoMex.Commands;

import de.BelnoMex.Main.Main;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CMD_SeeReports implements CommandExecutor{
	
	private Main plugin;
	
	public CMD_SeeReports(Main plugin) {
	    this.plugin = plugin;
	    }


	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		File file = new File("plugins/SimpleReport", "Reports.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Serialized before the permission check, so the file is read on every call; an absent
		// file yields the dump of an empty configuration.
		String reports = cfg.saveToString();
		if(args.length == 0)
		{
			if(cs.hasPermission("SimpleReport.Seereports"))
			{
				cs.sendMessage(reports);
			}else{
				cs.sendMessage("§cYou don't have permission to do this!");
			}
		}
		return true;
	}
	  
}
