/*
 * List of trades with two encodings and a lookup. writeToTag and readFromTag store a list of trade
 * tags under one key. writeToStream and readFromStream use a count byte followed by each trade's
 * fields in a fixed order, which the reader must follow exactly. findTrade picks the trade whose
 * required items are covered by what is offered.
 */
package unnamed;

import java.util.ArrayList;

public class TradeList extends ArrayList<Trade> {
    public TradeList() {
    }

    public CompoundTag writeToTag() {
        CompoundTag tag = new CompoundTag();
        TagList list = new TagList();

        for(int i = 0; i < this.size(); ++i) {
            Trade trade = this.get(i);
            list.add(trade.writeToTag());
        }

        tag.put(TradeListStrings.strings[18], list);
        return tag;
    }

    public void readFromTag(CompoundTag tag) {
        // Entries are appended to whatever the list already holds; nothing is cleared first.
        TagList list = tag.getList(TradeListStrings.strings[18], 10);

        for(int i = 0; i < list.size(); ++i) {
            CompoundTag entryTag = list.getCompound(i);
            this.add(new Trade(entryTag));
        }
    }

    public Trade findTrade(ItemStack buyItem, ItemStack secondBuyItem, int index) {
        // Only a positive index inside the list checks that single trade. An index of 0, a
        // negative one or one out of range falls through to a scan of every trade in order.
        if (index > 0 && index < this.size()) {
            Trade trade = this.get(index);
            return !this.matchesItems(buyItem, trade.getBuyItem()) || (secondBuyItem != null || trade.hasSecondBuyItem()) && (!trade.hasSecondBuyItem() || !this.matchesItems(secondBuyItem, trade.getSecondBuyItem())) || buyItem.count < trade.getBuyItem().count || trade.hasSecondBuyItem() && secondBuyItem.count < trade.getSecondBuyItem().count ? null : trade;
        } else {
            for(int i = 0; i < this.size(); ++i) {
                Trade trade = this.get(i);
                // The first offered item must match with at least the required count. Then either
                // neither side has a second item, or the second items match with enough count. For
                // example, 7 offered against 5 required passes, and 3 does not.
                if (this.matchesItems(buyItem, trade.getBuyItem()) && buyItem.count >= trade.getBuyItem().count && (!trade.hasSecondBuyItem() && secondBuyItem == null || trade.hasSecondBuyItem() && this.matchesItems(secondBuyItem, trade.getSecondBuyItem()) && secondBuyItem.count >= trade.getSecondBuyItem().count)) {
                    return trade;
                }
            }

            return null;
        }
    }

    private boolean matchesItems(ItemStack offered, ItemStack required) {
        // When the required stack carries a tag, the offered one must carry one too and pass
        // compareTags; a required stack without a tag accepts any offered tag.
        return ItemStack.isSameNullable(offered, required) && (!required.hasTag() || offered.hasTag() && ProfileNbt.compareTags(required.getTag(), offered.getTag(), false));
    }

   public static TradeList readFromStream(PacketBuffer buffer) {
       TradeList trades = new TradeList();
       // The count is one unsigned byte, so 0 to 255 trades round-trip.
       int j = buffer.readByte() & 255;

       for (int k = 0; k < j; ++k) {
           ItemStack itemstack = buffer.readItemStack();
           ItemStack itemstack1 = buffer.readItemStack();
           ItemStack itemstack2 = null;

           if (buffer.readBoolean()) {
               itemstack2 = buffer.readItemStack();
           }

           // Mirrors the writer's isMaxedOut flag: when set, resetUses raises uses to maxUses
           // after construction.
           boolean unlimited = buffer.readBoolean();
           int remaining = buffer.readInt();
           int maxUses = buffer.readInt();
           // The constructor takes buy, second buy, sell, unlike the stream order of buy then
           // sell.
           Trade trade = new Trade(itemstack, itemstack2, itemstack1, remaining, maxUses);

           if (unlimited) {
               trade.resetUses();
           }

           trades.add(trade);
       }

       return trades;
   }

   public TradeList(CompoundTag tag) {
      this.readFromTag(tag);
   }

   public void writeToStream(PacketBuffer buffer) {
       buffer.writeByte((byte) (this.size() & 255));

       for (int i = 0; i < this.size(); ++i) {
           Trade trade = this.get(i);
           buffer.writeItemStack(trade.getBuyItem());
           buffer.writeItemStack(trade.getSellItem());
           ItemStack secondItem = trade.getSecondBuyItem();
           buffer.writeBoolean(secondItem != null);

           if (secondItem != null) {
               buffer.writeItemStack(secondItem);
           }

           buffer.writeBoolean(trade.isMaxedOut());
           buffer.writeInt(trade.getUses());
           buffer.writeInt(trade.getMaxUses());
       }
   }
}
