// Stand-in for Minecraft's ItemStack: an item, a count, damage, a tag and the enchantments on the stack,
// kept as an ordered list of entries as the game keeps them.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);

	private final Item item;
	private int count;
	private int damage;
	private CompoundTag tag;
	private final List<EnchantmentInstance> enchantments = new ArrayList<>();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item.m_5456_();
		this.count = count;
	}

	public boolean isEmpty() {
		return item == Items.f_41852_ || count <= 0;
	}

	public Item m_41720_() {
		return isEmpty() ? Items.f_41852_ : item;
	}

	public boolean m_150930_(Item other) {
		return m_41720_() == other;
	}

	public int m_41613_() {
		return isEmpty() ? 0 : count;
	}

	public void m_41764_(int count) {
		this.count = count;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	public int getDamageValue() {
		return damage;
	}

	public void m_41721_(int damage) {
		this.damage = Math.max(0, damage);
	}

	/**
	 * Adds damage to an item that wears out; reaching its maximum runs the callback and empties the
	 * stack.
	 */
	public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		if (item.getMaxDamage() <= 0)
			return;
		// There is no Unbreaking roll here, and no skip for creative players or the client side,
		// both of which the game applies before adding damage.
		m_41721_(damage + amount);
		if (damage >= item.getMaxDamage()) {
			onBroken.accept(entity);
			shrink(1);
			m_41721_(0);
		}
	}

	public CompoundTag m_41784_() {
		if (tag == null)
			tag = new CompoundTag();
		return tag;
	}

	/**
	 * Appends an entry; an entry for the same enchantment already on the stack stays.
	 */
	public void m_41663_(Enchantment enchantment, int level) {
		enchantments.add(new EnchantmentInstance(enchantment, level));
	}

	/**
	 * The enchantment entries in order; EnchantmentHelper reads and replaces them here.
	 */
	public List<EnchantmentInstance> getEnchantmentTags() {
		return enchantments;
	}

	/**
	 * The hover name, the item's translated name, in square brackets.
	 */
	public Component m_41611_() {
		return new TextComponent("[" + Language.getOrDefault(m_41720_().getDescriptionId()) + "]");
	}
}
