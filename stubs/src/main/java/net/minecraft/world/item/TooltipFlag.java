// Stand-in for Minecraft's TooltipFlag (normal or advanced tooltips); the stand-in has no tooltip screen.
package net.minecraft.world.item;

public interface TooltipFlag {
}
