/** Stand-in for a Minecraft server: loads a plug-in jar, then takes commands typed on standard input. */
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	
	public static class ServerWorld implements World {
		
		public final Map<Location, Block> blocks = new HashMap<>();
		
		@Override
		public Block getBlockAt(Location location){
			return blocks.getOrDefault(location, new ServerBlock(Material.AIR, location));
		}
		
	}
	
	public static class ServerBlock implements Block {
		
		private final Material type;
		private final Location location;
		public final String[] lines = {"", "", "", ""};
		
		public ServerBlock(Material type, Location location){
			this.type = type;
			this.location = location;
		}
		
		@Override
		public Material getType(){
			return type;
		}
		
		@Override
		public Location getLocation(){
			return location;
		}
		
		@Override
		public Sign getState(){
			final String[] copy = lines.clone();
			return new Sign() {
				@Override
				public void setLine(int index, String line){
					copy[index] = line;
				}
				
				@Override
				public boolean update(){
					System.arraycopy(copy, 0, lines, 0, lines.length);
					return true;
				}
			};
		}
		
	}
	
	public static class Sender implements CommandSender {
		
		private final String name;
		private final boolean permitted;
		public final List<String> messages = new ArrayList<>();
		
		public Sender(String name, boolean permitted){
			this.name = name;
			this.permitted = permitted;
		}
		
		@Override
		public void sendMessage(String message){
			messages.add(message);
		}
		
		@Override
		public boolean hasPermission(String permission){
			// Ignores the permission name, unlike Bukkit, which checks each permission.
			return permitted;
		}
		
	}
	
	public static class ServerPlayer extends Sender implements Player {
		
		private final World world;
		private final Location target;
		
		public ServerPlayer(String name, boolean permitted, World world, Location target){
			super(name, permitted);
			this.world = world;
			this.target = target;
		}
		
		@Override
		public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance){
			// Ignores both arguments and returns the block at the fixed target, unlike Bukkit,
			// which traces the player's line of sight.
			return world.getBlockAt(target);
		}
		
		@Override
		public World getWorld(){
			return world;
		}
		
	}
	
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, "UTF-8"));
		URLClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.onEnable();
		System.out.println("Enabled " + description.get("name") + " " + description.get("version"));
		
		ServerWorld world = new ServerWorld();
		Location signLocation = new Location(world, 0, 64, 0);
		ServerBlock sign = new ServerBlock(Material.WALL_SIGN, signLocation);
		world.blocks.put(signLocation, sign);
		Sender player = new ServerPlayer("Steve", true, world, signLocation);
		Sender console = new Sender("CONSOLE", true);
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		Command command = new Command() {};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;){
			Sender sender = line.startsWith("/") ? player : console;
			String[] words = line.substring(sender == player ? 1 : 0).split(" ");
			if (commands.containsKey(words[0].toLowerCase())){
				plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
			}else{
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			}
			for (String message : sender.messages){
				System.out.println(sender.name + ": " + message);
			}
			sender.messages.clear();
			System.out.println("Sign: [\"" + String.join("\", \"", sign.lines) + "\"]");
		}
		plugin.onDisable();
	}
	
}
