// Stand-in for Minecraft's Stat: one statistic, such as the uses of one item.
package net.minecraft.stats;

public class Stat<T> {
}
