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
