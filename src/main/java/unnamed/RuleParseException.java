/*
 * Checked exception that carries only a message.
 */
package unnamed;

public class RuleParseException extends Exception {
    public RuleParseException(String message) {
        super(message);
    }
}
