package unnamed;

public class SettingWidget {
}
