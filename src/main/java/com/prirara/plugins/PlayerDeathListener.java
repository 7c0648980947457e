/*
 * Imprisons a player killed by another player and drops that victim's named head, with the
 * prisonerTasks map as the state every handler checks. Death adds the victim with a -1 marker.
 * Respawn schedules a teleport to the configured prison 100 ticks later, and that teleport starts
 * a per-tick task that empties the inventory while the player is in adventure mode. Using the head
 * on a block releases its owner above that block, cancels the task and drops the map entry.
 * Quitting while imprisoned clears the inventory but keeps the entry.
 */
package com.prirara.plugins;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class PlayerDeathListener implements Listener {

    private final BetterHeadSteal plugin;
    private final String PRISON_PATH = "prison-coordinates";
    private final String WORLD_NAME = "world";
    /**
     * A key here marks a prisoner; the value is its clearing task id, or -1 between death and the
     * first prison teleport.
     */
    private final HashMap<UUID, Integer> prisonerTasks = new HashMap<>();

    public PlayerDeathListener(BetterHeadSteal plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        // getKiller is null unless another player caused the death, so other deaths neither
        // imprison nor drop a head.
        Player killer = victim.getKiller();

        if (killer != null) {
            // Put the victim in prison
            addPrisoner(victim);

            // Drop their head
            ItemStack head = new ItemStack(Material.PLAYER_HEAD, 1);
            SkullMeta meta = (SkullMeta) head.getItemMeta();
            meta.setOwningPlayer(victim);
            meta.setDisplayName("§l" + victim.getName() + "'s Head");
            meta.setLore(Arrays.asList("§lKilled by: " + killer.getName()));
            head.setItemMeta(meta);
            // Adding to the event's drops makes the head fall with the victim's other items.
            event.getDrops().add(head);
        }
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        UUID playerId = player.getUniqueId();

        if (prisonerTasks.containsKey(playerId)) {
            // The check is repeated inside the task because the prisoner may be released during
            // the 100-tick delay (5 seconds at 20 ticks per second).
            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                if (prisonerTasks.containsKey(playerId)) {
                    teleportToPrison(player);
                }
            }, 100L);
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getItem() == null || event.getItem().getType() != Material.PLAYER_HEAD) {
            return;
        }

        SkullMeta meta = (SkullMeta) event.getItem().getItemMeta();
        if (meta == null || meta.getOwningPlayer() == null) {
            return;
        }

        // The head's owner must be online for the lookup to find them, so the head of an offline
        // prisoner does nothing.
        Player target = Bukkit.getPlayer(meta.getOwningPlayer().getUniqueId());
        // The head has to be used on a block, the prisoner is released on top of it
        if (target != null && event.getClickedBlock() != null && prisonerTasks.containsKey(target.getUniqueId())) {
            // Example: clicking the block at (10, 64, 10) releases the prisoner at (10, 65, 10).
            Location placeLocation = event.getClickedBlock().getLocation().add(0, 1, 0);
            releasePrisoner(target, placeLocation);
            // The head is taken only after a release, so heads of players who are not prisoners
            // stay in the inventory.
            event.getPlayer().getInventory().remove(event.getItem());
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        if (prisonerTasks.containsKey(player.getUniqueId())) {
            player.getInventory().clear();
        }
    }

    private void teleportToPrison(Player player) {
        FileConfiguration config = plugin.getConfiguration();
        // The value is split on commas into x, y and z, e.g. "100,64,-20" gives (100.0, 64.0,
        // -20.0) in the world named by WORLD_NAME.
        String[] coords = config.getString(PRISON_PATH).split(",");
        Location prisonLocation = new Location(Bukkit.getWorld(WORLD_NAME),
                Double.parseDouble(coords[0]), Double.parseDouble(coords[1]), Double.parseDouble(coords[2]));
        player.teleport(prisonLocation);
        player.setGameMode(GameMode.ADVENTURE);
        player.getInventory().clear();
        startClearingTask(player);
    }

    private void addPrisoner(Player player) {
        // putIfAbsent keeps a running task id if a prisoner is killed again, so that task can
        // still be cancelled on release.
        prisonerTasks.putIfAbsent(player.getUniqueId(), -1);  // Placeholder for task ID
    }

    private void startClearingTask(Player player) {
        UUID playerId = player.getUniqueId();
        // Delay 0 and period 1 run the task every tick; the player is looked up by UUID each run,
        // so it also covers a player who reconnected.
        int taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
            Player prisoner = Bukkit.getPlayer(playerId);
            if (prisoner != null && prisoner.getGameMode() == GameMode.ADVENTURE) {
                prisoner.getInventory().clear();
            }
        }, 0L, 1L);
        // Stops any earlier task and replaces it or the -1 marker, to be cancelled on release.
        Bukkit.getScheduler().cancelTask(prisonerTasks.put(playerId, taskId));
    }

    private void releasePrisoner(Player player, Location releaseLocation) {
        player.teleport(releaseLocation);
        // Leaving adventure mode already makes the clearing task skip this player, even before it
        // is cancelled.
        player.setGameMode(GameMode.SURVIVAL);
        player.getInventory().clear();
        stopClearingTask(player);
    }

    private void stopClearingTask(Player player) {
        UUID playerId = player.getUniqueId();
        if (prisonerTasks.containsKey(playerId)) {
            // The id has to be read before the entry is removed; if it is still -1 (released
            // before the prison teleport), nothing is cancelled, and removing the entry stops the
            // pending teleport.
            Bukkit.getScheduler().cancelTask(prisonerTasks.get(playerId));
            prisonerTasks.remove(playerId);
        }
    }
}
