/*
 * Defines a sword item whose durability comes from its ToolMaterial and whose attack damage is 4
 * plus the material's damage. It mines CoreRegistry.bed at 15, five listed materials at 1.5 and
 * anything else at 1.0. Using it starts a 72000-tick hold with UseAction.BLOCK. Hitting wears it
 * by 1 and breaking a block with nonzero hardness wears it by 2, the reverse of DiggerItem, and
 * all wear goes through ItemStack.damage.
 */
package unnamed;

import com.google.common.collect.Multimap;

public class SwordItem extends Block {
   private final float attackDamage;
   private final ToolMaterial material3;

   public String getDescriptionId() {
      return this.material3.toString();
   }

   @Override
   public int getLightValue() {
      return this.material3.getEnchantability();
   }

   @Override
   public ItemStack resolveState(ItemStack stack, World world, PlayerEntity player) {
      // Starts holding the stack for getFireSpreadSpeed ticks, 72000, and returns the same stack
      // so the held item is not replaced.
      player.setItemInUse(stack, this.getFireSpreadSpeed(stack));
      return stack;
   }

   public float getAttackDamage() {
      return this.material3.getAttackDamage();
   }

   public SwordItem(ToolMaterial material) {
      this.material3 = material;
      this.stackSize = 1;
      this.setMaxDamage(material.getMaxUses());
      this.setMaterial(CreativeTab.METAL_CATEGORY);
      // A material giving 3.0 attack damage results in 7.0 for this sword.
      this.attackDamage = 4.0F + material.getAttackDamage();
   }

   @Override
   public boolean isSideSolid(ItemStack stack, ItemStack repairStack) {
      // True when the offered stack holds the material's repair item; any other stack is left to
      // the superclass's check.
      return this.material3.getRepairItem() == repairStack.getItemFunction()?true:super.isSideSolid(stack, repairStack);
   }

   @Override
   public float getBreakSpeed(ItemStack stack, Block2 block) {
      if (block == CoreRegistry.bed) {
         return 15.0F;
      } else {
         Material material = block.getMaterial();
         // Web-like, sponge, non-solid glass, dark rock and sand-like materials give 1.5, and
         // every other material gives 1.0.
         return material != Material.WEB_LIKE && material != Material.SPONGE && material != Material.GLASS_NONSOLID && material != Material.ROCK_DARK && material != Material.SAND_LIKE?1.0F:1.5F;
      }
   }

   @Override
   public Multimap<String, AttributeModifier> getAttributeModifiers() {
      Multimap<String, AttributeModifier> modifiers = super.getAttributeModifiers();
      // The flat attack damage is added with operation 0 onto the superclass's modifier map.
      modifiers.put(AttributeNbt.ATTACK_DAMAGE.getName(), new AttributeModifier(uniqueId, ConstantStrings.strings[0x14d & ~0x2fb3], this.attackDamage, 0));
      return modifiers;
   }

   @Override
   public int getFireSpreadSpeed(ItemStack stack) {
      // This value is the hold length resolveState passes on and what ItemStack.getUseDuration
      // reports.
      return 72000;
   }

   @Override
   public UseAction getPistonBehavior(ItemStack stack) {
      return UseAction.BLOCK;
   }

   @Override
   public boolean canSustain(ItemStack stack, AbstractLivingEntity target, AbstractLivingEntity attacker) {
      stack.damage(1, attacker);
      return true;
   }

   @Override
   public boolean onInteract(ItemStack stack, World world, Block2 block, BlockPos pos, AbstractLivingEntity entity) {
      if (block.getHardness(world, pos) != 0.0D) {
         stack.damage(2, entity);
      }

      return true;
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public boolean isReplaceable(Block2 block) {
      // ItemStack.isCorrectTool forwards here, so CoreRegistry.bed is the only block this sword
      // counts as correct for.
      return block == CoreRegistry.bed;
   }
}
