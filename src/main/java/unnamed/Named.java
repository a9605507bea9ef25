package unnamed;

/** A value with a name of its own, as block properties show it. */
public interface Named {
   String getName();
}
