// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

    private final Material type;
    private final int amount;
    private SkullMeta meta = new SkullMeta();

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    /**
     * Returns the stack's own meta, so edits show without setItemMeta, whereas Bukkit hands out a
     * copy.
     */
    public SkullMeta getItemMeta() {
        return meta;
    }

    public void setItemMeta(SkullMeta meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return amount + " " + type + " " + meta;
    }
}
