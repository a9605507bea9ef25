/*
 * Syntax-error subtype of DefaultCommandException that passes its message and arguments straight
 * through.
 */
package unnamed;

public class SyntaxCommandException extends DefaultCommandException {
    public SyntaxCommandException(String message, Object... args) {
        super(message, args);
    }
}
