/*
 * Compares the transcript that Bukkit.play builds while it drives the plugin named in plugin.yml
 * through deaths, respawns, a quit and head use.
 */
package com.prirara.plugins;

import static org.junit.Assert.assertEquals;

import org.bukkit.Bukkit;
import org.junit.Test;

public class BetterHeadStealTest {

    @Test
    public void playsExample() throws Exception {
        // At tick 99 the victim is unchanged, at tick 100 it is in adventure mode with a location,
        // and by tick 101 the added stone is gone.
        assertEquals("Drops: [1 PLAYER_HEAD §lAlex's Head [§lKilled by: Steve]]\n"
                + "Respawn, 99 ticks: Alex SURVIVAL null [], 100: Alex ADVENTURE"
                + " Location[world=World[name=world], x=100.0, y=64.0, z=-20.0] [], item, 101: []\n"
                + "Item, quit: []\n"
                + "Killed twice, head used, 100 ticks: Alex SURVIVAL"
                + " Location[world=World[name=world], x=5.0, y=71.0, z=5.0] []; 2 heads, tasks: 0",
                Bukkit.play());
    }
}
