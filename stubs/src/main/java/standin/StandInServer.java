// Stands in for a Minecraft server, which can't be had here. It does the host's part and no more:
// loads the plug-in that plugin.yml names, ticks its scheduler, fires the events that players'
// actions cause and routes commands. The game itself is not rebuilt.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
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
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
    /** Every line the console printed, in order. */
    public final List<String> log = new ArrayList<>();
    private final File folder;
    private final Map<String, Player> players = new LinkedHashMap<>();
    /** Command names by each name and alias that plugin.yml gives them. */
    private final Map<String, String> commands = new HashMap<>();
    /** What plugin.yml gives with default: true, which every player holds. */
    private final Set<String> permissions = new HashSet<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Queue<String> typed = new ConcurrentLinkedQueue<>();
    private final CommandSender console = text -> print("[console] " + text);
    private List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private boolean running = true;
    private JavaPlugin plugin;

    private record Handler(Listener listener, Method method) {
    }

    private record Task(Runnable task, long due, long period) {
    }

    public StandInServer(File folder) {
        this.folder = folder;
    }

    /** Reads plugin.yml, creates its main class with the data folder plugins/NAME and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) -> {
            commands.put(name, name);
            ((List<String>) command.getOrDefault("aliases", List.of())).forEach(alias -> commands.put(alias, name));
        });
        ((Map<String, Map<String, Object>>) description.get("permissions")).forEach((name, permission) -> {
            if (Boolean.TRUE.equals(permission.get("default"))) {
                permissions.add(name);
            }
        });
        Bukkit.setServer(this);
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    /** Runs count ticks: the lines typed since the last tick, then each task that is due. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            currentTick++;
            for (String line; running && (line = typed.poll()) != null; ) {
                handle(line);
            }
            // A task made while this tick runs goes into the new list, so it runs on a later tick.
            List<Task> current = tasks;
            tasks = new ArrayList<>();
            for (Task task : current) {
                if (task.due > currentTick) {
                    tasks.add(task);
                    continue;
                }
                task.task.run();
                if (task.period > 0) {
                    tasks.add(new Task(task.task, currentTick + task.period, task.period));
                }
            }
        }
    }

    /** Carries out one console line; one it can't carry out prints an error line. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+", 2);
        try {
            if (words[0].startsWith("/")) {
                dispatchCommand(console, line.trim().substring(1));
            } else if (words[0].equals("join")) {
                players.put(words[1], new StandInPlayer(words[1]));
                print(words[1] + " joined");
            } else if (words[0].equals("quit")) {
                players.remove(player(words[1]).getName());
                print(words[1] + " left");
            } else if (words[0].equals("stop")) {
                running = false;
                plugin.onDisable();
                print("stopped");
            } else if (words[1].startsWith("/")) {
                dispatchCommand(player(words[0]), words[1].substring(1));
            } else {
                String[] action = words[1].split("\\s+", 2);
                callEvent(event(player(words[0]), action[0], action[1]));
            }
        } catch (RuntimeException e) {
            print("cannot do '" + line + "': " + e);
        }
    }

    /** The event that a real server fires for a player's action. */
    private static Event event(Player player, String action, String what) {
        if (action.equals("chat")) {
            // Chat fires here on the calling thread, like any other event; a real server fires
            // AsyncPlayerChatEvent off the main thread.
            return new AsyncPlayerChatEvent(player, what);
        }
        if (action.equals("kill")) {
            return new EntityDeathEvent(killed(EntityType.valueOf(what.toUpperCase(Locale.ROOT)), player));
        }
        String[] item = what.split("\\s+");
        Material material = Material.valueOf(item[0].toUpperCase(Locale.ROOT));
        ItemStack stack = new ItemStack(material, item.length > 1 ? Integer.parseInt(item[1]) : 1);
        switch (action) {
            case "eat": return new PlayerItemConsumeEvent(player, stack);
            case "break": return new BlockBreakEvent(() -> material, player);
            case "drop": return new PlayerDropItemEvent(player, dropped(stack));
            case "craft": return new InventoryClickEvent(InventoryType.SlotType.RESULT, () -> InventoryType.WORKBENCH, stack, player);
            case "smelt": return new InventoryClickEvent(InventoryType.SlotType.RESULT, () -> InventoryType.FURNACE, stack, player);
            case "fish": return new PlayerFishEvent(player, dropped(stack), PlayerFishEvent.State.CAUGHT_FISH);
            default: throw new IllegalArgumentException("unknown action " + action);
        }
    }

    private static Item dropped(ItemStack stack) {
        return new Item() {
            public EntityType getType() {
                return EntityType.DROPPED_ITEM;
            }

            public ItemStack getItemStack() {
                return stack;
            }
        };
    }

    public static LivingEntity killed(EntityType type, Player killer) {
        return new LivingEntity() {
            public EntityType getType() {
                return type;
            }

            public Player getKiller() {
                return killer;
            }
        };
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    private void print(String line) {
        log.add(line);
        System.out.println(line);
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        // Only public methods, inherited ones included, are found here; Bukkit also registers the
        // listener class's own non-public @EventHandler methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(listener, method));
            }
        }
    }

    /** Hands the event to each handler that takes its type; one that throws is printed. */
    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String name = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (name == null) {
            // Not a plug-in's: a command of the game itself, which is not rebuilt.
            print("ran /" + commandLine);
            // Bukkit would run the game's command and answer true for it; this stub only prints
            // the line and gives false.
            return false;
        }
        // The plug-in's result is passed straight back; Bukkit first checks the command's
        // permission and sends the plugin.yml usage to the sender when onCommand gives false.
        return plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // The map's live values view is handed out; Bukkit gives an unmodifiable collection.
        return players.values();
    }

    @Override
    public void broadcast(String message, String permission) {
        // Players receive the message only when plugin.yml grants the permission with default:
        // true; ops and other grants are not modelled, whereas Bukkit sends to each holder.
        if (permissions.contains(permission)) {
            players.values().forEach(player -> player.sendMessage(message));
        }
        console.sendMessage(message);
    }

    @Override
    public Player getPlayer(String name) {
        // Exact name only in this stub; a real server also matches a name case-insensitively or by
        // its start.
        return players.get(name);
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public void schedule(Runnable task, long delayTicks, long periodTicks) {
        tasks.add(new Task(task, currentTick + delayTicks, periodTicks));
    }

    private class StandInPlayer implements Player {
        private final String name;

        StandInPlayer(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public EntityType getType() {
            return EntityType.PLAYER;
        }

        public Player getKiller() {
            return null;
        }

        public void sendMessage(String text) {
            print("[" + name + "] " + text);
        }

        public void sendTitle(String title, String subtitle) {
            print("[" + name + "] title: " + title + " / " + subtitle);
        }
    }

    /** The console: ticks 20 times a second and carries out typed lines until stop. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("run"));
        server.load();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    server.typed.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            server.typed.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (server.running) {
            server.tick(1);
            Thread.sleep(50);
        }
    }
}
