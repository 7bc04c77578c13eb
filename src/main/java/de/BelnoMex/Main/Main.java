/*
 * Plugin entry point: on enable it registers itself as an event listener and creates the updater
 * and metrics helpers. It then binds the report, delreports and seereports commands to their
 * executors, and last writes default message templates into config.yml. The executors hold this
 * plugin and read its configuration only when a command runs, so loading the config after binding
 * them still gives them the defaults.
 */
package de.BelnoMex.Main;

import de.BelnoMex.Commands.CMD_DelReports;
import de.BelnoMex.Commands.CMD_ReportPlayer;
import de.BelnoMex.Commands.CMD_SeeReports;
import de.BelnoMex.Stats.Metrics;
import de.BelnoMex.Updater.Updater;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	public void onEnable() {
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(this, this);
	    System.out.println("[SimpleReport] enabled!");
	    //Updater
		int project = 98918;
		    File file = this.getFile();
		    // The updater gets the plugin's own jar from getFile and the project number; the local
		    // reference is not kept afterwards.
		    Updater updater = new Updater(this, project, file, Updater.UpdateType.DEFAULT, true);
	        
	//Commands
	getCommand("report").setExecutor(new CMD_ReportPlayer(this));
		getCommand("delreports").setExecutor(new CMD_DelReports(this));
			getCommand("seereports").setExecutor(new CMD_SeeReports(this));
	
	//Statistics
	try {
	    Metrics metrics = new Metrics(this);
	    // A failure creating or starting metrics is only printed and does not stop the rest of
	    // enabling.
	    metrics.start();
	} catch (IOException e) {
	    e.printStackTrace();
	}
	        
	//Loading config
	loadConfig();
		}
	
	public void onDisable() {
	 	System.out.println("[SimpleReport] disabled!");
	 		 }
	  
	  
	//Load Config
	public void loadConfig() 
	{
	// copyDefaults makes the addDefault values below fill only keys missing from config.yml, and
	// saveConfig writes the merged result back, so messages a user has edited are kept.
	getConfig().options().copyDefaults(true);

    getConfig().options().header("%player% = Players name, %target% = target name, %reason% = Reason\r"
    		+ "#---------------------------------------------------------------\r"
    		+ "#Reports/%player%  <---- To Save your Reports in any Path of the File Reports\r"
    		+ "#for Example: PlayerReports/Players/%player% wourld look like this:\r"
    		+ "#PlayerReports:\r"
    		+ "#    Players:\r"
    		+ "#        <Name of the Player>:\r"
    		+ "#---------------------------------------------------------------\r"
    		+ "#ReportMessage  <---- To order the Message in the Config as you like. \r"
    		+ "#---------------------------------------------------------------\r"
    		+ "#");
      
    getConfig().addDefault("Messages.Report.PlayerReported", "&aThe Player %player% has Reported %target%");
    getConfig().addDefault("Messages.Report.ReportReason", "&aReason: %reason%");
    getConfig().addDefault("Messages.Report.ReportCreated", "&aReport Created");
    getConfig().addDefault("Messages.Report.DelReport", "&cYou deleted all Reports!");
    // ReportPath is a /-separated key path into Reports.yml; the report command swaps / for .
    // before using it.
    getConfig().addDefault("Messages.Config.ReportPath", "Reports/%player%");
    getConfig().addDefault("Messages.Config.ReportMessage", "%player% Reported %target%  %reason%");
    
    saveConfig();
	}
}
