package unnamed;

public class StitchException extends Exception {
}
