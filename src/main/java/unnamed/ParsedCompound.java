/*
 * Parsed compound value: converting it builds a CompoundTag and stores each child's converted tag
 * under that child's key, in list order.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

class ParsedCompound extends ParsedValue {
    /**
     * Filled by SnbtParser.parseTag as it splits the compound body into entries.
     */
    protected List<ParsedValue> children = Lists.newArrayList();

    public ParsedCompound(String string) {
        this.key = string;
    }

    @Override
    public Tag toTag() {
        CompoundTag compoundTag = new CompoundTag();
        for (ParsedValue child : this.children) {
            compoundTag.put(child.key, child.toTag());
        }
        return compoundTag;
    }
}
