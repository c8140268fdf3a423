package norreza.signchanger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds no fields, so each command call works only from its arguments and the block the sender is
 * looking at.
 */
public class Main extends JavaPlugin {
	
	@Override
	public void onEnable() {
	}
	
	@Override
	public void onDisable() {
	}
	
	/**
	 * True only for standing (SIGN_POST) and wall (WALL_SIGN) sign blocks; every edit path calls
	 * this before casting the block state to Sign, so the cast cannot fail.
	 */
	public boolean isSign(Block theBlock){
		if (theBlock.getType() != Material.SIGN_POST && theBlock.getType() != Material.WALL_SIGN){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Every exit returns false, successful edits included, and Bukkit reads a false return as a
	 * usage failure for the command.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
			if (commandLabel.equalsIgnoreCase("changesign")) {
				if (!(sender instanceof Player)) {
					sender.sendMessage("§cThis command needs to be executed in game..");
						return false;
				}
					// The instanceof check above guarantees this cast holds.
					Player cmdsender = (Player) sender;
						if (cmdsender.hasPermission("changesign.use")) {
							
							if (args.length == 0){
								sender.sendMessage("§cBad argument! Type §n/changesign help§c for help!");
								return false;
							}else{
								if (args[0].equalsIgnoreCase("help")){
									Player player = (Player) sender;
									player.sendMessage("");
									player.sendMessage("§c ➢ ChangeSign 1.0");
									player.sendMessage("§a  /changesign <line 1-4> <text>");
									player.sendMessage("§a  /changesign clear <line 1-4>");
									player.sendMessage("");
									return false;
								}else if (args[0].equalsIgnoreCase("clear")){
									Player player = (Player) sender;
									String text = "";
									
									// Each argument after "clear" is appended with a trailing
									// space, so one single-character argument yields a
									// two-character string such as "3 ".
									for(int i = 1; i < args.length; i++){
										text += args[i] + " ";
									}
									// Empty only when nothing follows "clear", since any argument
									// adds at least its trailing space.
									if (text.length() == 0){
										player.sendMessage("§cUsage: /changesign clear <1-4>");
										return false;
									}
									// Example: "/changesign clear 3" gives "3 ", which fails the
									// "1" and "2" tests, passes the "3" test and clears index 2.
									if (text.contains("1")){
										// The length test admits only a single one-character
										// argument; "12 " or "1 2 " contain a digit but fail here,
										// fall through the later checks and end at the message
										// below.
										if (text.length() < 3){
											// Finds the block in the player's line of sight, up to
											// 100 blocks away.
											Block block = player.getTargetBlock(null, 100);
											if(!isSign(block)){
												player.sendMessage("§cYou must be looking at a sign.");
												return false;
											}else{
												final Location look = block.getLocation();
												// Re-fetches the same block by its location;
												// getState returns a snapshot, so setLine alone
												// changes nothing in the world.
												final Sign lookingat = (Sign) player.getWorld().getBlockAt(look).getState();
												lookingat.setLine(0, "");
												// Writes the modified snapshot back to the block;
												// without it the cleared line would not appear.
												lookingat.update();
												player.sendMessage("§aCleared line §n1§a of the sign");
												return false;
											}
										}
									}
									
									if (text.contains("2")){
										if (text.length() < 3){
											Block block = player.getTargetBlock(null, 100);
											if(!isSign(block)){
												player.sendMessage("§cYou must be looking at a sign.");
												return false;
											}else{
												final Location look = block.getLocation();
												final Sign lookingat = (Sign) player.getWorld().getBlockAt(look).getState();
												lookingat.setLine(1, "");
												lookingat.update();
												player.sendMessage("§aCleared line §n2§a of the sign");
												return false;
											}
										}
									}
									
									if (text.contains("3")){
										if (text.length() < 3){
											Block block = player.getTargetBlock(null, 100);
											if(!isSign(block)){
												player.sendMessage("§cYou must be looking at a sign.");
												return false;
											}else{
												final Location look = block.getLocation();
												final Sign lookingat = (Sign) player.getWorld().getBlockAt(look).getState();
												lookingat.setLine(2, "");
												lookingat.update();
												player.sendMessage("§aCleared line §n3§a of the sign");
												return false;
											}
										}
									}
									
									if (text.contains("4")){
										if (text.length() < 3){
											Block block = player.getTargetBlock(null, 100);
											if(!isSign(block)){
												player.sendMessage("§cYou must be looking at a sign.");
												return false;
											}else{
												final Location look = block.getLocation();
												final Sign lookingat = (Sign) player.getWorld().getBlockAt(look).getState();
												lookingat.setLine(3, "");
												lookingat.update();
												player.sendMessage("§aCleared line §n4§a of the sign");
												return false;
											}
										}
									}
									
									// Reached for any argument that is not a lone digit from 1 to
									// 4, for example "5 " or "1 2 ".
									player.sendMessage("§cPlease enter a number between 1-4.");
									return false;
								}else if (args[0].equalsIgnoreCase("1")){
									String text = "";
									
									// Joins the words after the line number, each followed by a
									// space, so "/changesign 1 Hello World" gives "Hello World "
									// of length 12.
									for(int i = 1; i < args.length; i++){
										text += args[i] + " ";
									}
									
									Player player = (Player) sender;
									
									if(text.length() == 0){
										sender.sendMessage("§cBad argument! Type §n/changesign help§c for help!");
										return false;
									}else if(text.length() > 16){
											player.sendMessage("§cSigns can only contain §n15§c characters");
											return false;
									}else{
										// Turns &-codes into § color codes only after the length
										// check, so "&aHi " counts as 5 characters even though the
										// code itself does not display.
										final String ftext = ChatColor.translateAlternateColorCodes('&', text);
										Block block = player.getTargetBlock(null, 100);
										if(!isSign(block)){
											player.sendMessage("§cYou must be looking at a sign.");
											return false;
										}else{
											final Location look = block.getLocation();
											final Sign lookingat = (Sign) player.getWorld().getBlockAt(look).getState();
											lookingat.setLine(0, ftext);
											lookingat.update();
											player.sendMessage("§aUpdated line §n1§a of the sign to:§o " + ftext);
											return false;
										}
									}
								}
							}
					}else{
						cmdsender.sendMessage("§4You do not have access to that command.");
						return false;
					}
			}
			
			// Lines 2-4 and the fallback messages are handled for any command label
			if (!(sender instanceof Player)) {
				sender.sendMessage("§cThis command needs to be executed in game..");
				return false;
			}
			// Checked again because a call that arrives under another label has not passed the
			// first section's checks.
			if (!sender.hasPermission("changesign.use")) {
				sender.sendMessage("§4You do not have access to that command.");
				return false;
			}
			if (args.length == 0){
				sender.sendMessage("§cBad argument! Type §n/changesign help§c for help!");
				return false;
			}
			if (args[0].equalsIgnoreCase("2")){
				if(args.length < 1){
					sender.sendMessage("§cBad argument! Type §n/changesign help§c for help!");
					return false;
				}
				String text = "";
				
				for(int i = 1; i < args.length; i++){
					text += args[i] + " ";
				}
				
				Player player = (Player) sender;
				
				if(text.length() == 0){
					sender.sendMessage("§cBad argument! Type §n/changesign help§c for help!");
					return false;
				}else if(text.length() > 16){
						player.sendMessage("§cSigns can only contain §n15§c characters");
						return false;
				}else{
					final String ftext = ChatColor.translateAlternateColorCodes('&', text);
					Block block = player.getTargetBlock(null, 100);
					if(!isSign(block)){
						player.sendMessage("§cYou must be looking at a sign.");
						return false;
					}else{
						final Location look = block.getLocation();
						final Sign lookingat = (Sign) player.getWorld().getBlockAt(look).getState();
						lookingat.setLine(1,  ftext);
						lookingat.update();
						player.sendMessage("§aUpdated line §n2§a of the sign to:§o " + ftext);
						return false;
					}
				}
			}else if (args[0].equalsIgnoreCase("3")){
				if(args.length < 1){
					sender.sendMessage("§cBad argument! Type §n/changesign help§c for help!");
					return false;
				}
				String text = "";
				
				for(int i = 1; i < args.length; i++){
					text += args[i] + " ";
				}
				
				Player player = (Player) sender;
				
				if(text.length() == 0){
					sender.sendMessage("§cBad argument! Type §n/changesign help§c for help!");
					return false;
				}else if(text.length() > 16){
						player.sendMessage("§cSigns can only contain §n15§c characters");
						return false;
				}else{
					final String ftext = ChatColor.translateAlternateColorCodes('&', text);
					Block block = player.getTargetBlock(null, 100);
					if(!isSign(block)){
						player.sendMessage("§cYou must be looking at a sign.");
						return false;
					}else{
						final Location look = block.getLocation();
						final Sign lookingat = (Sign) player.getWorld().getBlockAt(look).getState();
						lookingat.setLine(2, ftext);
						lookingat.update();
						player.sendMessage("§aUpdated line §n3§a of the sign to:§o " + ftext);
						return false;
					}
				}
			}else if (args[0].equalsIgnoreCase("4")){
				if(args.length < 1){
					sender.sendMessage("§cBad argument! Type §n/changesign help§c for help!");
					return false;
				}
				String text = "";
				
				for(int i = 1; i < args.length; i++){
					text += args[i] + " ";
				}
				
				Player player = (Player) sender;
				
				if(text.length() == 0){
					sender.sendMessage("§cBad argument! Type §n/changesign help§c for help!");
					return false;
				}else if(text.length() > 16){
						player.sendMessage("§cSigns can only contain §n15§c characters");
						return false;
				}else{
					final String ftext = ChatColor.translateAlternateColorCodes('&', text);
					Block block = player.getTargetBlock(null, 100);
					if(!isSign(block)){
						player.sendMessage("§cYou must be looking at a sign.");
						return false;
					}else{
						final Location look = block.getLocation();
						final Sign lookingat = (Sign) player.getWorld().getBlockAt(look).getState();
						lookingat.setLine(3, ftext);
						lookingat.update();
						player.sendMessage("§aUpdated line §n4§a of the sign to:§o " + ftext);
						return false;
					}
				}
			}else if (args[0].equalsIgnoreCase("1") || (args[0].equalsIgnoreCase("2")  || (args[0].equalsIgnoreCase("3")  || (args[0].equalsIgnoreCase("4"))))){
				sender.sendMessage("§cBad argument! Type §n/changesign help§c for help!");
				return false;
			}else{
				// Any first argument other than help, clear or a digit from 1 to 4 ends here.
				Player player = (Player) sender;
				player.sendMessage("§cPlease enter a number between 1-4");
				return false;
			}
		
	}
	
}
