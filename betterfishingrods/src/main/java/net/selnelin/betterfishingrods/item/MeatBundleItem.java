/*
 * Defines meat_bundle, a plain item whose properties get 64, Rarity.COMMON and a FoodProperties
 * built from 8 and 0.2f; MeatyFishingRodItem accepts it for repair.
 */
package net.selnelin.betterfishingrods.item;

import net.selnelin.betterfishingrods.init.BetterFishingRodsModTabs;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MeatBundleItem extends Item {
    public MeatBundleItem() {
        super(new Properties().m_41491_(BetterFishingRodsModTabs.TAB_BETTER_FISHING_RODS).m_41487_(64)
                .m_41497_(Rarity.COMMON).m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.2f).m_38767_()));
        setRegistryName("meat_bundle");
    }
}
