/*
 * Holds an edge's two vertex indices, the triangle index on each side and a flag; every index
 * starts at -1.
 */
package unnamed;

class Edge {
  int rightTriangle;
  int endVertex;
  int leftTriangle;
  boolean flagged;
  final Triangulator owner;
  int startVertex;

  Edge(Triangulator triangulator) {
     this.owner = triangulator;
     this.startVertex = ~0 & ~0;
     this.endVertex = ~0 & ~0;
     this.leftTriangle = ~0 & ~0;
     this.rightTriangle = ~0 & ~0;
  }
}
