package unnamed;

/**
 * Makes its value with create on the first get and hands the same one out after that.
 */
public abstract class Lazy<T> {
   private T value;
   private boolean created;

   protected abstract T create();

   public synchronized T get() {
      if (!this.created) {
         this.created = true;
         this.value = this.create();
      }
      return this.value;
   }
}
