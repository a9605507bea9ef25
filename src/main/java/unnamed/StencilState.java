/*
 * Holds its own DepthTestState, three ops all set to 7680, and a stencilMask of -1, which has
 * every bit set.
 */
package unnamed;

class StencilState {
    public DepthTestState testState;
    public int failOp;
    public int zFailOp;
    public int zPassOp;
    public int stencilMask;

    StencilState() {
        testState = new DepthTestState();
        stencilMask = -1;
        zFailOp = 7680;
        failOp = 7680;
        zPassOp = 7680;
    }
}
