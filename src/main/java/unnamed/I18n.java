/*
 * Static front over one replaceable LanguageMap; translate and format both delegate to it, and
 * setTranslator changes the map for every later call.
 */
package unnamed;

import java.util.Map;

public class I18n {
	private static LanguageMap translator = new LanguageMap();

	static void setTranslator(LanguageMap translator) {
		I18n.translator = translator;
	}

	public static String translate(String key, Object... args) {
		return translator.translate(key, args);
	}

	public static Map getLanguageMap() {
		return translator.translations;
	}

	public static String format(String key, Object... args) {
		return translate(key, args);
	}
}
