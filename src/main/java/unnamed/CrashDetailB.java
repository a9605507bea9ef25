package unnamed;

public class CrashDetailB {
}
