// Bukkit stand-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Player {

    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final List<ItemStack> inventory = new ArrayList<>();
    private final Player killer;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Location location;

    /**
     * The killer is fixed at construction, whereas Bukkit reports whoever killed the player last,
     * or null.
     */
    public Player(String name, Player killer) {
        this.name = name;
        this.killer = killer;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Player getKiller() {
        return killer;
    }

    public List<ItemStack> getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public void teleport(Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return name + " " + gameMode + " " + location + " " + inventory;
    }
}
