/*
 * Drives the plug-in end to end. Each test writes a config.yml with short timings and a single
 * challenge type and item, then boots a StandInServer on a fresh temporary folder. It feeds the
 * server console lines such as "join Alex" or "Alex eat APPLE", advances ticks and asserts on the
 * server's printed log. Messages to players appear there as "[name] text", and a reward appears as
 * "ran /give ..." because the server only prints game commands.
 */
package vb.$randomchallenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/** Loads the plug-in in the stand-in server, as it does at start, and drives it with ticks and typed lines. */
class PluginMainTest {
    /** startdelay 1 second: the round timer starts at tick 20 and announces the first round on tick 21. */
    private static final int FIRST_ROUND = 21;
    /** wait 2 seconds. */
    private static final int WAIT = 40;
    /** interval 10 seconds. */
    private static final int INTERVAL = 200;

    @TempDir
    File folder;
    /**
     * Replaced by every load, so a test that calls start twice drops the first server and the
     * rounds it still had scheduled.
     */
    StandInServer server;

    private Path config() {
        return folder.toPath().resolve("plugins/RandomChallenge/config.yml");
    }

    /** Writes the bundled config with short delays and one challenge type with one item, so a pick has one outcome. */
    @SuppressWarnings("unchecked")
    private void writeConfig(String type, String item, int playercount) throws Exception {
        // The bundled config is read as a map of top-level keys, so every setting not overridden
        // below keeps its shipped value.
        Map<String, Object> yaml = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
        // A type list with one entry makes every pick land on this type.
        yaml.putAll(Map.of("startdelay", 1, "interval", 10, "wait", 2, "playercount", playercount, "challanges", List.of(type)));
        ((Map<String, Object>) yaml.get(type)).put("items", List.of(item));
        yaml.remove("sum");
        Files.createDirectories(config().getParent());
        // Dumping the loaded map drops the bundled file's comments and layout, so later checks
        // look for a value by substring, not the whole file.
        Files.writeString(config(), new Yaml().dump(yaml));
    }

    private void start(String type, String item, String... lines) throws Exception {
        writeConfig(type, item, 1);
        load(lines);
    }

    private void load(String... lines) throws Exception {
        server = new StandInServer(folder);
        server.load();
        for (String line : lines) {
            server.handle(line);
        }
    }

    private long count(String line) {
        return server.log.stream().filter(line::equals).count();
    }

    @Test
    void enableWritesTheBundledConfigOnlyWhenAbsentAndTimesTheRounds() throws Exception {
        // With no config on disk, this first load must write the bundled one byte for byte.
        new StandInServer(folder).load();
        try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
            assertEquals(new String(bundled.readAllBytes()), Files.readString(config()));
        }

        start("consume", "APPLE", "join Alex");
        // The file that start wrote survived the load, so an existing config is kept.
        assertTrue(Files.readString(config()).contains("startdelay: 1"));
        String announcement = "[Alex] §eThe first to eat §6APPLE §ewins!";
        server.tick(FIRST_ROUND - 1);
        assertEquals(0, count(announcement));
        server.tick(1);
        assertEquals(1, count(announcement));
        // Ticks 22 to 220 add nothing; the second round is due one interval after the first, on
        // tick 221.
        server.tick(INTERVAL - 1);
        assertEquals(1, count(announcement));
        server.tick(1);
        assertEquals(2, count(announcement));
    }

    @Test
    void aRoundStartsOnlyWithPlayercountPlayersAndAnnouncesHeaderBlankAndChallenge() throws Exception {
        writeConfig("blockbreak", "STONE", 2);
        load("join Alex");
        server.tick(FIRST_ROUND);
        // With playercount 2 and one player, tick 21 passes without a single new line, not even on
        // the console.
        assertEquals(List.of("Alex joined"), server.log);

        server.handle("join Bob");
        // The clock now reaches tick 221, when the next round finds two players.
        server.tick(INTERVAL);
        List<String> toBob = server.log.stream().filter(line -> line.startsWith("[Bob] ")).toList();
        assertEquals(List.of("[Bob] §8§l[§x§f§f§a§a§0§0Random Challenge§8§l]", "[Bob]  ", "[Bob] §eThe first to break §6STONE §ewins!"), toBob);
    }

    @Test
    void aTriviaRoundAnnouncesOnlyQuestions() throws Exception {
        start("trivia", "-", "join Alex");
        // Rounds fall on ticks 21, 221, ..., 6021, which makes 31, and each one must ask this
        // question.
        server.tick(FIRST_ROUND + 30 * INTERVAL);
        assertEquals(31, count("[Alex] §eThe first to answer wins: §6What is the capital of France?"));
    }

    @Test
    void theFirstRecordedPlayerWinsAndTheRoundEnds() throws Exception {
        start("consume", "APPLE", "join Alex", "join Bob");
        server.tick(FIRST_ROUND);
        // Bob's eat is handled first, so he wins although both meet the challenge before the round
        // closes at tick 61.
        server.handle("Bob eat APPLE");
        server.handle("Alex eat APPLE");
        server.tick(WAIT);
        assertEquals(1, count("[Alex] §aBob won the challenge!"));
        assertEquals(1, count("[Bob] title: §2§lYou Won /  "));
        assertEquals(1, count("ran /give Bob diamond 1"));

        // Alex eats at tick 61, after the round closed; it must not count for the round that opens
        // on tick 221 and closes by 261.
        server.handle("Alex eat APPLE");
        server.tick(INTERVAL);
        assertEquals(1, count("[Alex] §cNobody met the challenge."));
        assertFalse(server.log.contains("ran /give Alex diamond 1"));
    }

    @ParameterizedTest
    @CsvSource({
        "consume, APPLE, eat APPLE 5, true",
        "blockbreak, STONE, break STONE, true",
        "dropitem, STICK, drop STICK 16, true",
        "dropitem, STICK, drop BONE, false",
        "craft, CHEST, craft CHEST, true",
        "craft, OAK_PLANKS, craft OAK_PLANKS 4, true",
        "forge, GLASS, smelt GLASS 8, true",
        "fish, COD, fish COD, true",
        "kill, zombie, kill zombie, true",
        "trivia, -, chat Paris, true",
        "trivia, -, chat PARIS, false",
    })
    void eachChallengeIsWonByItsActionOnly(String type, String item, String action, boolean wins) throws Exception {
        // An amount above one, as in APPLE 5, still wins, while the wrong material or the answer
        // in other letter case loses.
        start(type, item, "join Alex");
        server.tick(FIRST_ROUND);
        server.handle("Alex " + action);
        server.tick(WAIT);
        assertEquals(wins, server.log.contains("ran /give Alex diamond 1"));
    }

    @Test
    void aCraftInTheTwoByTwoGridWinsAndADeathWithNoPlayerKillerNeitherCountsNorReachesPlayers() throws Exception {
        start("craft", "CHEST", "join Alex");
        server.tick(FIRST_ROUND);
        // Built by hand because a craft line clicks a WORKBENCH result; this click is in the
        // player's own CRAFTING grid.
        server.callEvent(new InventoryClickEvent(InventoryType.SlotType.RESULT, () -> InventoryType.CRAFTING, new ItemStack(Material.CHEST), Bukkit.getPlayer("Alex")));
        server.tick(WAIT);
        assertTrue(server.log.contains("ran /give Alex diamond 1"));

        start("kill", "zombie", "join Alex");
        server.tick(FIRST_ROUND);
        // A zombie death whose killer is null, so no player can be credited.
        server.callEvent(new EntityDeathEvent(StandInServer.killed(EntityType.ZOMBIE, null)));
        server.tick(WAIT);
        assertEquals(1, count("[Alex] §cNobody met the challenge."));
        assertEquals(0, count("[Alex] zombie"));
    }

    @Test
    void reloadReadsTheEditedConfigAndNoArgumentGetsTheUsage() throws Exception {
        start("consume", "APPLE", "join Alex");
        // Only the file on disk changes; the plug-in sees BREAD after the console's reload
        // command.
        writeConfig("consume", "BREAD", 1);
        server.handle("/rc reload");
        server.handle("Alex /randomchallenge");
        server.tick(FIRST_ROUND);
        assertEquals(1, count("[console] §2plugin reloaded"));
        assertEquals(1, count("[Alex] §c/rc reload"));
        // Only BREAD's round is announced at tick 21, so the reloaded config drives the rounds.
        assertEquals(1, count("[Alex] §eThe first to eat §6BREAD §ewins!"));
    }

    @Test
    void createResourceFileCopiesOnceAndKeepsAnExistingFile() throws Exception {
        start("consume", "APPLE");
        Path copy = folder.toPath().resolve("plugins/RandomChallenge/plugin.yml");
        PluginMain.createResourceFile("plugin.yml");
        assertTrue(Files.readString(copy).contains("main: vb.$randomchallenge.PluginMain"));
        Files.writeString(copy, "edited");
        PluginMain.createResourceFile("plugin.yml");
        assertEquals("edited", Files.readString(copy));
    }

    @Test
    void checkEqualsTreatsNullAsUnequalAndComparesNumbersByValue() {
        // Two nulls are unequal, an Integer and a Double of the same value are equal, and a String
        // does not match the number 20.
        assertFalse(PluginMain.checkEquals(null, null));
        assertTrue(PluginMain.checkEquals(20, 20.0));
        assertFalse(PluginMain.checkEquals("20", 20));
    }
}
