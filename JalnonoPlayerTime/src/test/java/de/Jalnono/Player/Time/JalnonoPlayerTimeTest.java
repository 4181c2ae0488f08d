/*
 * Checks the playtime plug-in through scripted server lines. It counts a minute for each online
 * player and keeps the total in config.yml under Player.<uuid> as days t, hours h and minutes m.
 * Sixty minutes roll into an hour and 24 hours into a day, and the plug-in answers the MPT
 * commands. At 20 ticks a second, tick 1200 is one minute and tick 72000 an hour.
 */
package de.Jalnono.Player.Time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.PluginTest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class JalnonoPlayerTimeTest extends PluginTest {

    private static final String PREFIX = "§7[§2MinoriaPlayerTime§7] ";
    private static final String NO_PERMISSION = PREFIX + "§c§lDazu hast du keine Rechte!";
    private final File config = new File("plugins/JalnonoPlayerTime/config.yml");

    /** Writes a player's time into config.yml before the server starts. */
    private void played(String name, int days, int hours, int minutes) throws Exception {
        FileConfiguration saved = YamlConfiguration.loadConfiguration(config);
        saved.set("Player." + uuid(name) + ".t", days);
        saved.set("Player." + uuid(name) + ".h", hours);
        saved.set("Player." + uuid(name) + ".m", minutes);
        saved.save(config);
    }

    /** A player's time in config.yml, as days, hours and minutes. */
    private String stored(String name) {
        FileConfiguration saved = YamlConfiguration.loadConfiguration(config);
        String player = "Player." + uuid(name);
        return saved.getInt(player + ".t") + " " + saved.getInt(player + ".h") + " " + saved.getInt(player + ".m");
    }

    private static String time(int days, int hours, int minutes) {
        return "§c§l" + days + " Tag(e)§e, §c§l" + hours + " Stunde(n) §eund §c§l" + minutes + " Minute(n)";
    }

    @Test
    void countsAMinuteForEachOnlinePlayerAndSavesIt() throws Exception {
        // Alice quits before any tick, so she gains nothing, while Bob's 60 online minutes roll
        // into 0 1 0.
        run("join Bob", "join Alice", "quit Alice", "tick 72000");
        assertEquals("0 1 0", stored("Bob"));
        assertEquals("0 0 0", stored("Alice"));
    }

    @Test
    void rollsMinutesIntoHoursAndHoursIntoDays() throws Exception {
        played("Bob", 2, 23, 59);
        played("Cara", 0, 5, 59);
        // One minute takes Bob's 2 23 59 to 3 0 0 and Cara's 0 5 59 to 0 6 0.
        run("join Bob", "join Cara", "tick 1200");
        assertEquals("3 0 0", stored("Bob"));
        assertEquals("0 6 0", stored("Cara"));
    }

    @Test
    void tellsThePlayerOwnTime() throws Exception {
        played("Bob", 1, 2, 3);
        assertTrue(run("perm Bob JalnonoPlayerTime.cmd.see.own", "as Bob /MPT")
                .startsWith("[Bob] " + PREFIX + "§c§lDu §ehast schon " + time(1, 2, 3)));
    }

    @Test
    void tellsAnotherPlayersTimeOnlyWithThePermission() throws Exception {
        played("Bob", 0, 1, 0);
        played("Dora", 0, 0, 7);
        // Bob is online and Dora offline, yet both are answered from stored time. Nobody was never
        // stored and reads 0 0 0.
        String told = run("perm Alice JalnonoPlayerTime.cmd.see.other", "join Bob",
                "as Alice /JalnonoPlayerTime Bob", "as Alice /JalnonoPlayerTime Dora", "as Alice /JalnonoPlayerTime Nobody");
        assertTrue(told.contains("[Alice] " + PREFIX + "§c§lBob §ehat schon " + time(0, 1, 0)), told);
        assertTrue(told.contains("§c§lDora §ehat schon " + time(0, 0, 7)), told);
        assertTrue(told.contains("§c§lNobody §ehat schon " + time(0, 0, 0)), told);
        // The console passes the permission check and its reply has no name tag. Eve, lacking
        // see.other, gets no reply at all.
        assertTrue(run("/MPT Dora").startsWith(PREFIX + "§c§lDora §ehat schon " + time(0, 0, 7)));
        assertEquals("", run("as Eve /MPT Bob"));
    }

    @Test
    void reloadReadsAPrefixEditedInTheFile() throws Exception {
        run("op Alice");
        // The earlier run lets the plug-in write config.yml, and reload must pick up the edited
        // prefix.
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("MinoriaPlayerTime", "Spielzeit"));
        assertEquals("[Alice] §7[§2Spielzeit§7] §c§lConfig reloadet!\n", run("as Alice /MPT reload"));
    }

    @Test
    void helpNamesTheCommands() throws Exception {
        assertTrue(run("op Alice", "as Alice /MPT help").contains("§c§l/MPT reset [Player]"));
    }

    @Test
    void resetSetsThePlayersTimeToZero() throws Exception {
        played("Bob", 1, 2, 3);
        assertEquals("[Alice] " + PREFIX + "§eSpielerdaten §c§lgelöscht!\n", run("op Alice", "as Alice /MPT reset Bob"));
        // The reset shows both in the plug-in's own answer and in the saved file.
        assertTrue(run("op Bob", "as Bob /MPT").contains(time(0, 0, 0)));
        assertEquals("0 0 0", stored("Bob"));
    }

    @Test
    void withoutPermissionEachCommandAnswersSo() throws Exception {
        played("Bob", 1, 2, 3);
        // Each of the four commands gives Eve the no-permission line, and her reset leaves Bob's
        // time intact.
        String told = run("as Eve /MPT", "as Eve /MPT reload", "as Eve /MPT help", "as Eve /MPT reset Bob");
        assertEquals(("[Eve] " + NO_PERMISSION + "\n").repeat(4), told);
        assertTrue(run("op Bob", "as Bob /MPT").contains(time(1, 2, 3)));
    }
}
