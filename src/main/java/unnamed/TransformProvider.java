/*
 * Contract for mapping directions and per-direction ints, plus a Matrix4f transform.
 */
package unnamed;

import javax.vecmath.Matrix4f;

public interface TransformProvider {
   int remap(Direction direction, int value);

   Matrix4f getTransform();

   Direction convert(Direction direction);
}
