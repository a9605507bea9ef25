package unnamed;

public class ModuleSettings {
}
