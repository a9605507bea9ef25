package unnamed;

public enum RenderMode2 {
    COORD_Q, COORD_R, COORD_S, COORD_T;
}
