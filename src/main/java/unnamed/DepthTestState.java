/*
 * A holder for three int fields, which the constructor sets to func 519, mask 0 and ref -1.
 */
package unnamed;

class DepthTestState {
    public int func;
    public int mask;
    public int ref;

    DepthTestState() {
        func = 519;
        mask = 0;
        ref = -1;
    }
}
