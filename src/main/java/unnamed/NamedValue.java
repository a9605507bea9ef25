package unnamed;

/** The stages a join request reports back. */
public enum NamedValue {
   STARTED,
   SUCCEEDED,
   FAILED,
   REJECTED
}
