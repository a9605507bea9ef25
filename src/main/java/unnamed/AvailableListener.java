package unnamed;

/** Told when a resource loaded in the background is ready under its location. */
public interface AvailableListener {
   void available(NamespacedId location);
}
