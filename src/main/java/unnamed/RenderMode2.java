package unnamed;

/**
 * The four texture coordinates that texture generation can drive.
 */
public enum RenderMode2 {
    COORD_S, COORD_T, COORD_R, COORD_Q;
}
