// Stand-in for Minecraft's AxeItem: the axes.
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(Properties properties) { super(properties); }
}
