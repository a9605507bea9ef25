/*
 * Weighted loot entry that pairs an item stack template with an inclusive count range, plus static
 * routines that fill a container from a list of such entries. Each roll picks an entry through
 * WeightedRandom.selectRandom, using the weight kept in WeightedItem, then draws a count and
 * places fresh copies of the template into randomly chosen slots. The fill routines only read the
 * template, so one entry list can be reused across many fills. withEntries builds such a list from
 * an existing one.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

// 继承了WeightedItem的类
// 存储具有权重关系的物品类
// 可简单理解为: 随机数据池
public class LootHelper extends WeightedItem {
    /**
     * Upper end of the count range, inclusive; if it is below minCount, the fill routines throw.
     */
    private final int maxCount;
    private final int minCount;
    /**
     * The fill routines never change this stack; each placement copies it before setting the
     * count.
     */
    private final ItemStack stackTemplate;

    /**
     * Runs rolls independent rolls, and zero or negative rolls place nothing. An empty pool, or
     * one whose weights sum to zero or less, makes selectRandom throw IllegalArgumentException. A
     * container size of zero makes nextInt throw.
     */
    public static void fillContainer(Random random, List<LootHelper> pool, Container container, int rolls) {
        // 遍历rolls次
        for (int i = 0; i < rolls; ++i) {
            // 调用WeightedRandom.selectRandom()静态方法, 从StackPoolEntry列表中按权重随机获得一个StackPoolEntry对象entry
            LootHelper entry = WeightedRandom.<LootHelper>selectRandom(random, pool);
            // 调用Random.nextInt(), 取entry.minCount到entry.maxCount之间的一个随机数量amount
            int amount = entry.minCount + random.nextInt(entry.maxCount - entry.minCount + 1);
            // The amount is inclusive: min 2 and max 5 give 2 + nextInt(4), which is 2 to 5. A
            // maxCount below minCount makes nextInt throw. The amount is compared against
            // getMaxStackSize() of the template to choose between one stack and single items.
            if (entry.stackTemplate.getMaxStackSize() >= amount) {
                // 获取物品堆的副本stack
                ItemStack stack = entry.stackTemplate.copy();
                // 修改stack的count为amount
                stack.count = amount;
                // 调用container.setItem(), 在容器大小范围内随机放置
                container.setItem(random.nextInt(container.getContainerSize()), stack);
            } else {
                // 否则重复放置amount次count为1的物品堆
                for (int j = 0; j < amount; ++j) {
                    // A new copy per item keeps the placed stacks from sharing one object.
                    ItemStack stack = entry.stackTemplate.copy();
                    stack.count = 1; // 这里把堆叠数量设置为1.
                    container.setItem(random.nextInt(container.getContainerSize()), stack);
                }
            }
        }
    }

    /**
     * Same steps as fillContainer, with a ChestBlockEntity as the target, so the two stay in step
     * only if edited together.
     */
    public static void fillInventory(Random random, List<LootHelper> pool, ChestBlockEntity inventory, int rolls) {
        // 遍历rolls次
        for (int i = 0; i < rolls; ++i) {
            // 调用WeightedRandom.selectRandom()静态方法, 从StackPoolEntry列表中按权重随机获得一个StackPoolEntry对象entry
            LootHelper entry = WeightedRandom.<LootHelper>selectRandom(random, pool);
            // 调用Random.nextInt(), 取entry.minCount到entry.maxCount之间的一个随机数量amount
            int amount = entry.minCount + random.nextInt(entry.maxCount - entry.minCount + 1);
            if (entry.stackTemplate.getMaxStackSize() >= amount) {
                // 获取物品堆的副本stack
                ItemStack stack = entry.stackTemplate.copy();
                // 修改stack的count为amount
                stack.count = amount;
                // 调用inventory.setItem(), 在容器大小范围内随机放置
                inventory.setItem(random.nextInt(inventory.getContainerSize()), stack);
            } else {
                // 否则重复放置amount次count为1的物品堆
                for (int j = 0; j < amount; ++j) {
                    ItemStack stack = entry.stackTemplate.copy();
                    stack.count = 1; // 这里把堆叠数量设置为1.
                    inventory.setItem(random.nextInt(inventory.getContainerSize()), stack);
                }
            }
        }
    }

    /**
     * Builds the template with a count of 1 from the block and metadata; the fill routines
     * overwrite the count on every copy.
     */
    public LootHelper(Block block, int metadata, int minCount, int maxCount, int weight) {
		super(weight);
        this.stackTemplate = new ItemStack(block, 1, metadata);
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    /**
     * Keeps the given stack itself as the template, so later changes the caller makes to that
     * stack show up in future fills.
     */
    public LootHelper(ItemStack stackTemplate, int minCount, int maxCount, int weight) {
		super(weight);
        this.stackTemplate = stackTemplate;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    /**
     * Returns a new list holding list's entries followed by entries, and leaves the input list as
     * it was; a pool of three plus two extra entries gives five.
     */
    public static List<LootHelper> withEntries(List<LootHelper> list, LootHelper... entries) {
        ArrayList result = Lists.newArrayList(list);
        Collections.addAll(result, entries);
        return result;
    }
}
