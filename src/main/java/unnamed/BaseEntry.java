/*
 * Abstract entry exposing a key, group names, two flags and two Category sides.
 */
package unnamed;

import java.util.Collection;

public abstract class BaseEntry {
   public boolean sameAs(BaseEntry other) {
      // Null gives false; otherwise only the very same object matches.
      return other != null ? this == other : false;
   }

   public abstract String lookupKey(String key);

   public abstract Collection<String> groupNames();

   public abstract boolean isVisible();

   public abstract boolean isEnabled();

   public abstract Category getFirstSide();

   public abstract Category getSecondSide();

   public abstract String getKey();
}
