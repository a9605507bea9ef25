package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;

import org.junit.Test;

public class PresenceTextTest {
   /** The rich presence reads its lines from the English file; none may show a key or a bare "%s". */
   @Test
   public void presenceLinesAreTranslated() throws Exception {
      try (InputStream in = PresenceTextTest.class.getResourceAsStream("/assets/minecraft/lang/en_US.lang")) {
         LanguageLoader.loadProperties(in, I18n.getLanguageMap());
      }
      String bundle = ClientStrings.strings[201];
      assertEquals("In the menus", LanguageLoader.format(PresenceStrings.strings[871]));
      assertEquals("Singleplayer, Survival Mode", LanguageLoader.translateOr(PresenceStrings.strings[869], bundle,
            I18n.translate(PresenceStrings.strings[870] + Category2.SURVIVAL.getName())));
      assertEquals("Playing on Hidden", LanguageLoader.translateOr(PresenceStrings.strings[872], bundle,
            LanguageLoader.format(PresenceStrings.strings[873])));
      assertEquals("Version 1.8.9, client 1.0", LanguageLoader.translateOr(PresenceStrings.strings[878], bundle,
            SharedStrings.strings[194], SharedStrings.strings[195]));
      assertEquals("Playing as Player", LanguageLoader.translateOr(PresenceStrings.strings[879], bundle, "Player"));
   }
}
