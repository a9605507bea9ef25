/*
 * Static facade over translations. Formatting, lookup, key checks and load time go to the shared
 * Translations instance, while translateUnicode uses a separate instance created here with the
 * no-argument constructor.
 */
package unnamed;

public class Localization {

	private static final Translations LOCALE = Translations.getInstance();
	private static final Translations LOCALE_FORMAT = new Translations();

	public static String format(final String key, final Object... variables) {
		return LOCALE.translateFormat(key, variables);
	}

	public static long getTimeStamp() {
		return LOCALE.getLastLoadTime();
	}

	public static boolean isValidKey(final String key) {
		return LOCALE.hasTranslation(key);
	}

	public static String translateLocale(final String key) {
		return LOCALE.translate(key);
	}

	public static String translateUnicode(final String key) {
		return LOCALE_FORMAT.translate(key);
	}

}
