/*
 * Defines a tool item whose values all come from a ToolMaterial: the constructor copies max uses,
 * destroy speed and attack damage from the material and limits stacks to one item. Break speed is
 * the material speed for blocks in the supplied set and 1.0 for any other block. Using it on a
 * block with nonzero hardness wears it by 1, and hitting an entity wears it by 2. All wear goes
 * through ItemStack.damage, so creative players and stacks failing canUse take none.
 */
package unnamed;

import com.google.common.collect.Multimap;

import java.util.Set;

public class DiggerItem extends Block {
   protected ToolMaterial material2;
   /**
    * Membership is tested with contains, so the set's own equality rules decide which blocks mine
    * at destroySpeed.
    */
   private final Set<Block2> effectiveBlocks;
   protected float destroySpeed;
   private final float attackDamage;

   @Override
   public boolean onInteract(ItemStack stack, World world, Block2 block, BlockPos pos, AbstractLivingEntity entity) {
      if (block.getHardness(world, pos) != 0.0D) {
         stack.damage(1, entity);
      }

      return true;
   }

   @Override
   public boolean isSideSolid(ItemStack stack, ItemStack repairStack) {
      // True when the offered stack holds the material's repair item; any other stack is left to
      // the superclass's check.
      return this.material2.getRepairItem() == repairStack.getItemFunction()?true:super.isSideSolid(stack, repairStack);
   }

   public String getDescriptionId() {
      return this.material2.toString();
   }

   public ToolMaterial getMaterial2() {
      return this.material2;
   }

   protected DiggerItem(float baseDamage, ToolMaterial material, Set<Block2> effectiveBlocks) {
      this.material2 = material;
      this.effectiveBlocks = effectiveBlocks;
      this.stackSize = 1;
      this.setMaxDamage(material.getMaxUses());
      this.destroySpeed = material.getDestroySpeed();
      // The bonus is added once at construction, so baseDamage 1.0 with a material giving 2.0
      // stores 3.0.
      this.attackDamage = baseDamage + material.getAttackDamage();
      this.setMaterial(CreativeTab.ARMOR_CATEGORY);
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public Multimap<String, AttributeModifier> getAttributeModifiers() {
      Multimap<String, AttributeModifier> modifiers = super.getAttributeModifiers();
      // The attack-damage entry is added to the map returned by the superclass, with operation 0
      // and the stored attackDamage as its amount.
      modifiers.put(AttributeNbt.ATTACK_DAMAGE.getName(), new AttributeModifier(uniqueId, StringPool.strings[0x239 & ~0x7585], this.attackDamage, 0));
      return modifiers;
   }

   @Override
   public float getBreakSpeed(ItemStack stack, Block2 block) {
      // Blocks outside effectiveBlocks mine at 1.0 whatever the material.
      return this.effectiveBlocks.contains(block)?this.destroySpeed:1.0F;
   }

   @Override
   public int getLightValue() {
      return this.material2.getEnchantability();
   }

   @Override
   public boolean canSustain(ItemStack stack, AbstractLivingEntity target, AbstractLivingEntity attacker) {
      stack.damage(2, attacker);
      return true;
   }
}
