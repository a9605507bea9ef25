/*
 * One trade: one or two items to give, an item received, a use counter against a limit, and an
 * enabled flag. The tag constructor and readFromTag fill these fields from a CompoundTag, and
 * writeToTag writes them under the same keys, so the two must change together. TradeList relies on
 * isMaxedOut and resetUses to carry the exhausted state through its stream encoding.
 */
package unnamed;

public class Trade {
    private ItemStack buyItem;
    private ItemStack sellItem;
    private ItemStack secondBuyItem;
    private int uses; // 已交易的次数
    private int maxUses;
    private boolean enabled;

    public void resetUses() {
        // Sets uses to maxUses, so isMaxedOut returns true afterwards.
        this.uses = this.maxUses;
    }

    public Trade(ItemStack buyItem, ItemStack secondBuyItem, ItemStack sellItem) {
        // New trades start with zero uses and a limit of 7.
        this(buyItem, secondBuyItem, sellItem, 0, 7);
    }

    public ItemStack getSellItem() {
        return this.sellItem;
    }

    public Trade(CompoundTag tag) {
        this.readFromTag(tag);
    }

    public void incrementUses() {
        ++this.uses;
    }

    public ItemStack getSecondBuyItem() {
        return this.secondBuyItem;
    }

    public CompoundTag writeToTag() {
        CompoundTag tag = new CompoundTag();
        tag.put(SharedStrings.strings[111], this.buyItem.save(new CompoundTag()));
        tag.put(SharedStrings.strings[112], this.sellItem.save(new CompoundTag()));
        // The second buy item is written only when present.
        if (this.secondBuyItem != null) {
            tag.put(SharedStrings.strings[113], this.secondBuyItem.save(new CompoundTag()));
        }

        tag.putInt(SharedStrings.strings[114], this.uses);
        tag.putInt(StringTable5.strings[115], this.maxUses);
        tag.putBoolean(SharedStrings.strings[116], this.enabled);
        return tag;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getMaxUses() {
        return this.maxUses;
    }

    public boolean isMaxedOut() {
        return this.uses >= this.maxUses;
    }

    public void readFromTag(CompoundTag tag) {
        this.buyItem = ItemStack.fromTag(tag.getCompound(SharedStrings.strings[111]));
        this.sellItem = ItemStack.fromTag(tag.getCompound(SharedStrings.strings[112]));
        // An absent key keeps the current value: null on a trade built from a tag, but the old
        // item when an existing trade is read again.
        if (tag.contains(SharedStrings.strings[113], 10)) {
            this.secondBuyItem = ItemStack.fromTag(tag.getCompound(SharedStrings.strings[113]));
        }

        // Without a uses entry the field keeps its value, which is 0 for a trade built from a tag.
        if (tag.contains(SharedStrings.strings[114], 99)) {
            this.uses = tag.getInt(SharedStrings.strings[114]);
        }

        if (tag.contains(StringTable5.strings[115], 99)) {
            this.maxUses = tag.getInt(StringTable5.strings[115]);
        } else {
            // Falls back to 7, the same limit the short constructors use.
            this.maxUses = 7;
        }

        if (tag.contains(SharedStrings.strings[116], 1)) {
            this.enabled = tag.getBoolean(SharedStrings.strings[116]);
        } else {
            // An absent flag counts as enabled.
            this.enabled = true;
        }
    }

    public boolean hasSecondBuyItem() {
        return this.secondBuyItem != null;
    }

    public Trade(ItemStack buyItem, Block block) {
        this(buyItem, new ItemStack(block));
    }

    public void addMaxUses(int amount) {
        // There is no bound check; a negative amount lowers the limit and can make isMaxedOut true
        // at once.
        this.maxUses += amount;
    }

    public int getUses() {
        return this.uses;
    }

    public Trade(ItemStack buyItem, ItemStack secondBuyItem, ItemStack sellItem, int uses, int maxUses) {
        this.buyItem = buyItem;
        this.secondBuyItem = secondBuyItem;
        this.sellItem = sellItem;
        this.uses = uses;
        this.maxUses = maxUses;
        this.enabled = true;
    }

    public Trade(ItemStack buyItem, ItemStack sellItem) {
        this(buyItem, null, sellItem);
    }

    public ItemStack getBuyItem() {
        return this.buyItem;
    }
}
