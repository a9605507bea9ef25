package unnamed;

public class CrashDetailA {
}
