/*
 * A single-stack rare item tied to a record name and registered in a static name map at
 * construction. It inserts itself into an empty jukebox and shows a translated title in its
 * tooltip.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class RecordItem extends Block {
   /**
    * Filled only by the constructor under a prefixed key, so byName must be given that prefixed
    * form; a second record with the same name replaces the first.
    */
   private static final Map<String, RecordItem> RECORDS_BY_NAME = Maps.newHashMap();
   public final String recordName;

   public static RecordItem byName(String name) {
      return RECORDS_BY_NAME.get(name);
   }

   @Override
   public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
      BlockState state = world.getState(pos);
      if (state.getBlock() == Blocks.JUKEBOX && !state.getValue(JukeboxBlock.HAS_RECORD)) {
         // The client reports success without changing anything. The server inserts the record,
         // fires world event 1005 with this item's raw id, uses up one item and awards the stat.
         if (world.isClientSide) {
            return true;
         } else {
            ((JukeboxBlock)Blocks.JUKEBOX).insertRecord(world, pos, state, stack);
            world.playEvent(null, 1005, pos, getRawId(this));
            stack.count--;
            player.addStat(AchievementRegistry.PLAY_RECORD_STAT);
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public Rarity getRenderLayer(ItemStack stack) {
      return Rarity.RARE;
   }

   public String getRecordTitle() {
      // The translation key is the record name wrapped in a fixed prefix and suffix taken from the
      // string tables.
      return Localization.translateLocale(StringTable5.strings[~0x7f85 & 0x687e] + this.recordName + StringTable2.strings[~0x1f84 & 0xfb]);
   }

   @Override
   public void addInformation(ItemStack stack, PlayerEntity player, List<String> tooltip, boolean advanced) {
      tooltip.add(this.getRecordTitle());
   }

   protected RecordItem(String recordName) {
      this.recordName = recordName;
      this.stackSize = 1;
      this.setMaterial(CreativeTab.PLANT_CATEGORY);
      RECORDS_BY_NAME.put(StringTable2.strings[0x3d7f & ~0x3f86] + recordName, this);
   }
}
