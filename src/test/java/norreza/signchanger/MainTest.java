/*
 * Tests the ChangeSign command by calling Main's onCommand directly with stub senders that record
 * every message, then checking the last message sent and the four lines of a wall sign at (0, 64,
 * 0). JUnit builds a new instance for each test, so the world, sign and player start fresh with
 * empty lines. One test instead runs the stub server on target/classes, feeds it a typed command
 * and reads what it prints.
 */
package norreza.signchanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.Test;
import server.Server;
import server.Server.Sender;
import server.Server.ServerBlock;
import server.Server.ServerPlayer;
import server.Server.ServerWorld;

public class MainTest {
	
	private final ServerWorld world = new ServerWorld();
	private final Location signLocation = new Location(world, 0, 64, 0);
	private final ServerBlock sign = new ServerBlock(Material.WALL_SIGN, signLocation);
	/**
	 * Steve has permission and always targets the sign; the refusal tests build their own senders.
	 */
	private final ServerPlayer player = new ServerPlayer("Steve", true, world, signLocation);
	private final String[] emptySign = {"", "", "", ""};
	
	public MainTest(){
		// Without this entry, getBlockAt would give a new AIR block and no sender would be looking
		// at a sign.
		world.blocks.put(signLocation, sign);
	}
	
	// the last message that the command sent
	private String run(Sender sender, String... args){
		return runAs("changesign", sender, args);
	}
	
	// as run, through another label, such as a real server's "changesign:changesign"
	private String runAs(String label, Sender sender, String... args){
		new Main().onCommand(sender, null, label, args);
		// Throws if the command sent nothing, since the index would then be -1.
		return sender.messages.get(sender.messages.size() - 1);
	}
	
	@Test
	public void serverLoadsThePluginAndHandsItTheCommand() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The leading slash makes the server act as the player Steve; after this one line, end of
		// input ends its loop so main returns.
		System.setIn(new ByteArrayInputStream("/changesign help\n".getBytes("UTF-8")));
		System.setOut(new PrintStream(printed));
		try {
			Server.main(new String[]{"target/classes"});
		} finally {
			// Server.main wraps the captured stream in its own, so this puts the real one back
			// even if loading fails.
			System.setOut(out);
		}
		String output = printed.toString("UTF-8");
		assertTrue(output, output.startsWith("Enabled ChangeSign 1.0") && output.contains("Steve: §c ➢ ChangeSign 1.0"));
	}
	
	@Test
	public void helpShowsTheHelpLines(){
		run(player, "help");
		assertEquals(Arrays.asList("", "§c ➢ ChangeSign 1.0", "§a  /changesign <line 1-4> <text>", "§a  /changesign clear <line 1-4>", ""), player.messages);
	}
	
	@Test
	public void setsEachLineWithColourCodes(){
		// The &a code becomes §a, and each stored line ends with a space, so "&aHi" is saved as
		// "§aHi ".
		assertEquals("§aUpdated line §n1§a of the sign to:§o §aHi ", run(player, "1", "&aHi"));
		assertEquals("§aUpdated line §n2§a of the sign to:§o b ", run(player, "2", "b"));
		assertEquals("§aUpdated line §n3§a of the sign to:§o c ", run(player, "3", "c"));
		assertEquals("§aUpdated line §n4§a of the sign to:§o d ", run(player, "4", "d"));
		assertArrayEquals(new String[]{"§aHi ", "b ", "c ", "d "}, sign.lines);
	}
	
	@Test
	public void clearEmptiesOneLine(){
		// Writes into the block's own array, since the field is final and cannot be replaced.
		System.arraycopy(new String[]{"a", "b", "c", "d"}, 0, sign.lines, 0, 4);
		assertEquals("§aCleared line §n2§a of the sign", run(player, "clear", "2"));
		assertArrayEquals(new String[]{"a", "", "c", "d"}, sign.lines);
	}
	
	@Test
	public void refusesTheConsoleAPlayerWithoutPermissionAndOneNotLookingAtASign(){
		assertEquals("§cThis command needs to be executed in game..", run(new Sender("CONSOLE", true), "1", "x"));
		assertEquals("§cThis command needs to be executed in game..", runAs("changesign:changesign", new Sender("CONSOLE", true), "2", "x"));
		assertEquals("§4You do not have access to that command.", run(new ServerPlayer("Alex", false, world, signLocation), "1", "x"));
		// Nothing is stored at (0, 65, 0), so this player targets AIR.
		assertEquals("§cYou must be looking at a sign.", run(new ServerPlayer("Alex", true, world, new Location(world, 0, 65, 0)), "1", "x"));
		assertArrayEquals(emptySign, sign.lines);
	}
	
	@Test
	public void badArgumentsGetTheirMessages(){
		String badArgument = "§cBad argument! Type §n/changesign help§c for help!";
		assertEquals(badArgument, run(player));
		assertEquals(badArgument, runAs("changesign:changesign", player));
		assertEquals(badArgument, run(player, "1"));
		// This text is 16 characters, one more than the limit of 15.
		assertEquals("§cSigns can only contain §n15§c characters", run(player, "1", "sixteen_letters!"));
		assertEquals("§cUsage: /changesign clear <1-4>", run(player, "clear"));
		assertEquals("§cPlease enter a number between 1-4.", run(player, "clear", "5"));
		// Unlike the clear message above, this one has no full stop.
		assertEquals("§cPlease enter a number between 1-4", run(player, "9", "x"));
		assertArrayEquals(emptySign, sign.lines);
	}
	
}
