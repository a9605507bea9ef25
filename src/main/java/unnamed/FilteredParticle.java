package unnamed;

/**
 * Marks particles that are shown only while the matching video option is on.
 */
public interface FilteredParticle {
}
