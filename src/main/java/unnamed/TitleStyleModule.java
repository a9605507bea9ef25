package unnamed;

/** The title style module, listed, toggled and saved like every module. */
public class TitleStyleModule extends GameEntry {
    public TitleStyleModule() {
        super("Title Style", 14);
    }
}
