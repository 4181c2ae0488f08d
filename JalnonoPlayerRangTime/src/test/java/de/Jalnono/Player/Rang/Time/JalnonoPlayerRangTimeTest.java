/*
 * Drives the rank-by-playtime plug-in through scripted server lines and checks its chat output and
 * the config.yml it keeps. That file holds playtime under Player.<uuid> as t, h and m, and ranks
 * as rang.<name> with their minutes. The updater list keeps rank names in the order they were
 * added. The text returned by run holds everything printed: player messages carry the player's
 * name in brackets, broadcasts carry [broadcast], and console replies are bare. At 20 ticks a
 * second, tick 1200 is one minute of play.
 */
package de.Jalnono.Player.Rang.Time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.PluginTest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import ru.tehkode.permissions.bukkit.PermissionsEx;

class JalnonoPlayerRangTimeTest extends PluginTest {

	private static final String PREFIX = "§7[§2JalnonoPlayerRangTime§7] ";
	private static final String NO_PERMISSION = PREFIX + "§c§lDazu hast du keine Rechte!";
	private final File config = new File("plugins/JalnonoPlayerRangTime/config.yml");

	/** Sets a value in config.yml before the server starts. */
	private void saved(String path, Object value) throws Exception {
		FileConfiguration saved = YamlConfiguration.loadConfiguration(config);
		saved.set(path, value);
		saved.save(config);
	}

	/** A player's time in config.yml, as days, hours and minutes. */
	private String time(String name) {
		FileConfiguration saved = YamlConfiguration.loadConfiguration(config);
		String player = "Player." + uuid(name);
		return saved.getInt(player + ".t") + " " + saved.getInt(player + ".h") + " " + saved.getInt(player + ".m");
	}

	private static String told(int days, int hours, int minutes) {
		return "§c§l" + days + " Tag(e)§e, §c§l" + hours + " Stunde(n) §eund §c§l" + minutes + " Minute(n)";
	}

	@Test
	void countsMinutesAndRollsThemIntoHoursAndDays() throws Exception {
		saved("Player." + uuid("Bob") + ".t", 2);
		saved("Player." + uuid("Bob") + ".h", 23);
		saved("Player." + uuid("Bob") + ".m", 59);
		saved("Player." + uuid("Cara") + ".h", 5);
		saved("Player." + uuid("Cara") + ".m", 59);
		// One minute passes for all three players. Bob's 2 d 23 h 59 m rolls over twice to 3 0 0,
		// Cara's 5 h 59 m becomes 6 h, and Dan starts from zero because he has no entry.
		run("join Bob", "join Cara", "join Dan", "tick 1200");
		assertEquals("3 0 0", time("Bob"));
		assertEquals("0 6 0", time("Cara"));
		// After a second minute Dan reaches 0 0 2, so a new player's time counts from the join.
		run("tick 1200");
		assertEquals("0 0 2", time("Dan"));
	}

	@Test
	void addsRanksFromTheConsoleAndFromAPlayer() throws Exception {
		assertEquals(PREFIX + "§2Der Rang wurde erfolgreich hinzugefügt!\n", run("/JalnonoPlayerRangTime addrang Neuling 1"));
		// The full command name and the MPRT alias reach the same executor. A player needs
		// cmd.addrang, while the console passes every permission check.
		assertEquals("[Ann] " + PREFIX + "§2Der Rang wurde erfolgreich hinzugefügt!\n",
				run("perm Ann JalnonoPlayerRangTime.cmd.addrang", "as Ann /MPRT addrang Stammgast 3"));
		FileConfiguration saved = YamlConfiguration.loadConfiguration(config);
		// The rank's number is stored as given, and updater records ranks in the order they were
		// added.
		assertEquals(3, saved.getInt("rang.Stammgast"));
		assertEquals(Arrays.asList("Neuling", "Stammgast"), saved.getStringList("updater"));
	}

	@Test
	void removesARank() throws Exception {
		run("/MPRT addrang Neuling 1", "/MPRT addrang Stammgast 3");
		assertEquals(PREFIX + "§4Der Rang wurde erfolgreich gelöscht!\n", run("/MPRT delrang Stammgast"));
		FileConfiguration saved = YamlConfiguration.loadConfiguration(config);
		assertEquals(null, saved.get("rang.Stammgast"));
		assertEquals(Arrays.asList("Neuling"), saved.getStringList("updater"));
	}

	@Test
	void promotesOnceForEachRankReached() throws Exception {
		run("/MPRT addrang Neuling 1", "/MPRT addrang Stammgast 3", "join Carl");
		// A rank's number acts as minutes of play. At one minute Carl gets Neuling, with a message
		// to him and a broadcast, and at three minutes he gets Stammgast. The minutes between and
		// after print nothing, so each rank is given only once.
		assertEquals("[Carl] " + PREFIX + "§eDu bist jetzt §c§lNeuling§e!\n"
				+ "[broadcast] " + PREFIX + "§c§lCarl §eist jetzt §c§lNeuling§e!\n", run("tick 1200"));
		assertEquals("", run("tick 1200"));
		assertTrue(run("tick 1200").startsWith("[Carl] " + PREFIX + "§eDu bist jetzt §c§lStammgast§e!\n[broadcast]"));
		assertEquals("", run("tick 1200"));
		assertTrue(PermissionsEx.getPermissionManager().getUser(uuid("Carl")).inGroup("Stammgast"));
	}

	@Test
	void highestRankWinsAndExceptedPlayersAndTheBroadcastFlagAreHeeded() throws Exception {
		saved("message.broadcastmessage bei aenderung(true/false)", false);
		saved("Player." + uuid("Carl") + ".m", 10);
		saved("Player." + uuid("Otto") + ".m", 10);
		run("/MPRT addrang Neuling 1", "/MPRT addrang Stammgast 3", "perm Otto JalnonoPlayerRangTime.except");
		// Carl starts at 10 minutes and one minute takes him to 11, past both ranks, yet he gets
		// only Stammgast, the highest. No broadcast appears because the flag is off. Otto holds
		// except and gets no rank, though his time still grows to 0 0 11.
		assertEquals("[Carl] " + PREFIX + "§eDu bist jetzt §c§lStammgast§e!\n", run("join Carl", "join Otto", "tick 1200"));
		assertEquals("0 0 11", time("Otto"));
		assertTrue(!PermissionsEx.getPermissionManager().getUser(uuid("Carl")).inGroup("Neuling"));
	}

	@Test
	void tellsThePlayerOwnTime() throws Exception {
		saved("Player." + uuid("Carl") + ".h", 2);
		assertEquals("[Carl] " + PREFIX + "§c§lDu §ehast schon " + told(0, 2, 0) + " auf diesem Server gespielt!\n",
				run("perm Carl JalnonoPlayerRangTime.cmd.see.own", "as Carl /MPRT"));
	}

	@Test
	void tellsAnotherPlayersTimeOnlyWithThePermission() throws Exception {
		saved("Player." + uuid("Dora") + ".m", 7);
		// A name that never joined reads as zero time. The console gets the same answer without a
		// name tag, and Eve, lacking cmd.see.other, gets no reply at all.
		String told = run("perm Alice JalnonoPlayerRangTime.cmd.see.other", "as Alice /JalnonoPlayerRangTime Dora",
				"as Alice /JalnonoPlayerRangTime Nobody");
		assertTrue(told.contains("[Alice] " + PREFIX + "§c§lDora §ehat schon " + told(0, 0, 7)), told);
		assertTrue(told.contains("§c§lNobody §ehat schon " + told(0, 0, 0)), told);
		assertTrue(run("/MPRT Dora").startsWith(PREFIX + "§c§lDora §ehat schon " + told(0, 0, 7)));
		assertEquals("", run("as Eve /MPRT Dora"));
	}

	@Test
	void reloadReadsAPrefixEditedInTheFile() throws Exception {
		run("op Alice");
		// The earlier run lets the plug-in write config.yml, where the prefix uses & colour codes.
		// Reload must turn the edited prefix into § codes.
		Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("&2JalnonoPlayerRangTime", "&2Ränge"));
		assertEquals("[Alice] §7[§2Ränge§7] §c§lConfig reloadet!\n", run("as Alice /MPRT reload"));
	}

	@Test
	void helpNamesTheCommands() throws Exception {
		assertTrue(run("op Alice", "as Alice /MPRT help").contains("§c§l/MPRT addRang [Rang] [Zeit]"));
	}

	@Test
	void resetSetsThePlayersTimeToZero() throws Exception {
		saved("Player." + uuid("Bob") + ".h", 2);
		assertEquals("[Alice] " + PREFIX + "§eSpielerdaten §c§lgelöscht!\n", run("op Alice", "as Alice /MPRT reset Bob"));
		assertEquals("0 0 0", time("Bob"));
	}

	@Test
	void withoutPermissionEachCommandAnswersSo() throws Exception {
		saved("Player." + uuid("Bob") + ".h", 2);
		String told = run("as Eve /MPRT", "as Eve /MPRT reload", "as Eve /MPRT help", "as Eve /MPRT reset Bob");
		assertEquals(("[Eve] " + NO_PERMISSION + "\n").repeat(4), told);
		assertEquals("0 2 0", time("Bob"));
	}
}
