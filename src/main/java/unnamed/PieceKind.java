package unnamed;

/** What fills an entrance of an underground piece: nothing, a wooden door, bars or an iron door. */
public enum PieceKind {
    FIRST,
    WOOD_DOOR,
    GRATES,
    IRON_DOOR;
}
