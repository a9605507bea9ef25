/*
 * Triangulates a polygon given as an ordered list of points. addPoint stores coordinates in
 * growable parallel arrays. triangulate clips ears from a working index list, records each
 * triangle and registers its three edges, so each edge knows the triangles on its left and right.
 * getTriangleCount and getTriangleCoords read the result, and legalizeEdges flips shared edges
 * between neighbouring triangles using the edge records and their flags.
 */
package unnamed;

public class Triangulator implements Triangulation {
  private float epsilon;
  static final float MIN_DETERMINANT = 1e-06F;
  /**
   * Working point order for triangulate, set to null when a run completes.
   */
  private int[] sortedIndices;
  /**
   * Only the first edgeCount slots are live; removeEdge fills a gap with the last edge, so edge
   * order is not kept.
   */
  private Edge[] edges;
  private int edgeCount;
  private int triangleCount;
  private Triangle[] triangles;
  private int pointCount;
  private float[] xCoords;
  private float[] yCoords;
  
  /**
   * Tests the point against each directed side with a cross product, and all three must be
   * non-negative. A point on a side or vertex counts as inside, and a point inside a clockwise
   * triangle tests false.
   */
  private static boolean pointInTriangle(float x1, float y1, float x2, float y2, float x3, float y3, float px, float py) {
     if ((x3 - x2) * (py - y2) - (y3 - y2) * (px - x2) >= 0.0F 
        && (x1 - x3) * (py - y3) - (y1 - y3) * (px - x3) >= 0.0F 
        && (x2 - x1) * (py - y1) - (y2 - y1) * (px - x1) >= 0.0F) {
        return (~0x43D6 & 0x241) != 0;
     }
     return (0x2411 & ~0x6DBF) != 0;
  }

  // Ear clipping over the current points; the stored point count itself is left unchanged.
  public void triangulate() throws TriangulationException {
     int remaining = pointCount;
     // Fewer than 3 points returns before the counts are reset, so any earlier result stays.
     if (remaining < (0x40B7 & 0x1D4B)) {
        return;
     }
     edgeCount = 0x2410 & ~0x655B;
     triangleCount = 0x1080 & 0x690D;
     sortedIndices = new int[remaining];
     // A positive shoelace area keeps the input order; otherwise entry i holds point n - 1 - i.
     // Clipping therefore always walks a positive-area winding.
     float area = signedArea();
     if (0.0F < area) {
        for(int idx = 0xE6C & 0x4180; idx < remaining; ++idx) {
           sortedIndices[idx] = idx;
        }
     } else {
        for(int idx = 2 & 0x1249; idx < remaining; ++idx) {
           sortedIndices[idx] = pointCount - (0x1029 & ~0x5CFE) - idx;
        }
     }

     // Each candidate corner costs one attempt, and 2 × remaining failures in a row throw because
     // no ear was found. Every clip resets this budget.
     int attemptsLeft = (0x742 & 0x180F) * remaining;
     int middle = remaining - (~0x2F7C & 0x2109);

     while(remaining > (~0x7BED & 0xB2B)) {
        if ((0x4418 & 0x1C0) >= attemptsLeft--) {
           throw new TriangulationException(this, ErrorStrings.strings[~0x5129 & 0x23C7 & (~0x10CB & 0x5F2D)]);
        }

        // The three candidates are consecutive working positions that wrap to 0. For the square
        // 0(0,0) 1(1,0) 2(1,1) 3(0,1), the first pass tests (3,0,1), clips it and removes position
        // 0, leaving [1,2,3]. The next pass tests positions 0, 1, 2 and yields triangle (1,2,3),
        // and the loop stops at 2 points.
        int first = middle;
        if (remaining <= first) {
           first = 0x1A10 & 0x482;
        }

        middle = first + (~0x7EBE & 0x6009);
        if (remaining <= middle) {
           middle = 0x26 & 0x891;
        }

        int last = middle + (0x409 & 0x883);
        if (remaining <= last) {
           last = 0x3902 & 0x261;
        }

        if (isValidTriangle(first, middle, last, remaining)) {
           int vertexA = sortedIndices[first];
           int vertexB = sortedIndices[middle];
           int vertexC = sortedIndices[last];
           if (triangleCount == triangles.length) {
              Triangle[] grown = new Triangle[triangles.length * (0x68A & ~0x3789)];
              System.arraycopy(triangles, ~0x7F6F & 0x5826, grown, ~0x77FD & 0x60, triangleCount);
              triangles = grown;
           }

           triangles[triangleCount] = new Triangle(this, vertexA, vertexB, vertexC);
           // The vertex order decides on which side addEdge records the triangle for each edge.
           addEdge(vertexA, vertexB, triangleCount);
           addEdge(vertexB, vertexC, triangleCount);
           addEdge(vertexC, vertexA, triangleCount);
           triangleCount += 0x22B & ~0x6AFE;
           int dest = middle;

           // Drops the ear tip by shifting later entries down one. middle then names the following
           // point, and the next pass starts from it.
           for(int src = middle + (~0x6DFE & 0x2451); src < remaining; ++src) {
              sortedIndices[dest] = sortedIndices[src];
              ++dest;
           }

           --remaining;
           attemptsLeft = (0x1812 & ~0x3F78) * remaining;
        }
     }

     sortedIndices = null;
  }

  @Override
  public void addPoint(float x, float y) {
     // Exact duplicates are nudged up by epsilon, or by at least one float step, and epsilon then
     // grows by about 1e-6. Repeats of one point therefore land at y+1e-6, y+2e-6, and so on.
     for(int idx = ~0x1AF6 & 0xA04; idx < pointCount; ++idx) {
        if (xCoords[idx] == x && yCoords[idx] == y) {
           y = Math.max(y + this.epsilon, Math.nextUp(y));
           this.epsilon += 0.91071427F * 1.0980392E-6F;
        }
     }

     if (pointCount == xCoords.length) {
        float[] grown = new float[pointCount * (~0x7F35 & 0x2122)];
        System.arraycopy(xCoords, 0x20A0 & ~0x3BEF, grown, 0x1034 & 0x6A09, pointCount);
        xCoords = grown;
        grown = new float[pointCount * (~0x76FC & 0x52C2)];
        System.arraycopy(yCoords, 0x2690 & 0x4008, grown, 0x202C & 0x6C0, pointCount);
        yCoords = grown;
     }

     xCoords[pointCount] = x;
     yCoords[pointCount] = y;
     pointCount += 0x5281 & 0x123;
  }

  /**
   * Only the counts drop to zero; the arrays keep their grown capacity.
   */
  public void clear() {
     pointCount = 0x410 & ~0x7EDF;
     edgeCount = 0x22 & ~0x6FBE;
     triangleCount = 0x417 & 0x60C0;
  }

  /**
   * coord selects one vertex of the triangle, and the result is a new array [x, y] for that
   * vertex.
   */
  @Override
  public float[] getTriangleCoords(int triangle, int coord) {
     float x = xCoords[triangles[triangle].vertices[coord]];
     float y = yCoords[triangles[triangle].vertices[coord]];
     float[] result = new float[~0x1BD9 & 2];
     result[0x3439 & ~0x7EFF] = x;
     result[0x4C17 & 9] = y;
     return result;
  }

  // Product of the squared side lengths over the squared cross product; negative for clockwise triangles.
  private static float circumcircleMetric(float x1, float y1, float x2, float y2, float x3, float y3) {
     float dx32 = x3 - x2;
     float dy32 = y3 - y2;
     float dx13 = x1 - x3;
     float dy13 = y1 - y3;
     // cross is twice the signed area, so the result is the squared circumcircle diameter. For
     // (0,0),(1,0),(0,1), cross is 1 and the squared sides are 1, 1 and 2, giving 2, which matches
     // a radius of about 0.707.
     float cross = dx32 * dy13 - dy32 * dx13;
     if (cross > 0.0F) {
        // Very small positive values are raised to 1e-6 to bound the division for near-degenerate
        // triangles.
        if (cross < 1.125F * 8.888889E-7F) {
           cross = 1.0E-6F * 1.0F;
        }

        float dx32Sq = dx32 * dx32;
        float dy32Sq = dy32 * dy32;
        float dx13Sq = dx13 * dx13;
        float dy13Sq = dy13 * dy13;
        float dx21 = x2 - x1;
        float dy21 = y2 - y1;
        return (dx32Sq + dy32Sq) * (dx13Sq + dy13Sq) * (dx21 * dx21 + dy21 * dy21) / (cross * cross);
     }
     // A zero or negative cross returns -1, which legalizeEdges checks for.
     return -0.8888889F * 1.125F;
  }

  /**
   * Shoelace sum over consecutive points that wraps from the last point to the first, times 0.5.
   * The square (0,0),(1,0),(1,1),(0,1) sums to 2 and returns 1.
   */
  private float signedArea() {
     float sum = 0.0F;
     int previous = pointCount - (0x10D & ~0x5F9E);
     int current = ~0x6BFF & 0xFC;

     while(current < pointCount) {
        sum += xCoords[previous] * yCoords[current] - yCoords[previous] * xCoords[current];
        previous = current++;
     }

     return sum * (0.2982456F * 1.6764706F);
  }

  /**
   * Edges are stored with the smaller index as startVertex, so the pair is sorted before a linear
   * scan. Returns -1 when the edge is absent.
   */
  private int findEdge(int a, int b) {
     int low;
     int high;
     if (a < b) {
        low = a;
        high = b;
     } else {
        low = b;
        high = a;
     }

     for(int idx = 0x4832 & 0x1285; idx < edgeCount; ++idx) {
        if (edges[idx].startVertex == low && edges[idx].endVertex == high) {
           return idx;
        }
     }

     return ~0 & ~0;
  }

  /**
   * Throws if the edge is absent; otherwise the last live edge overwrites it and edgeCount
   * shrinks.
   */
  private void removeEdge(int a, int b) throws TriangulationException {
     int index;
     if ((0x264 & ~0x736F) > (index = findEdge(a, b))) {
        throw new TriangulationException(this, ErrorStrings.strings[~0x2964 & 0x63DA & (~0x60DD & 0x1613)]);
     } else {
        edges[index] = edges[edgeCount -= 0x501 & ~0x7F98];
     }
  }

  /**
   * A corner is an ear only if its cross product exceeds about 1e-6 and no other live working
   * point lies in or on the triangle; count bounds the scan.
   */
  private boolean isValidTriangle(int first, int second, int third, int count) {
     float x1 = xCoords[this.sortedIndices[first]];
     float y1 = yCoords[this.sortedIndices[first]];
     float x2 = xCoords[this.sortedIndices[second]];
     float y2 = yCoords[this.sortedIndices[second]];
     float x3 = xCoords[this.sortedIndices[third]];
     float y3 = yCoords[this.sortedIndices[third]];
     if (4.2592595E-7F * 2.347826F > (x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1)) {
        return (0x1000 & 0xA1B) != 0;
     }

     for(int idx = ~0x1FAF & 0x1120; idx < count; ++idx) {
        if (idx != first && idx != second && idx != third && pointInTriangle(x1, y1, x2, y2, 
           x3, y3, xCoords[this.sortedIndices[idx]], yCoords[this.sortedIndices[idx]])) {
           return (~0x5EF3 & 0x4042) != 0;
        }
     }

     return (1 & 0x2B) != 0;
  }

  @Override
  public void reset() {
  }

  void markEdge(int a, int b, boolean flagged) throws TriangulationException {
     int index;
     if ((0x6000 & 0x910) > (index = findEdge(a, b))) {
        throw new TriangulationException(this, ErrorStrings.strings[0x43EF & 0x52FB & (~0x5D8 & 0x1607)]);
     } else {
        edges[index].flagged = flagged;
     }
  }

  /**
   * Returns false instead of throwing. On failure edgeCount is cleared, while triangleCount keeps
   * the triangles built before the throw.
   */
  @Override
  public boolean tryTriangulate() {
     try {
        this.triangulate();
        return (0x6B63 & ~0x6FF6) != 0;
     } catch (TriangulationException e) {
        edgeCount = 0x7484 & 0x802;
        return (0x206 & 0x421) != 0;
     }
  }

  public Triangulator() {
     this.epsilon = 6.1F * 1.6393443E-7F;
     this.xCoords = new float[0x8EC & 0x4575];
     this.yCoords = new float[0x1EE4 & 0x65];
     pointCount = ~0x4F7F & 0x72;
     edges = new Edge[~0x7F1B & 0x1966];
     edgeCount = 0x1069 & ~0x79E9;
     triangles = new Triangle[0x67 & ~0x3793];
     triangleCount = 0x5002 & 4;
  }

  /**
   * Creates the edge or updates the existing one. With a < b the triangle goes on the left,
   * otherwise on the right, and the other side keeps its value. For example, triangle (3,0,1)
   * lands right of edge 0-3 and left of edges 0-1 and 1-3. Every call sets the flag.
   */
  private void addEdge(int a, int b, int triangle) {
     Edge edge;
     int index;
     int right;
     int left;
     if ((index = findEdge(a, b)) < 0) {
        if (this.edgeCount == edges.length) {
           Edge[] grown = new Edge[this.edges.length * (0x86 & 0x4012)];
           System.arraycopy(edges, 0x2054 & 0x1100, grown, 0xA05 & ~0x7EFF, edgeCount);
           edges = grown;
        }

        left = ~0 & ~0;
        right = ~0 & ~0;
        int slot = edgeCount;
        this.edgeCount = edgeCount + (0x90D & 0x2461);
        edges[slot] = edge = new Edge(this);
     } else {
        edge = edges[index];
        left = edge.leftTriangle;
        right = edge.rightTriangle;
     }

     int low;
     int high;
     if (a < b) {
        low = a;
        high = b;
        left = triangle;
     } else {
        low = b;
        high = a;
        right = triangle;
     }

     edge.startVertex = low;
     edge.endVertex = high;
     edge.leftTriangle = left;
     edge.rightTriangle = right;
     edge.flagged = (0x1283 & ~0x3BBE) != 0;
  }

  /**
   * Scans from the start and clears each flag it meets. Returns the first flagged edge with
   * triangles on both sides, so flagged border edges are just unflagged.
   */
  private Edge nextFlaggedEdge() {
     for(int idx = 0x1003 & 0x2920; idx < edgeCount; ++idx) {
        Edge edge = this.edges[idx];
        if (edge.flagged) {
           edge.flagged = (~0x630F & 0x2002) != 0;
           if (edge.leftTriangle >= 0 && edge.rightTriangle >= 0) {
              return edge;
           }
        }
     }

     return null;
  }

  @Override
  public int getTriangleCount() {
     return triangleCount;
  }

  // Flips flagged edges shared by two triangles when the flip gives a better-shaped pair.
  private void legalizeEdges() throws TriangulationException {
     while(true) {
        Edge edge;
        if ((edge = nextFlaggedEdge()) != null) {
           int start = edge.startVertex;
           int end = edge.endVertex;
           int leftTri = edge.leftTriangle;
           int rightTri = edge.rightTriangle;
           int rightOpposite = ~0 & ~0;
           int leftOpposite = ~0 & ~0;

           int vertex;
           int k;
           for(k = 0x4C8 & 0x3013; k < (0x13 & ~0x59B8); ++k) {
              vertex = triangles[leftTri].vertices[k];
              if (start != vertex && end != vertex) {
                 leftOpposite = vertex;
                 break;
              }
           }

           for(k = ~0x3DDE & 0x910; k < (~0x7D7C & 0x4523); ++k) {
              vertex = triangles[rightTri].vertices[k];
              if (start != vertex && end != vertex) {
                 rightOpposite = vertex;
                 break;
              }
           }

           // Throws if either side triangle has no vertex off the edge.
           if ((~0 & ~0) == rightOpposite || (~0 & ~0) == leftOpposite) {
              throw new TriangulationException(this, ErrorStrings.strings[~0x28A2 & 0x32C5 & (~0x19F8 & ~0x57A)]);
           }

           float startX = xCoords[start];
           float startY = yCoords[start];
           float rightX = xCoords[rightOpposite];
           float rightY = yCoords[rightOpposite];
           float endX = xCoords[end];
           float endY = yCoords[end];
           float leftX = xCoords[leftOpposite];
           float leftY = yCoords[leftOpposite];
           float current1 = circumcircleMetric(startX, startY, rightX, rightY, endX, endY);
           float current2 = circumcircleMetric(startX, startY, endX, endY, leftX, leftY);
           float flipped1 = circumcircleMetric(rightX, rightY, endX, endY, leftX, leftY);
           float flipped2 = circumcircleMetric(rightX, rightY, leftX, leftY, startX, startY);
           // A negative value means a current triangle is not counterclockwise. The break leaves
           // the loop and reaches the throw at the end.
           if (0.0F > current1 || 0.0F > current2) {
              break;
           }

           if (0.0F <= flipped1 && 0.0F <= flipped2) {
              // Compares the smaller metric of each pair, and flips only when the current pair's
              // exceeds the flipped pair's.
              if (current1 > current2) {
                 current1 = current2;
              }

              if (flipped1 > flipped2) {
                 flipped1 = flipped2;
              }

              if (current1 > flipped1) {
                 // Replaces the shared edge with rightOpposite-leftOpposite: leftTri becomes
                 // (rightOpposite, end, leftOpposite) and rightTri becomes (rightOpposite,
                 // leftOpposite, start). All six sides are then re-registered and flagged.
                 removeEdge(start, end);
                 triangles[leftTri].vertices[~0x7AEA & 0x2200] = rightOpposite;
                 triangles[leftTri].vertices[0x505B & ~0x7BDE] = end;
                 triangles[leftTri].vertices[~0x2E5D & 0x402] = leftOpposite;
                 triangles[rightTri].vertices[~0x7579 & 0x1020] = rightOpposite;
                 triangles[rightTri].vertices[0x50D1 & 0x200D] = leftOpposite;
                 triangles[rightTri].vertices[0x1002 & 0x433] = start;
                 addEdge(rightOpposite, end, leftTri);
                 addEdge(end, leftOpposite, leftTri);
                 addEdge(leftOpposite, rightOpposite, leftTri);
                 addEdge(leftOpposite, start, rightTri);
                 addEdge(start, rightOpposite, rightTri);
                 addEdge(rightOpposite, leftOpposite, rightTri);
                 // The new diagonal is unflagged, while the four outer edges stay flagged for
                 // later passes.
                 markEdge(rightOpposite, leftOpposite, (0x242 & 0x1120) != 0);
              }
           }
           continue;
        }

        return;
     }

     throw new TriangulationException(this, ErrorStrings.strings[0x2236 & 0x3A6F & (0x5ADE & 0x6D7)]);
  }
}
