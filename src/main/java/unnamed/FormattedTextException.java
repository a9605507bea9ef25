package unnamed;

/**
 * Exception when processing a formatted text.
 * 
 */
public class FormattedTextException extends IllegalArgumentException {
	/**
	 * Constructs an exception with the text and the index that failed to be located.
	 *
	 * @param component The text that is being operated on.
	 * @param argumentNumber     The argument number that should have been retrieved.
	 */
	public FormattedTextException(FormattedText component, int argumentNumber) {
		// The message includes the argument number and the text.
		super(String
			.format(r.q[0x26d2 & 0x2f3], argumentNumber, component));
	}

	/**
	 * Constructs an exception with the text and a message as to why it failed.
	 *
	 * @param component The text that is being operated on.
	 * @param message   The message as to why the text failed.
	 */
	public FormattedTextException(FormattedText component, String message) {
		// The message includes the text and the reason it failed.
		super(String.format(r.q[0x6bd3 & ~0x7d2a], component, message));
	}

	/**
	 * Constructs an exception when there was an error parsing the template text.
	 *
	 * @param component The text that is being operated on.
	 * @param cause     The original cause exception.
	 */
	public FormattedTextException(FormattedText component, Throwable cause) {
		// The original exception is kept as the cause.
		super(String.format(r.q[0x12d3 & 0x22d3], component), cause);
	}
}
