/*
 * Parsed list node that turns its children into a TagList.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

class ListParser extends ParsedValue {
   protected List<ParsedValue> children = Lists.newArrayList();

   @Override
   public Tag toTag() {
      TagList listTag = new TagList();
      Iterator<ParsedValue> iterator = children.iterator();

      // Each child converts itself, so nested lists recurse; child order is kept, and with no
      // children the result is an empty TagList.
      while(iterator.hasNext()) {
         ParsedValue child = iterator.next();
         listTag.add(child.toTag());
      }

      return listTag;
   }

   public ListParser(String key) {
      this.key = key;
   }
}
