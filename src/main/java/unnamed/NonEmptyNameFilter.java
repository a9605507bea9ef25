/*
 * Guava predicate that keeps a name only when TextUtils.isEmptyString does not report it as empty.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NonEmptyNameFilter implements Predicate<String> {
   @Override
   public boolean apply(String name) {
      return this.isNonEmpty(name);
   }

   public boolean isNonEmpty(String name) {
      return !TextUtils.isEmptyString(name);
   }
}
