/*
 * Models a sheep mob whose fleece color and sheared flag share one synced watcher byte, written by
 * setFleeceColor and setSheared and read by the getters, saving, drops and shearing. Shearing in
 * interact sets the flag and drops wool in the current color, and regrowWool clears it. A child's
 * color comes from running both parents' dyes through the crafting recipes in a private two-slot
 * grid. The eat-grass timer, set to 40 by status 10 on clients and counted down each tick, drives
 * the two head animation values.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

public class SheepEntity extends AbstractFeedable {
   /**
    * RGB factors from 0 to 1 for each dye color, filled once by the static block below.
    */
   private static final Map<DyeColor, float[]> woolColors = Maps.newEnumMap(DyeColor.class);
   /**
    * Two-slot grid used only by getChildColor as recipe input; it holds one dye stack per parent.
    */
   private final GridContainer breedingInventory = new GridContainer(new SheepNoTargetPredicate(this), 2, 1);
   private final BlockPickupGoal eatGrassGoal = new BlockPickupGoal(this);
   /**
    * Ticks left in the eat-grass animation; 0 means not eating.
    */
   private int eatGrassTicks;

   // bit 0x10 of watcher byte 16 is the sheared flag, the low nibble holds the fleece color
   public boolean isSheared() {
      return (this.dataWatcher.getByte(16) & 16) != 0;
   }

   @Override
   protected void resetEatTimer() {
      // Takes the goal's current timer so the animation stays in step with the goal.
      this.eatGrassTicks = this.eatGrassGoal.getEatTimer();
      super.resetEatTimer();
   }

   @Override
   public boolean interact(PlayerEntity player) {
      ItemStack itemstack = player.inventory.getCurrentItem();
      // Shears work only on an unsheared sheep that is not rearing; any other item falls through
      // to the parent's interact.
      if (itemstack != null && itemstack.getItemFunction() == Items.shears && !this.isSheared() && !this.isRearing()) {
         if (!this.world.isRemote) {
            this.setSheared(true);
            // Between 1 and 3 wool items, each nudged up and sideways by small random amounts.
            int i = 1 + this.rand.nextInt(3);

            for(int j = 0; j < i; ++j) {
               ItemEntity entityitem = this.dropItemStack(new ItemStack(Block.getByKey(Blocks.wool), 1, this.getFleeceColor().getMetadata()), 1.0F);
               entityitem.motionY += (double)(this.rand.nextFloat() * 0.05F);
               entityitem.motionX += (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.1F);
               entityitem.motionZ += (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.1F);
            }
         }

         // Shears take damage and the sound plays on both sides, while shearing and drops happen
         // only on the server.
         itemstack.damage(1, player);
         this.playSound(SoundTable.strings[0x17cb & 0x6b], 1.0F, 1.0F);
      }

      return super.interact(player);
   }

   @Override
   protected String getAmbientSound() {
      return StringTable.strings[~0x7c90 & 0x472f];
   }

   @Override
   protected Block getLootTable() {
      return Block.getByKey(Blocks.wool);
   }

   public static float[] getRgbForColor(DyeColor color) {
      return woolColors.get(color);
   }

   /**
    * Gives 0 when idle, 1 for ticks 4 to 36, and a linear ramp over the first and last 4 ticks.
    */
   public float getHeadEatPositionScale(float partialTicks) {
      if (this.eatGrassTicks <= 0) {
         return 0.0F;
      } else if (this.eatGrassTicks >= 4 && this.eatGrassTicks <= 36) {
         return 1.0F;
      } else {
         // For example, 2 ticks left with partialTicks 0.5 gives 1.5/4 = 0.375, and 38 ticks left
         // gives -(38 - 40 - 0.5)/4 = 0.625.
         return this.eatGrassTicks < 4 ? (this.eatGrassTicks - partialTicks) / 4.0F : -(this.eatGrassTicks - 40 - partialTicks) / 4.0F;
      }
   }

   @Override
   public float getEyeHeight() {
      return 0.95F * this.height;
   }

   @Override
   public void readCustomData(CompoundTag tag) {
      super.readCustomData(tag);
      // Sheared state is set before the color; the two setters touch separate bits of the same
      // byte.
      this.setSheared(tag.getBoolean(StringTable.strings[0x33e & 0x36e]));
      this.setFleeceColor(DyeColor.byMetadata(tag.getByte(KeyTable.strings[0x395 & 0x6091])));
   }

   @Override
   protected void defineData() {
      super.defineData();
      // Starts at 0, meaning color metadata 0 and not sheared.
      this.dataWatcher.addObject(16, Byte.valueOf((byte)0));
   }

   @Override
   protected void playStepSound(BlockPos pos, Block2 block) {
      this.playSound(StringTable.strings[0x332 & 0x1b71], 0.15F, 1.0F);
   }

   @Override
   public void onUpdate() {
      if (this.world.isRemote) {
         // Only clients count down here; on the server the timer comes from the goal in
         // resetEatTimer.
         this.eatGrassTicks = Math.max(0, this.eatGrassTicks - 1);
      }

      super.onUpdate();
   }

   /**
    * Builds a new sheep in this world whose color getChildColor derives from both parents.
    */
   public SheepEntity createChildSheep(Temperable mate) {
      // Both parents must be SheepEntity. Any other type throws ClassCastException.
      SheepEntity entitysheep = (SheepEntity)mate;
      SheepEntity entitysheep1 = new SheepEntity(this.world);
      entitysheep1.setFleeceColor(this.getChildColor(this, entitysheep));
      return entitysheep1;
   }

   public SheepEntity(World world) {
      super(world);
      this.setSize(0.9F, 1.3F);
      ((GroundPathNavigator)this.getNavigator()).setAvoidsWater(true);
      this.tasks.addTask(0, new SwimGoal(this));
      this.tasks.addTask(1, new RandomFleeGoal(this, 1.25D));
      this.tasks.addTask(2, new PanicGoal(this, 1.0D));
      this.tasks.addTask(3, new TemptGoal(this, 1.1D, Items.wheat, false));
      this.tasks.addTask(4, new FollowParentGoal(this, 1.1D));
      this.tasks.addTask(5, this.eatGrassGoal);
      this.tasks.addTask(6, new RandomWalkGoal(this, 1.0D));
      this.tasks.addTask(7, new LookAtTargetGoal(this, PlayerEntity.class, 6.0F));
      this.tasks.addTask(8, new LookIdleGoal(this));
      // Placeholder dye stacks; getChildColor overwrites their damage with the parents' dye values
      // before each lookup.
      this.breedingInventory.setItem(0, new ItemStack(Items.dye, 1, 0));
      this.breedingInventory.setItem(1, new ItemStack(Items.dye, 1, 0));
   }

   // mixes the parents' dyes through the crafting recipes; falls back to either parent's color
   private DyeColor getChildColor(AbstractFeedable father, AbstractFeedable mother) {
      int i = ((SheepEntity)father).getFleeceColor().getDyeDamage();
      int j = ((SheepEntity)mother).getFleeceColor().getDyeDamage();
      this.breedingInventory.getItem(0).setItemDamage(i);
      this.breedingInventory.getItem(1).setItemDamage(j);
      // The recipe result decides the mix, so only dye pairs that some recipe accepts give a
      // blended color.
      ItemStack itemstack = RecipeRegistry.getInstance().getResult(this.breedingInventory, father.world);
      int k;
      if (itemstack != null && itemstack.getItemFunction() == Items.dye) {
         k = itemstack.getDamage();
      } else {
         // With no dye result, the child takes one parent's dye value at random.
         k = this.world.rand.nextBoolean() ? i : j;
      }

      return DyeColor.byDyeDamage(k);
   }

   @Override
   public SpawnData onInitialSpawn(SkyBrightness difficulty, SpawnData data) {
      data = super.onInitialSpawn(difficulty, data);
      // Every new spawn gets a random fleece color, replacing the default of metadata 0.
      this.setFleeceColor(getRandomWoolColor(this.world.rand));
      return data;
   }

   @Override
   public void writeCustomData(CompoundTag tag) {
      super.writeCustomData(tag);
      tag.setBoolean(StringTable.strings[0x473f & 0xbae], this.isSheared());
      tag.setByte(KeyTable.strings[0x349f & 0xb1], (byte)this.getFleeceColor().getMetadata());
   }

   @Override
   public Temperable createChild(Temperable mate) {
      return this.createChildSheep(mate);
   }

   @Override
   public void regrowWool() {
      this.setSheared(false);
      // Regrowing wool while rearing also adjusts the temper by 60.
      if (this.isRearing()) {
         this.adjustTemper(60);
      }

   }

   @Override
   protected String getDeathSound() {
      return StringTable.strings[~0x3cd0 & 0x13af];
   }

   public static DyeColor getRandomWoolColor(Random random) {
      // Rolls 0 to 99: 0 to 4 black, 5 to 9 gray, 10 to 14 light gray and 15 to 17 brown; the
      // remaining 82 rolls give pink with a 1 in 500 chance and white otherwise.
      int roll = random.nextInt(100);
      return roll < 5 ? DyeColor.BLACK : (roll < 10 ? DyeColor.GRAY : (roll < 15 ? DyeColor.LIGHT_GRAY : (roll < 18 ? DyeColor.BROWN : (random.nextInt(500) == 0 ? DyeColor.PINK : DyeColor.WHITE))));
   }

   /**
    * During ticks 5 to 36 the angle swings around 0.2π radians by up to 0.07π; otherwise it holds
    * 0.2π while eating, or converts the entity pitch from degrees to radians.
    */
   public float getHeadEatAngleScale(float partialTicks) {
      if (this.eatGrassTicks > 4 && this.eatGrassTicks <= 36) {
         // f runs from about 1 down to 0 over the 32 middle ticks, so the sine argument covers
         // about 28.7 radians.
         float f = (this.eatGrassTicks - 4 - partialTicks) / 32.0F;
         return 0.62831855F + 0.2199115F * MathHelper.sin(f * 28.7F);
      } else {
         return this.eatGrassTicks > 0 ? 0.62831855F : this.rotationPitch / 57.295776F;
      }
   }

   public void setFleeceColor(DyeColor color) {
      byte flags = this.dataWatcher.getByte(16);
      // Masking with 240 keeps the upper nibble, including the sheared bit, and only the color's
      // low 4 bits are stored; flags 0x13 with color 14 become 0x1E.
      this.dataWatcher.updateObject(16, (byte)(flags & 240 | color.getMetadata() & 15));
   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      // Sets this sheep's base values for two attributes: 8 and a movement speed of about 0.23.
      this.getEntityAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(8.0D);
      this.getEntityAttribute(AttributeNbt.movementSpeedAttr).setBaseValue(0.23000000417232513D);
   }

   public DyeColor getFleeceColor() {
      return DyeColor.byMetadata(this.dataWatcher.getByte(16) & 15);
   }

   @Override
   protected String getHurtSound() {
      return StringTable.strings[0x33f & 0xfaf];
   }

   @Override
   public void handleStatusUpdate(byte status) {
      if (status == 10) {
         // Status 10 starts the 40-tick head animation on the receiving side.
         this.eatGrassTicks = 40;
      } else {
         super.handleStatusUpdate(status);
      }

   }

   public void setSheared(boolean sheared) {
      byte flags = this.dataWatcher.getByte(16);
      if (sheared) {
         this.dataWatcher.updateObject(16, (byte)(flags | 16));
      } else {
         // -17 is ~16, so only the sheared bit is cleared and the color is kept.
         this.dataWatcher.updateObject(16, (byte)(flags & -17));
      }

   }

   @Override
   protected void dropFewItems(boolean recentlyHit, int lootingLevel) {
      // Only an unsheared sheep drops one wool block of its color.
      if (!this.isSheared()) {
         this.dropItemStack(new ItemStack(Block.getByKey(Blocks.wool), 1, this.getFleeceColor().getMetadata()), 0.0F);
      }

      // Gives 1 or 2 plus 0 to lootingLevel; with looting 3 the count is 1 to 5 mutton, cooked if
      // burning.
      int j = this.rand.nextInt(2) + 1 + this.rand.nextInt(1 + lootingLevel);

      for(int k = 0; k < j; ++k) {
         if (this.isBurning()) {
            this.dropItem(Items.cookedMutton, 1);
         } else {
            this.dropItem(Items.mutton, 1);
         }
      }

   }

   static {
      woolColors.put(DyeColor.WHITE, new float[]{1.0F, 1.0F, 1.0F});
      woolColors.put(DyeColor.ORANGE, new float[]{0.85F, 0.5F, 0.2F});
      woolColors.put(DyeColor.MAGENTA, new float[]{0.7F, 0.3F, 0.85F});
      woolColors.put(DyeColor.LIGHT_BLUE, new float[]{0.4F, 0.6F, 0.85F});
      woolColors.put(DyeColor.YELLOW, new float[]{0.9F, 0.9F, 0.2F});
      woolColors.put(DyeColor.LIME, new float[]{0.5F, 0.8F, 0.1F});
      woolColors.put(DyeColor.PINK, new float[]{0.95F, 0.5F, 0.65F});
      woolColors.put(DyeColor.GRAY, new float[]{0.3F, 0.3F, 0.3F});
      woolColors.put(DyeColor.LIGHT_GRAY, new float[]{0.6F, 0.6F, 0.6F});
      woolColors.put(DyeColor.CYAN, new float[]{0.3F, 0.5F, 0.6F});
      woolColors.put(DyeColor.PURPLE, new float[]{0.5F, 0.25F, 0.7F});
      woolColors.put(DyeColor.BLUE, new float[]{0.2F, 0.3F, 0.7F});
      woolColors.put(DyeColor.BROWN, new float[]{0.4F, 0.3F, 0.2F});
      woolColors.put(DyeColor.GREEN, new float[]{0.4F, 0.5F, 0.2F});
      woolColors.put(DyeColor.RED, new float[]{0.6F, 0.2F, 0.2F});
      woolColors.put(DyeColor.BLACK, new float[]{0.1F, 0.1F, 0.1F});
   }

   /**
    * The tag key and sound names this file reads as StringTable stand at these indices in ConstantStrings, so the
    * name points there for this class (private, so subclasses keep the package's StringTable).
    */
   private static final class StringTable {
      /**
       * Both tables name the same array, so these lookups index ConstantStrings directly.
       */
      static final String[] strings = ConstantStrings.strings;
   }
}
