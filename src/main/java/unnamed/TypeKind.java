package unnamed;

/** What a player does to a block or to the item in hand. */
public enum TypeKind {
   START_DESTROY_BLOCK,
   ABORT_DESTROY_BLOCK,
   STOP_DESTROY_BLOCK,
   DROP_ALL_ITEMS,
   DROP_ITEM,
   RELEASE_USE_ITEM
}
