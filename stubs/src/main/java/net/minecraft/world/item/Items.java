// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item COMPASS = new Item(new Item.Properties()), f_42522_ = COMPASS;
}
