package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/** A parsed list: its entries become the elements of one tag list, in order. */
class ParsedList extends ParsedValue {
    protected List<ParsedValue> children = Lists.newArrayList();

    public ParsedList(String key) {
        this.key = key;
    }

    @Override
    public Tag toTag() {
        TagList list = new TagList();
        for (ParsedValue child : this.children) {
            list.add(child.toTag());
        }
        return list;
    }
}
