/*
 * Tests the player-sign plug-in through scripted lines. A sign whose second line reads [MPS], in
 * any case, names a player on its third line. The plug-in rewrites the sign to show that name in
 * green and either Online or the time last played, and stores the sign's place as "world x y z"
 * under the lower-cased name in Signs.yml. A look line prints a sign's four lines joined by |, or
 * "no sign".
 */
package de.Jalnono.Player.Signs.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.bukkit.PluginTest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class JalnonoPlayerSignsTest extends PluginTest {

	private static final String PREFIX = "§7[§2JalnonoPlayerSigns§7] ";
	private static final String NO_PERMISSION = PREFIX + "§4Dazu hast Du keine Rechte!\n";
	private final File signs = new File("plugins/JalnonoPlayerSigns/Signs.yml");

	private List<String> stored(String name) {
		return YamlConfiguration.loadConfiguration(signs).getStringList(name);
	}

	private static String seen(long time) {
		// Local time at minute precision; seen(0) is how a player who never played shows.
		return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(time));
	}

	@Test
	void helpTellsHowToWriteAPlayerSign() throws Exception {
		assertTrue(run("/JalnonoPlayerSigns").startsWith(PREFIX + "§eSchreibe in die zweite Zeile eines Schildes: §c§l[MPS]"));
	}

	@Test
	void createsAPlayerSignInAnyCaseOnlyWithThePermission() throws Exception {
		assertEquals("[Admin] " + PREFIX + "§c§lPlayer-Sign erstellt!\nSpieler|§2Dora|§aOnline|\n",
				run("op Admin", "join Dora", "sign Admin 1 64 1 Spieler|[mps]|Dora|", "look 1 64 1"));
		assertEquals(Arrays.asList("world 1.0 64.0 1.0"), stored("dora"));
		run("sign Admin 2 64 2 Spieler|[MPS]|Nobody|");
		// Nobody never played, so the fourth line shows the date for time 0.
		assertEquals("Spieler|§2Nobody|§cOnline: zul.:|§c" + seen(0) + "\n", run("look 2 64 2"));
		assertEquals("[Eve] " + NO_PERMISSION, run("sign Eve 3 64 3 Spieler|[MPS]|Dora|"));
		// Eve, without the permission, is refused, and nothing new is stored.
		assertEquals(Arrays.asList("world 1.0 64.0 1.0"), stored("dora"));
	}

	@Test
	void aSignWithoutANameIsRefusedAndBroken() throws Exception {
		assertEquals("[Admin] " + PREFIX + "§eBitte gebe einen §c§lSpielername §ein die §c§l3. Zeile §eein!\nno sign\n",
				run("op Admin", "sign Admin 2 64 2 |[mps]||", "look 2 64 2"));
	}

	@Test
	void refreshesOnJoinAndQuitAndDropsStalePlacesInLoadedWorlds() throws Exception {
		FileConfiguration saved = new YamlConfiguration();
		saved.set("dora", Arrays.asList("nether 5.0 64.0 5.0", "world 5.0 64.0 5.0"));
		saved.save(signs);
		// The refresh comes 20 ticks after the join. At tick 19 the sign still shows the last-seen
		// form, and one more tick turns it to Online.
		run("op Admin", "sign Admin 1 64 1 Spieler|[MPS]|Dora|", "tick 20", "join Dora", "tick 19");
		assertTrue(run("look 1 64 1").contains("zul."));
		assertEquals("Spieler|§2Dora|§aOnline|\n", run("tick 1", "look 1 64 1"));
		// The entry in the unloaded nether stays, while the world entry with no sign at 5 64 5 is
		// dropped.
		assertEquals(Arrays.asList("nether 5.0 64.0 5.0", "world 1.0 64.0 1.0"), stored("dora"));
		assertEquals("Spieler|§2Dora|§cOnline: zul.:|§c" + seen(System.currentTimeMillis()) + "\n",
				run("quit Dora", "tick 20", "look 1 64 1"));
	}

	@Test
	void breaksAPlayerSignOnlyWithThePermission() throws Exception {
		run("op Admin", "sign Admin 1 64 1 Spieler|[MPS]|Dora|");
		// Eve's break is cancelled with the no-permission line and the sign survives. Dora never
		// joined, so the sign shows time 0.
		assertEquals("[Eve] " + NO_PERMISSION + "Spieler|§2Dora|§cOnline: zul.:|§c" + seen(0) + "\n",
				run("break Eve 1 64 1", "look 1 64 1"));
		assertEquals("[Admin] " + PREFIX + "§c§lPlayer-Sign gelöscht!\nno sign\n", run("break Admin 1 64 1", "look 1 64 1"));
		assertEquals(Arrays.asList(), stored("dora"));
		// An ordinary sign needs no permission to place or break, and it prints nothing.
		assertEquals("no sign\n", run("sign Eve 3 64 3 Hallo|Welt||", "break Eve 3 64 3", "look 3 64 3"));
	}

	@Test
	void keepsRefreshingAfterTheServerRestarts() throws Exception {
		run();
		assertTrue(signs.exists());
		run("op Admin", "sign Admin 1 64 1 Spieler|[MPS]|Dora|", "stop");
		assertEquals(Arrays.asList("world 1.0 64.0 1.0"), stored("dora"));
		// With the server field cleared, the next run should begin on a fresh server. That server
		// must read back the places saved at stop and keep refreshing the sign.
		server = null;
		assertEquals("Spieler|§2Dora|§aOnline|\n", run("join Dora", "tick 20", "look 1 64 1"));
	}
}
