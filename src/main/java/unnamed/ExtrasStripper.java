package unnamed;

import com.google.common.base.Function;

/** A copy of a component whose style no longer shares state with the original. */
public class ExtrasStripper implements Function<TreeNode, TreeNode> {
   @Override
   public TreeNode apply(TreeNode component) {
      TreeNode copy = component.getParent();
      copy.setValueType(copy.getValueType().copy());
      return copy;
   }
}
