// Bukkit stand-in: the server, and an example run of the plugin.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

    private static final Bukkit server = new Bukkit();
    private static final World world = new World("world");
    private static final List<Player> players = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final HashMap<Integer, Task> tasks = new HashMap<>();
    private long now;
    private int lastId;

    private record Task(Runnable run, long due, long period) {
    }

    public static Bukkit getPluginManager() {
        return server;
    }

    public static Bukkit getScheduler() {
        return server;
    }

    public static Player getPlayer(UUID id) {
        return players.stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    /**
     * Ignores the name and always gives the one world, where Bukkit returns null for an unknown
     * name.
     */
    public static World getWorld(String name) {
        return world;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        scheduleSyncRepeatingTask(plugin, task, delay, 0);
    }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, now + delay, period));
        return lastId;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    /**
     * Time moves only when this is called, unlike a live server. A repeating task is re-added
     * before it runs, so it can cancel itself.
     */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            now++;
            for (Integer id : new ArrayList<>(tasks.keySet())) {
                Task task = tasks.get(id);
                if (task != null && task.due <= now) {
                    tasks.remove(id);
                    if (task.period > 0) {
                        tasks.put(id, new Task(task.run, now + task.period, task.period));
                    }
                    task.run.run();
                }
            }
        }
    }

    /**
     * Exceptions from a handler propagate out of play here, while Bukkit logs them and goes on to
     * the next handler.
     */
    private static void fire(Object event) throws ReflectiveOperationException {
        for (Listener listener : server.listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public static String play() throws Exception {
        Properties description = new Properties();
        // plugin.yml is read as Java properties, which split 'main: x' at the colon; Bukkit parses
        // it as YAML.
        description.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getConstructor().newInstance();
        plugin.onEnable();
        Player killer = new Player("Steve", null);
        Player victim = new Player("Alex", killer);
        players.addAll(List.of(victim, killer));
        fire(new PlayerDeathEvent(victim, killer.getInventory()));
        String out = "Drops: " + killer.getInventory();
        fire(new PlayerRespawnEvent(victim));
        server.tick(99);
        out += "\nRespawn, 99 ticks: " + victim;
        server.tick(1);
        out += ", 100: " + victim;
        victim.getInventory().add(new ItemStack(Material.STONE, 1));
        server.tick(1);
        out += ", item, 101: " + victim.getInventory();
        victim.getInventory().add(new ItemStack(Material.STONE, 1));
        fire(new PlayerQuitEvent(victim));
        players.remove(victim);
        out += "\nItem, quit: " + victim.getInventory();
        players.add(victim);
        fire(new PlayerDeathEvent(victim, killer.getInventory()));
        fire(new PlayerRespawnEvent(victim));
        server.tick(100);
        fire(new PlayerDeathEvent(victim, killer.getInventory()));
        fire(new PlayerRespawnEvent(victim));
        fire(new PlayerInteractEvent(killer, killer.getInventory().get(0), new Block(new Location(world, 5, 70, 5))));
        server.tick(100);
        out += "\nKilled twice, head used, 100 ticks: " + victim + "; " + killer.getInventory().size() + " heads, tasks: " + server.tasks.size();
        plugin.onDisable();
        return out;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(play());
    }
}
