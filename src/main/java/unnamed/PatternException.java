/*
 * Checked exception that carries only a message.
 */
package unnamed;

public class PatternException extends Exception {
    public PatternException(String msg) {
        super(msg);
    }
}
