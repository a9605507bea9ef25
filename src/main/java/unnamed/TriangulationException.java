package unnamed;

/**
 * Thrown when a Triangulator cannot split its outline or finds its edge list inconsistent.
 */
class TriangulationException extends Exception {

    TriangulationException(Triangulator owner, String message) {
        super(message);
    }
}
