// Bukkit stand-in.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.entity.Player;

public class SkullMeta {

    private Player owningPlayer;
    private String displayName;
    private List<String> lore;

    public Player getOwningPlayer() {
        return owningPlayer;
    }

    /**
     * Bukkit's version takes an OfflinePlayer and returns a boolean.
     */
    public void setOwningPlayer(Player owningPlayer) {
        this.owningPlayer = owningPlayer;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public String toString() {
        return displayName + " " + lore;
    }
}
