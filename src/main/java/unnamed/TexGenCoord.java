package unnamed;

/**
 * The four texture coordinates that texture generation can drive.
 */
public enum TexGenCoord {
    COORD_S, COORD_T, COORD_R, COORD_Q;
}
