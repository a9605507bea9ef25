package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Iterators;

import java.util.Iterator;

/** A component followed by everything nested in it, depth first. */
public class IteratorFunction implements Function<TreeNode, Iterator<TreeNode>> {
   @Override
   public Iterator<TreeNode> apply(TreeNode component) {
      return Iterators.concat(Iterators.singletonIterator(component), BaseComponent.flatten(component.getChildren()));
   }
}
