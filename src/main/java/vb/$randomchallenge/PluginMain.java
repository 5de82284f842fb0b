/*
 * Runs timed random challenges on a Bukkit server. After a start delay, a repeating task checks
 * whether enough players are online; if so, it picks a challenge type from config and a target
 * from that type's items list, or a trivia question key, and broadcasts it. Event handlers for
 * eating, breaking, dropping, crafting, smelting, fishing, killing and chat append the name of
 * each player who meets the current target to a shared winners list. A delayed task then rewards
 * the first name in that list through configured console commands and resets the shared type,
 * target and list. These static fields are the only state linking the scheduler to the handlers.
 */
package vb.$randomchallenge;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Acts as both the plugin entry point and the event listener, so onEnable registers this same
 * instance for its own handler methods.
 */
public class PluginMain extends JavaPlugin implements Listener {

    /**
     * Set in onEnable and read through getInstance by the scheduled tasks and static helpers; null
     * before the plugin is enabled.
     */
    private static PluginMain instance;
    /**
     * Current challenge name from the challanges list, or the string "null" between rounds; every
     * handler checks it first, and "null" matches none of them.
     */
    public static Object challengeType;
    /**
     * Target for the current round: an entry from the type's items list, or a trivia question key;
     * "null" between rounds.
     */
    public static Object challengeTarget;
    /**
     * ArrayList of player names in the order their events qualified; duplicates are kept and only
     * index 0 is rewarded. It is replaced with a new list, not cleared, at each reset.
     */
    public static Object winners;
    /**
     * Matches a # followed by six hex digits, each captured on its own, so #12ab34 is rewritten to
     * &x&1&2&a&b&3&4, which translateAlternateColorCodes then turns into the section-sign hex
     * colour sequence.
     */
    public static Pattern HEX_PATTERN = Pattern.compile("#([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])");


    /**
     * Config times are in seconds and are multiplied by 20 to get ticks, then truncated by the
     * long cast: a wait of 1.5 gives 30 ticks, and 0.07 gives 1. Any exception while scheduling is
     * printed, and no rounds are scheduled.
     */
    @Override
    public void onEnable() {
        instance = this;

        getServer().getPluginManager().registerEvents(this, this);

        // Copies the bundled config.yml into the data folder only when no file exists there, so an
        // edited config is kept.
        saveDefaultConfig();

        try {
            {
                // Idle values use the string "null", not Java null, so String.valueOf and
                // checkEquals treat them like any other non-matching text.
                PluginMain.challengeType = "null";
                PluginMain.challengeTarget = "null";
                PluginMain.winners = new ArrayList<>();
            }

            // One-shot task that runs startdelay seconds after enabling; its only job is to start
            // the repeating round task, so the first round check happens at that point.
            new BukkitRunnable() {
                Object onlinePlayers;
                Object triviaKeys;

                // Seeds the scratch fields and returns this so the call can be chained into
                // scheduling; the nulls passed in are overwritten before use.
                private BukkitRunnable withState(Object initialOnlinePlayers, Object initialTriviaKeys) {
                    onlinePlayers = initialOnlinePlayers;
                    triviaKeys = initialTriviaKeys;
                    return this;
                }

                @Override
                public void run() {
                    try {

                        {

                            // Repeating task that may start a round on each run: the first run has
                            // no delay, and later runs come every interval seconds. interval is
                            // read once here, so a reload changes playercount, challanges and wait
                            // for later rounds but not the period.
                            new BukkitRunnable() {

                                // Per-run scratch fields holding the online-player snapshot and,
                                // in trivia rounds, the list of question keys.
                                Object onlinePlayers;
                                Object triviaKeys;

                                private BukkitRunnable withState(Object initialOnlinePlayers, Object initialTriviaKeys) {
                                    onlinePlayers = initialOnlinePlayers;
                                    triviaKeys = initialTriviaKeys;
                                    return this;
                                }

                                @Override
                                public void run() {
                                    try {

                                        {
                                            // createList copies the online-player collection into
                                            // a new ArrayList; only its size is used.
                                            onlinePlayers = createList(Bukkit.getOnlinePlayers());
                                        }

                                        // Rounds start only when the online count reaches
                                        // playercount; with playercount 3 and two players online,
                                        // this run does nothing and the next check is one interval
                                        // later.
                                        if ((((List) onlinePlayers).size() >= ((Number) getInstance().getConfig().get("playercount")).doubleValue())) {

                                            {
                                                // Picks a uniformly random entry of the challanges
                                                // list; an empty list makes nextInt throw, and the
                                                // catch at the end of run prints it while the timer
                                                // keeps repeating.
                                                PluginMain.challengeType = ((List) getInstance().getConfig().get("challanges")).get(ThreadLocalRandom.current().nextInt(((List) getInstance().getConfig().get("challanges")).size()));
                                            }

                                            // Every type other than trivia takes its target from
                                            // its own items section; trivia draws from question
                                            // keys instead.
                                            if ((checkEquals(PluginMain.challengeType, "trivia") == false)) {

                                                {
                                                    // Draws a random entry of the type's items list, for
                                                    // example blockbreak.items; the item, block, craft,
                                                    // forge and fish handlers pass it to
                                                    // Material.valueOf, so for those types it must be a
                                                    // Material constant name.
                                                    PluginMain.challengeTarget = ((List) getInstance().getConfig().get(String.valueOf(PluginMain.challengeType) + ".items")).get(ThreadLocalRandom.current().nextInt(((List) getInstance().getConfig().get(String.valueOf(PluginMain.challengeType) + ".items")).size()));
                                                }

                                                {
                                                    // Sends the configured name header, a blank line and
                                                    // then the challenge text, each only to senders who
                                                    // hold the rc.player permission.
                                                    Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("name"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")), "rc.player");
                                                }

                                                {
                                                    Bukkit.broadcast(" ", "rc.player");
                                                }

                                                {
                                                    // %item% in the type's message.challange text is
                                                    // replaced with the raw target text before the hex
                                                    // rewrite and the & colour translation.
                                                    Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get(String.valueOf(PluginMain.challengeType) + ".message.challange")).replace("%item%", String.valueOf(PluginMain.challengeTarget))).replaceAll("&x&$1&$2&$3&$4&$5&$6")), "rc.player");
                                                }

                                                {

                                                    // Round-end task scheduled wait seconds after the
                                                    // announcement; this is the window in which handlers
                                                    // collect winners.
                                                    new BukkitRunnable() {
                                                        @Override
                                                        public void run() {
                                                            try {

                                                                // The int size is compared with 1.0 as a double,
                                                                // which is true as soon as one name has been added.
                                                                if ((((List) PluginMain.winners).size() >= 1.0)) {

                                                                    {
                                                                        // The winner is the first name added, so a tie goes
                                                                        // to whichever event was handled first.
                                                                        Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get(String.valueOf(PluginMain.challengeType) + ".message.winner")).replace("%player%", String.valueOf(((List) PluginMain.winners).get(0)))).replaceAll("&x&$1&$2&$3&$4&$5&$6")), "rc.player");
                                                                    }

                                                                    {
                                                                        // The title is skipped if that player is no longer
                                                                        // online, but the rewards below still run with the
                                                                        // stored name.
                                                                        Player winner = Bukkit.getPlayer(String.valueOf(((List) PluginMain.winners).get(0)));
                                                                        if (winner != null) {
                                                                            winner.sendTitle(ChatColor.translateAlternateColorCodes('&', "&2&lYou Won"), " ");
                                                                        }
                                                                    }

                                                                    {

                                                                        // Each entry of the type's reward list is run as a
                                                                        // console command with %player% replaced, so "give
                                                                        // %player% diamond 1" becomes "give PlayerOne
                                                                        // diamond 1".
                                                                        for (Object reward : ((List) getInstance().getConfig().get(String.valueOf(PluginMain.challengeType) + ".reward"))) {
                                                                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), String.valueOf(reward).replace("%player%", String.valueOf(((List) PluginMain.winners).get(0))));
                                                                        }

                                                                    }

                                                                } else {
                                                                    // Broadcast when nobody qualified during the wait.
                                                                    Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get(String.valueOf(PluginMain.challengeType) + ".message.none"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")), "rc.player");
                                                                }

                                                                {

                                                                    {
                                                                        // Reset runs whether or not there was a winner, and
                                                                        // only after the rewards have read winners and
                                                                        // challengeType; once the type is "null", handlers
                                                                        // record nothing until the next round sets one.
                                                                        PluginMain.winners = new ArrayList<>();
                                                                    }
                                                                    {
                                                                        PluginMain.challengeTarget = "null";
                                                                    }
                                                                    {
                                                                        PluginMain.challengeType = "null";
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }.runTaskLater(getInstance(), (long) (((Number) getInstance().getConfig().get("wait")).doubleValue() * 20.0));
                                                }

                                            } else {
                                                // This condition holds whenever it is reached, since
                                                // the outer if already handled every non-trivia
                                                // type.
                                                if ((checkEquals(PluginMain.challengeType, "trivia"))) {

                                                    {
                                                        // getKeys(false) returns only top-level keys;
                                                        // createList copies them into a new list, so the
                                                        // removeAll below edits the copy and not the config.
                                                        triviaKeys = createList(getInstance().getConfig().getKeys(false));
                                                    }
                                                    {
                                                        // Trivia questions are the top-level keys that are neither settings nor challenge sections
                                                        ((List) triviaKeys).removeAll(new ArrayList<>(Arrays.asList("name", "startdelay", "interval", "wait", "playercount", "challanges", "consume", "blockbreak", "dropitem", "fish", "craft", "forge", "kill", "trivia")));
                                                    }
                                                    {
                                                        // The chosen key becomes the target; its question
                                                        // text is read from <key>.Q and its accepted answers
                                                        // from <key>.A. If no question keys remain, the list
                                                        // is empty and nextInt throws, which the catch
                                                        // prints.
                                                        PluginMain.challengeTarget = ((List) triviaKeys).get(ThreadLocalRandom.current().nextInt(((List) triviaKeys).size()));
                                                    }
                                                    {
                                                        Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get("name"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")), "rc.player");
                                                    }
                                                    {
                                                        Bukkit.broadcast(" ", "rc.player");
                                                    }
                                                    {
                                                        // Here %item% is filled with the question text at
                                                        // <target>.Q rather than with the key itself.
                                                        Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get(String.valueOf(PluginMain.challengeType) + ".message.challange")).replace("%item%", String.valueOf(getInstance().getConfig().get(String.valueOf(PluginMain.challengeTarget) + ".Q")))).replaceAll("&x&$1&$2&$3&$4&$5&$6")), "rc.player");
                                                    }
                                                    {

                                                        // Same round-end steps as the non-trivia branch:
                                                        // reward the first correct chat answer or announce
                                                        // none, then reset.
                                                        new BukkitRunnable() {
                                                            @Override
                                                            public void run() {
                                                                try {

                                                                    if ((((List) PluginMain.winners).size() >= 1.0)) {

                                                                        {
                                                                            Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get(String.valueOf(PluginMain.challengeType) + ".message.winner")).replace("%player%", String.valueOf(((List) PluginMain.winners).get(0)))).replaceAll("&x&$1&$2&$3&$4&$5&$6")), "rc.player");
                                                                        }

                                                                        {
                                                                            Player winner = Bukkit.getPlayer(String.valueOf(((List) PluginMain.winners).get(0)));
                                                                            if (winner != null) {
                                                                                winner.sendTitle(ChatColor.translateAlternateColorCodes('&', "&2&lYou Won"), " ");
                                                                            }
                                                                        }

                                                                        {

                                                                            for (Object reward : ((List) getInstance().getConfig().get(String.valueOf(PluginMain.challengeType) + ".reward"))) {
                                                                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), String.valueOf(reward).replace("%player%", String.valueOf(((List) PluginMain.winners).get(0))));
                                                                            }

                                                                        }

                                                                    } else {
                                                                        Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', HEX_PATTERN.matcher(String.valueOf(getInstance().getConfig().get(String.valueOf(PluginMain.challengeType) + ".message.none"))).replaceAll("&x&$1&$2&$3&$4&$5&$6")), "rc.player");
                                                                    }

                                                                    {

                                                                        {
                                                                            PluginMain.winners = new ArrayList<>();
                                                                        }
                                                                        {
                                                                            PluginMain.challengeTarget = "null";
                                                                        }
                                                                        {
                                                                            PluginMain.challengeType = "null";
                                                                        }
                                                                    }

                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }.runTaskLater(getInstance(), (long) (((Number) getInstance().getConfig().get("wait")).doubleValue() * 20.0));
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.withState(onlinePlayers, triviaKeys).
                                    runTaskTimer(getInstance(), 0, (long) (((Number) getInstance().getConfig().get("interval")).doubleValue() * 20.0));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.withState(null, null).
                    runTaskLater(getInstance(), (long) (((Number) getInstance().getConfig().get("startdelay")).doubleValue() * 20.0));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDisable() {

    }


    /**
     * Handles only the randomchallenge command. Any first argument triggers a reload, because its
     * text is never compared; with no argument, the usage hint is sent instead.
     */
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] commandArgs) {

        if (command.getName().equalsIgnoreCase("randomchallenge")) {
            try {
                if ((((commandArgs.length > 0) ? commandArgs[0] : null) != null)) {

                    {
                        // reloadConfig rereads config.yml, but values the scheduler already turned
                        // into tick counts (startdelay, interval and any pending wait) keep their
                        // old values.
                        getInstance().reloadConfig();
                    }

                    {
                        commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2plugin reloaded"));
                    }
                } else {
                    commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/rc reload"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returning true for every command keeps Bukkit from printing the command's usage text.
        return true;
    }

    public static void procedure(String procedureName, List args) throws Exception {
    }

    public static Object function(String functionName, List args) throws Exception {
        return null;
    }

    /**
     * Turns any value into a List: an existing List is returned as it is, an array or Collection
     * is copied element by element, an Iterator is drained, and anything else becomes a
     * one-element list. A null argument throws at getClass.
     */
    public static List createList(Object obj) {
        if (obj instanceof List) {
            return (List) obj;
        }
        List list = new ArrayList();
        // Array.get boxes primitive elements, so an int[] {1, 2} becomes a list of two Integers.
        if (obj.getClass().isArray()) {
            int length = Array.getLength(obj);
            for (int i = 0; i < length; i++) {
                list.add(Array.get(obj, i));
            }
        } else if (obj instanceof Collection) {
            list.addAll((Collection<?>) obj);
        } else if (obj instanceof Iterator) {
            ((Iterator<?>) obj).forEachRemaining(list::add);
        } else {
            list.add(obj);
        }
        return list;
    }

    /**
     * Writes a bundled classpath resource to the same relative path under the plugin's data
     * folder, creating parent folders first; an existing file is left untouched, and an
     * IOException is printed rather than thrown.
     */
    public static void createResourceFile(String resource) {
        Path file = getInstance().getDataFolder().toPath().resolve(resource);
        if (Files.notExists(file)) {
            try (InputStream inputStream = PluginMain.class.getResourceAsStream("/" + resource)) {
                Files.createDirectories(file.getParent());
                Files.copy(inputStream, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns the instance stored by onEnable; the anonymous tasks use it for config lookups and
     * scheduling.
     */
    public static PluginMain getInstance() {
        return instance;
    }


    /**
     * Records the eater when the eaten item matches the target material.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onItemConsume(PlayerItemConsumeEvent event) throws Exception {
        {
            // The type check comes first, so Material.valueOf never sees the "null" target.
            // isSimilar compares everything but the amount, so eating from a stack of any size
            // matches.
            if ((checkEquals(PluginMain.challengeType, "consume") && new ItemStack(Material.valueOf(String.valueOf(PluginMain.challengeTarget))).isSimilar(event.getItem()))) {

                {
                    ((List) PluginMain.winners).add(event.getPlayer().getName());
                }

            }
        }
    }


    /**
     * A break counts when the broken block's Material equals the target; checkEquals compares the
     * two enum constants with equals.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockBreak(BlockBreakEvent event) throws Exception {
        {
            if ((checkEquals(PluginMain.challengeType, "blockbreak") && checkEquals(event.getBlock().getType(), Material.valueOf(String.valueOf(PluginMain.challengeTarget))))) {

                {
                    ((List) PluginMain.winners).add(event.getPlayer().getName());
                }

            }
        }
    }


    /**
     * Compares the dropped entity's stack with a one-item stack of the target using isSimilar, so
     * dropping a whole stack still counts.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onItemDrop(PlayerDropItemEvent event) throws Exception {
        {
            if ((checkEquals(PluginMain.challengeType, "dropitem") && new ItemStack(Material.valueOf(String.valueOf(PluginMain.challengeTarget))).isSimilar(event.getItemDrop().getItemStack()))) {

                {
                    ((List) PluginMain.winners).add(event.getPlayer().getName());
                }

            }
        }
    }


    /**
     * Serves both craft and forge rounds from the same click event; the two blocks are
     * independent, and at most one can match because challengeType names only one type.
     */
    @SuppressWarnings("ConstantConditions")
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInventoryClick(InventoryClickEvent event) throws Exception {
        {
            // CRAFTING is the player's own 2x2 grid and WORKBENCH is the crafting table grid, so a
            // result taken from either counts in a craft round.
            if ((checkEquals(PluginMain.challengeType, "craft") && (checkEquals(event.getSlotType(), InventoryType.SlotType.RESULT) && (checkEquals(event.getClickedInventory().getType(), InventoryType.WORKBENCH) || checkEquals(event.getClickedInventory().getType(), InventoryType.CRAFTING))))) {

                {
                    // On every result-slot click in a craft round, writes the clicked stack and
                    // the target stack to the console before they are compared.
                    Bukkit.getConsoleSender().sendMessage(String.valueOf(event.getCurrentItem()));
                }

                {
                    Bukkit.getConsoleSender().sendMessage(String.valueOf(new ItemStack(Material.valueOf(String.valueOf(PluginMain.challengeTarget)))));
                }

                {
                    // getCurrentItem is the stack in the clicked result slot; isSimilar ignores
                    // its amount, so a recipe that yields four of the target still matches.
                    if (new ItemStack(Material.valueOf(String.valueOf(PluginMain.challengeTarget))).isSimilar(event.getCurrentItem())) {

                        {
                            ((List) PluginMain.winners).add(event.getWhoClicked().getName());
                        }

                    }
                }

            }
        }
        {
            // Forge rounds count only the result slot of the FURNACE inventory type.
            if ((checkEquals(PluginMain.challengeType, "forge") && (checkEquals(event.getSlotType(), InventoryType.SlotType.RESULT) && checkEquals(event.getClickedInventory().getType(), InventoryType.FURNACE)))) {

                {
                    if (new ItemStack(Material.valueOf(String.valueOf(PluginMain.challengeTarget))).isSimilar(event.getCurrentItem())) {

                        {
                            ((List) PluginMain.winners).add(event.getWhoClicked().getName());
                        }

                    }
                }

            }
        }
    }


    /**
     * Unlike the other item checks, this one uses ItemStack equals, which also compares amount, so
     * the caught stack must be exactly one of the target with no extra meta.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onFish(PlayerFishEvent event) throws Exception {
        {
            // The cast of getCaught to Item runs only in the CAUGHT_FISH state, where the caught
            // entity is a dropped item.
            if ((checkEquals(PluginMain.challengeType, "fish") && (checkEquals(event.getState(), PlayerFishEvent.State.CAUGHT_FISH) && checkEquals(((Item) event.getCaught()).getItemStack(), new ItemStack(Material.valueOf(String.valueOf(PluginMain.challengeTarget))))))) {

                {
                    ((List) PluginMain.winners).add(event.getPlayer().getName());
                }

            }
        }
    }


    /**
     * In kill rounds, a death counts only when a player is recorded as the killer, and the killer,
     * not the victim, is added.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDeath(EntityDeathEvent event) throws Exception {
        {
            if ((checkEquals(PluginMain.challengeType, "kill"))) {

                {
                    Bukkit.getConsoleSender().sendMessage(event.getEntity().getType().getName());
                }

                {
                    Bukkit.getConsoleSender().sendMessage(String.valueOf(PluginMain.challengeTarget));
                }

                {
                    // The target is compared as a string with the entity type's getName value, so
                    // kill.items entries must use that name form.
                    if ((checkEquals(event.getEntity().getType().getName(), PluginMain.challengeTarget) && event.getEntity().getKiller() != null)) {

                        {
                            ((List) PluginMain.winners).add(event.getEntity().getKiller().getName());
                        }

                    }
                }

            }
        }
    }


    /**
     * Checks chat messages during trivia rounds; this event can arrive off the main thread, and
     * every matching message adds its sender again.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onChat(AsyncPlayerChatEvent event) throws Exception {
        {
            if (checkEquals(PluginMain.challengeType, "trivia")) {

                {

                    // Each entry of <target>.A is compared with the whole message using String
                    // equals, so case and spacing must match exactly: with the answer Paris, a
                    // message of "paris" doesn't count.
                    for (Object answer : ((List) getInstance().getConfig().get(String.valueOf(PluginMain.challengeTarget) + ".A"))) {
                        if (checkEquals(event.getMessage(), answer)) {

                            {
                                ((List) PluginMain.winners).add(event.getPlayer().getName());
                            }

                        }
                    }

                }

            }
        }
    }

    /**
     * Equality that accepts nulls: a null on either side gives false, two Numbers compare by
     * double value, and anything else uses equals.
     */
    public static boolean checkEquals(Object a, Object b) {
        if (a == null || b == null) return false;
        // Mixed numeric types compare by value, so checkEquals(3, 3.0) is true, whereas
        // Integer.equals would return false.
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.equals(b);
    }

}
