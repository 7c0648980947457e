// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Has no getAction or getHand, which Bukkit's event provides.
 */
public record PlayerInteractEvent(Player getPlayer, ItemStack getItem, Block getClickedBlock) {
}
