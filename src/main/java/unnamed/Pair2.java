/*
 * Immutable holder of two values of independent types, set once in the constructor and read back
 * through getFirst and getSecond.
 */
package unnamed;

public class Pair2<A, B> {
    private final A first;
    private final B second;

    public B getSecond() {
        return this.second;
    }

    public A getFirst() {
        return this.first;
    }

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
