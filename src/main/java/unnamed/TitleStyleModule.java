package unnamed;

public class TitleStyleModule {
}
