package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** What a furnace turns each input into. */
public class ConversionRegistry {
    private static final ConversionRegistry INSTANCE = new ConversionRegistry();
    private final Map<ItemStack, ItemStack> conversions = new LinkedHashMap<>();

    public static ConversionRegistry getInstance() {
        return INSTANCE;
    }

    private ConversionRegistry() {
        this.add(new ItemStack(Blocks.IRON_ORE), new ItemStack(Items.IRON_INGOT));
        this.add(new ItemStack(Blocks.GOLD_ORE), new ItemStack(Items.GOLD_INGOT));
        this.add(new ItemStack(Blocks.DIAMOND_ORE), new ItemStack(Items.DIAMOND));
        this.add(new ItemStack(Blocks.EMERALD_ORE), new ItemStack(Items.EMERALD));
        this.add(new ItemStack(Blocks.COAL_ORE), new ItemStack(Items.COAL));
        this.add(new ItemStack(Blocks.REDSTONE_ORE), new ItemStack(Items.REDSTONE));
        this.add(new ItemStack(Blocks.COBBLESTONE), new ItemStack(Blocks.STONE));
        this.add(new ItemStack(Blocks.LOG, 1, 32767), new ItemStack(Items.COAL, 1, 1));
        this.add(new ItemStack(Blocks.LOG2, 1, 32767), new ItemStack(Items.COAL, 1, 1));
        this.add(new ItemStack(Blocks.LAPIS_ORE), new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()));
        this.add(new ItemStack(Blocks.QUARTZ_ORE), new ItemStack(Items.quartz));
        this.add(new ItemStack(Blocks.SAND, 1, 32767), new ItemStack(Blocks.GLASS));
        this.add(new ItemStack(Blocks.clay), new ItemStack(Blocks.HARDENED_CLAY));
        this.add(new ItemStack(Blocks.CACTUS), new ItemStack(Items.dye, 1, DyeColor.GREEN.getDyeDamage()));
        this.add(new ItemStack(Blocks.NETHERRACK), new ItemStack(Items.netherBrick));
        this.add(new ItemStack(Blocks.STONEBRICK, 1, StoneBrickVariant.DEFAULT.getMeta()), new ItemStack(Blocks.STONEBRICK, 1, StoneBrickVariant.CRACKED.getMeta()));
        this.add(new ItemStack(Blocks.SPONGE, 1, 1), new ItemStack(Blocks.SPONGE, 1, 0));
        this.add(new ItemStack(Items.clayBall), new ItemStack(Items.brick));
        this.add(new ItemStack(Items.porkchop), new ItemStack(Items.cookedPorkchop));
        this.add(new ItemStack(Items.beef), new ItemStack(Items.cookedBeef));
        this.add(new ItemStack(Items.chicken), new ItemStack(Items.cookedChicken));
        this.add(new ItemStack(Items.rabbit), new ItemStack(Items.cookedRabbit));
        this.add(new ItemStack(Items.mutton), new ItemStack(Items.cookedMutton));
        this.add(new ItemStack(Items.fish, 1, FishType.COD.getDamage()), new ItemStack(Items.cookedFish, 1, FishType.COD.getDamage()));
        this.add(new ItemStack(Items.fish, 1, FishType.SALMON.getDamage()), new ItemStack(Items.cookedFish, 1, FishType.SALMON.getDamage()));
        this.add(new ItemStack(Items.potato), new ItemStack(Items.bakedPotato));
    }

    private void add(ItemStack input, ItemStack output) {
        this.conversions.put(input, output);
    }

    /** The output for this input, or null when it does not smelt. Damage 32767 matches any. */
    public ItemStack findOutput(ItemStack stack) {
        for (Map.Entry<ItemStack, ItemStack> entry : this.conversions.entrySet()) {
            ItemStack input = entry.getKey();
            if (input.getItemFunction() == stack.getItemFunction() && (input.getDamage() == 32767 || input.getDamage() == stack.getDamage())) {
                return entry.getValue();
            }
        }
        return null;
    }

    public Map<ItemStack, ItemStack> getConversions() {
        return this.conversions;
    }
}
