package unnamed;

/**
 * What a tool is made of: harvest level, durability, digging speed, damage bonus, enchantability
 * and the item that repairs it.
 */
public enum ToolMaterial {
    WOOD(0, 59, 2.0F, 0.0F, 15),
    STONE(1, 131, 4.0F, 1.0F, 5),
    IRON(2, 250, 6.0F, 2.0F, 14),
    EMERALD(3, 1561, 8.0F, 3.0F, 10),
    GOLD(0, 32, 12.0F, 0.0F, 22);

    public static final ToolMaterial boy = WOOD, boz = STONE, boA = IRON, boB = EMERALD, boC = GOLD;

    private final int harvestLevel;
    private final int maxUses;
    private final float destroySpeed;
    private final float attackDamage;
    private final int enchantability;

    ToolMaterial(int harvestLevel, int maxUses, float destroySpeed, float attackDamage, int enchantability) {
        this.harvestLevel = harvestLevel;
        this.maxUses = maxUses;
        this.destroySpeed = destroySpeed;
        this.attackDamage = attackDamage;
        this.enchantability = enchantability;
    }

    public int getHarvestLevel() {
        return this.harvestLevel;
    }

    public int getMaxUses() {
        return this.maxUses;
    }

    public float getDestroySpeed() {
        return this.destroySpeed;
    }

    public float getAttackDamage() {
        return this.attackDamage;
    }

    public int getEnchantability() {
        return this.enchantability;
    }

    public Block getRepairItem() {
        switch (this) {
            case WOOD:
                return Block.getByKey(Blocks.planks);
            case STONE:
                return Block.getByKey(Blocks.cobblestone);
            case GOLD:
                return Items.GOLD_INGOT;
            case IRON:
                return Items.IRON_INGOT;
            default:
                return Items.DIAMOND;
        }
    }
}
