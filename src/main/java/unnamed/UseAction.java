package unnamed;

/** How an item is held while it is being used. */
public enum UseAction {
	NONE, EAT, DRINK, BLOCK, BOW
}
