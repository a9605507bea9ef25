/*
 * Adapts a block state predicate to LazyBlockState by resolving the state first. A null wrapper
 * fails the test, and an unloaded position passes null to the delegate.
 */
package unnamed;

import com.google.common.base.Predicate;

final class LazyBlockStatePredicate implements Predicate<LazyBlockState> {
   final Predicate delegate;

   public boolean test(LazyBlockState state) {
      return state != null && this.delegate.apply(state.getState());
   }

   LazyBlockStatePredicate(Predicate delegate) {
      this.delegate = delegate;
   }

   @Override
   public boolean apply(LazyBlockState state) {
      return this.test(state);
   }
}
