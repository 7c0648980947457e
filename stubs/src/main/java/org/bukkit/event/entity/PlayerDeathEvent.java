// Bukkit stand-in.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Nothing spawns the listed drops in a world here, whereas Bukkit drops them after the event.
 */
public record PlayerDeathEvent(Player getEntity, List<ItemStack> getDrops) {
}
