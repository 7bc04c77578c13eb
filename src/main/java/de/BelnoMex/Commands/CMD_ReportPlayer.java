/*
 * Handles /report for in-game players. It checks the argument count, that the target is online and
 * the reporter's permission, then joins the reason and sends two configured lines to every online
 * player holding SimpleReport.notify. It then confirms to the reporter and writes one entry into
 * Reports.yml. Reports.yml is read fresh on each call and saved back at the end, so the file on
 * disk is the only state shared with the see and delete commands. Each template fills %player%,
 * %target% and %reason% and turns & into §.
 */
package de.BelnoMex.Commands;

import de.BelnoMex.Main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_ReportPlayer implements CommandExecutor{

	private Main plugin;
	
	public CMD_ReportPlayer(Main plugin) {
	    this.plugin = plugin;
	}
		@Override
		public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
			// Loaded before any check, so even rejected commands read the file; a missing file
			// gives an empty configuration.
			File file = new File("plugins/SimpleReport", "Reports.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			 String prefix = "§6[§cSimple Report§6] ";
		
			 
		     if (cs instanceof Player) {
		         Player p = (Player) cs;
		         if (args.length < 2){
		        	 p.sendMessage("§c/report <Player> <reason>");
		            } 		                  		              
		              else {   		        
	            	  // Bukkit.getPlayer only looks at online players, so a name of someone not
	            	  // online ends in the Player Offline reply.
	            	  if (Bukkit.getPlayer(args[0]) != null)  {
		                
		             if (p.hasPermission("SimpleReport.report")){
	               		
		            	 String reason = "";
		            	 		            	 		            	 
		            	 
		            	 // Joins every word after the target, each followed by a space; for
		            	 // example, args [Steve, spam, chat] gives reason "spam chat ".
		            	 for(int i = 1; i < args.length; i++){
		            		 reason = reason + args[i] + " ";
		            	 }
		                	  		                	  	 		                	  		 
		        		 for (Player player : Bukkit.getOnlinePlayers()) {
		            		 
		        	     if(player.hasPermission("SimpleReport.notify")) {
		        	    	 
		        	    	 String Message = plugin.getConfig().getString("Messages.Report.PlayerReported");
		     		        	Message = Message.replace("%player%", p.getName());
		     		        	Message = Message.replace("%target%",  args[0]);
		     		        	// & is swapped before %reason% is inserted, so color codes typed
		     		        	// inside the reason stay as plain & characters.
		     		        	Message = Message.replace("&", "§");
		     		        	Message = Message.replace("%reason%",  reason);
		     		        	player.sendMessage(prefix + Message);   		        	    	    	 
		     		        	       		        	     		        	     
		     		       String Message1 = plugin.getConfig().getString("Messages.Report.ReportReason");
			         	       Message1 = Message1.replace("%player%", p.getName());		
			         	       Message1 = Message1.replace("%target%",  args[0]);
			    		       Message1 = Message1.replace("&", "§");
			         	       Message1 = Message1.replace("%reason%", reason);		
			         	       player.sendMessage(prefix + Message1);		        	     		        	     	
		        	     }
		        	 }
		                	  	
		                	  	String Message1 = plugin.getConfig().getString("Messages.Report.ReportCreated");
	    		        	    Message1 = Message1.replace("%player%", p.getName());
		    		        Message1 = Message1.replace("%target%",  args[0]);
		    		        Message1 = Message1.replace("&", "§");
	    		        	Message1 = Message1.replace("%reason%", reason);
		    		        p.sendMessage(prefix + Message1);           
		                	  	 	                	  	
		                	  	
		                	  String Message = plugin.getConfig().getString("Messages.Config.ReportPath");
		                	  Message = Message.replace("%player%", p.getName());
		                	  Message = Message.replace("%target%", args[0]);
		                	  Message = Message.replace("&", "§");
		                	  Message = Message.replace("%reason%", reason);
		                	  // Bukkit configuration paths use . as the separator, so the default
		                	  // Reports/%player% becomes Reports.Alex for reporter Alex; a /
		                	  // inside a name or the reason also becomes an extra level.
		                	  Message = Message.replace("/", ".");
		                	  String Message2 = plugin.getConfig().getString("Messages.Config.ReportMessage");
		                	  Message2 = Message2.replace("%player%", p.getName());
		                	  Message2 = Message2.replace("%target%", args[0]);
		                	  Message2 = Message2.replace("&", "§");
		                	  Message2 = Message2.replace("%reason%", reason);
		                	  // Rereads config.yml from disk after the templates were read, so
		                	  // edits to that file take effect from the next report on.
		                	  plugin.reloadConfig();
		                	  // set replaces any value already at that path, so with the default
		                	  // path a second report by the same player overwrites the first.
		                	  cfg.set(Message, Message2);       
		                	  try {
		                		    cfg.save(file);
		                			} catch (IOException e) {
		                			    e.printStackTrace();
		                					}		                	              
		                	  return true;		  
		                	  
		             }
		             
		             
		                else  
		             {		                      	  
		            	  p.sendMessage("§cYou don't have the Permission to do this!");
		             }
		            } 
		            else 
		              {
		            p.sendMessage("§cPlayer Offline!");
		              }
		             }      
		      } else 
		     {
		            cs.sendMessage("You have to be ingame!");
		      }
		     
		      return true;
		    }  
}
