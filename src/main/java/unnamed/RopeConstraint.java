/*
 * Pairs two rope nodes with the distance RopeSimulation's solvers restore between them.
 */
package unnamed;

public class RopeConstraint {
    public RopeNode nodeA;
    public RopeNode nodeB;
    public float restLength;

    public RopeConstraint(RopeNode nodeA, RopeNode nodeB, float restLength) {
        this.nodeA = nodeA;
        this.nodeB = nodeB;
        this.restLength = restLength;
    }
}
