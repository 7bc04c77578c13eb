/*
 * Handles /delreports: with no arguments and the SimpleReport.delreports permission, the sender
 * gets the configured DelReport message with & turned into § color codes, and then Reports.yml is
 * deleted; any argument only prints the usage line.
 */
package de.BelnoMex.Commands;

import de.BelnoMex.Main.Main;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMD_DelReports implements CommandExecutor{

	private Main plugin;
	private CMD_ReportPlayer pl;
	
	public CMD_DelReports(Main plugin) {
	    this.plugin = plugin;
	    }
	
	public CMD_DelReports(CMD_ReportPlayer pl) {
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		if(args.length == 0){
			if(cs.hasPermission("SimpleReport.delreports")) {
				
				String Message = plugin.getConfig().getString("Messages.Report.DelReport");
				Message = Message.replace("&", "§");
				cs.sendMessage(Message);
				
				// The path is relative to the server's working directory, and the result of delete
				// is ignored, so the message appears even when no file existed.
				File file = new File("plugins/SimpleReport", "Reports.yml");
				file.delete();
				
			} else{
				cs.sendMessage("You don't have the permission to do that!");
			}
	    }else
		{
			cs.sendMessage("§c/delreports");
		}
		
		return true;
	}
	
}
