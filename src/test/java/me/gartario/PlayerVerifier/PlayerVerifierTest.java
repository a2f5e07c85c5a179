/*
 * Drives the plug-in through the CraftServer stub with typed input lines and checks what players
 * and console print. start builds a fresh server on a temporary plugins folder, optionally over an
 * edited copy of the bundled config.yml, and joins three players. run returns only the output of
 * its own lines, because it clears the shared buffer first.
 */
package me.gartario.PlayerVerifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlayerVerifierTest {
	@Rule
	public TemporaryFolder Folder = new TemporaryFolder();
	private ByteArrayOutputStream Out = new ByteArrayOutputStream();
	private CraftServer Server;

	// A fresh server with Op (operator), Bob (ping 50) and Ann online; pairs (old, new) edit the default config.yml.
	private File start(String... _Edits) throws Exception {
		File Config = new File(Folder.newFolder(), "PlayerVerifier/config.yml");
		String Text = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), "UTF-8");
		for(int i = 0; i < _Edits.length; i += 2) Text = Text.replace(_Edits[i], _Edits[i + 1]);
		// The edited file is written before the server starts so that the plug-in reads it. With
		// no edits, enable expects the plug-in to create config.yml itself.
		if(_Edits.length > 0 && Config.getParentFile().mkdir()) Files.write(Config.toPath(), Text.getBytes("UTF-8"));
		Server = new CraftServer(Config.getParentFile().getParentFile(), new PrintStream(Out, true, "UTF-8"));
		run("join Op 20 op", "join Bob 50", "join Ann 30");
		return Config;
	}

	private String run(String... _Lines) throws Exception {
		Out.reset();
		for(String Line : _Lines) Server.run(Line);
		return Out.toString("UTF-8");
	}

	@Test
	public void enable() throws Exception {
		assertTrue(start().exists());
		assertTrue(run("chat Op /playerverifier").contains("Usage"));
	}

	@Test
	public void reportAfterTenSeconds() throws Exception {
		start();
		assertEquals("[Op] §7Testing Bob...\n", run("chat Op /playerverifier bob"));
		// A wait line runs 20 ticks a second, so nothing is reported within these 200 ticks; the
		// report comes in the next 20.
		assertEquals("", run("click Bob LEFT_CLICK_AIR 47", "wait 10"));
		// The expected CPS values here match left clicks divided by 10 and rounded down: 47 gives
		// 4, 90 gives 9 and 30 gives 3.
		assertEquals("[Op] §7CPS: §f4\n[Op] §7Ping: §f50 ms\n[Op] §7State: §aNormal\n", run("wait 1"));
	}

	@Test
	public void messageAction() throws Exception {
		start();
		String Report = run("chat Op /check Bob", "click Bob LEFT_CLICK_AIR 90", "wait 11");
		assertTrue(Report.contains("[Bob] §cWarning: slow down.\n"));
		assertTrue(Report.endsWith("State: §cSuspicious\n"));
	}

	@Test
	public void alias() throws Exception {
		start();
		assertTrue(run("chat Op /check Bob").contains("Testing"));
		assertTrue(run("chat Op /check Bob").contains("wait"));
	}

	@Test
	public void onlyLeftClicksOfTestedPlayerCount() throws Exception {
		start();
		assertTrue(run("chat Op /check Bob", "click Bob LEFT_CLICK_BLOCK 20", "click Bob LEFT_CLICK_AIR 10", "click Bob RIGHT_CLICK_AIR 50",
				"click Bob RIGHT_CLICK_BLOCK 50", "click Ann LEFT_CLICK_AIR 50", "wait 11").contains("CPS: §f3\n"));
	}

	@Test
	public void repliesThatStopATest() throws Exception {
		start();
		assertTrue(run("chat Ann /check Bob").contains("No permission"));
		assertTrue(run("chat Op /check Carl").contains("Carl is not online"));
		// A repeat by the same sender after 4 seconds is refused, while at 5 seconds it starts
		// again.
		assertTrue(run("chat Op /check Bob", "wait 4", "chat Op /check Bob").endsWith("wait.\n"));
		assertTrue(run("wait 1", "chat Op /check Bob").contains("Testing"));
		// A new server and folder, where DelayedCMD 0 lets an immediate repeat start.
		start("DelayedCMD: 5", "DelayedCMD: 0");
		assertTrue(run("chat Op /check Bob", "chat Op /check Bob").endsWith("Bob...\n"));
	}

	@Test
	public void conditionsAndCommandAction() throws Exception {
		String[] Cases = {"CPS > 8", "Normal", "CPS < 8", "Suspicious", "CPS = 5", "Suspicious", "CPS 5", "Normal"};
		for(int i = 0; i < Cases.length; i += 2) {
			start("CPS > 8", Cases[i], "msg:&cWarning: slow down.", "cmd:kick %Player% cps: %Player%");
			// 55 clicks give CPS 5. The > 8 case and the operator-less CPS 5 case stay Normal,
			// while < 8 and = 5 flag Bob and run the kick, which the stub prints.
			String Report = run("chat Op /check Bob", "click Bob LEFT_CLICK_AIR 55", "wait 11");
			assertTrue(Cases[i], Report.endsWith(Cases[i + 1] + "\n"));
			assertEquals(Cases[i], Report.contains("Suspicious"), Report.contains("\nCONSOLE runs /kick Bob cps: Bob\n"));
		}
	}

	@Test
	public void twoSendersTestOnePlayer() throws Exception {
		start();
		// A second sender is not refused while Ann's test of Bob runs, and both senders get a
		// report.
		String Report = run("join Ann 30 op", "chat Ann /check Bob", "wait 2", "chat Op /check Bob", "wait 11");
		assertTrue(Report.contains("[Ann] §7Ping") && Report.contains("[Op] §7Ping"));
	}
}
