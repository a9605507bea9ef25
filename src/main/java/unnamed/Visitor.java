package unnamed;

/**
 * The handler a connection hands each received packet to; the packet casts it to the listener
 * type of its state. accept is told why the connection closed.
 */
public interface Visitor {
   void accept(TreeNode reason);
}
