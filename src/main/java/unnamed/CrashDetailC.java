package unnamed;

public class CrashDetailC {
}
