/*
 * A three-float vector with fixed components, unit axis constants, conversion to and from an NBT
 * float list in x, y, z order, and equality on the three components. It can also build a
 * Quaternion from itself and an angle.
 */
package unnamed;

public class Vector3f2 {
   public static final Vector3f2 X_AXIS = new Vector3f2(1.0F, 0.0F, 0.0F);
   public static final Vector3f2 Y_AXIS = new Vector3f2(0.0F, 1.0F, 0.0F);
   public static final Vector3f2 Z_AXIS = new Vector3f2(0.0F, 0.0F, 1.0F);
   protected final float xComponent;
   protected final float yComponent;
   protected final float zComponent;

   public TagList toNbtList() {
      TagList listnbt = new TagList();
      listnbt.add(new TagFloat(this.xComponent));
      listnbt.add(new TagFloat(this.yComponent));
      listnbt.add(new TagFloat(this.zComponent));
      return listnbt;
   }

   public float getX() {
      return this.xComponent;
   }

   public float getY() {
      return this.yComponent;
   }

   /**
    * Reads indices 0, 1 and 2, the same order toNbtList writes them.
    */
   public Vector3f2(TagList nbt) {
      this.xComponent = nbt.getFloat(0);
      this.yComponent = nbt.getFloat(1);
      this.zComponent = nbt.getFloat(2);
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof Vector3f2)) {
         return false;
      } else {
         Vector3f2 vector3f = (Vector3f2)obj;
         // Components are compared with ==, so 0.0 and -0.0 count as equal, while a NaN component
         // makes equals false even against the same object.
         return this.xComponent == vector3f.xComponent && this.yComponent == vector3f.yComponent && this.zComponent == vector3f.zComponent;
      }
   }

   public float getZ() {
      return this.zComponent;
   }

   public Vector3f2(float xIn, float yIn, float zIn) {
      this.xComponent = xIn;
      this.yComponent = yIn;
      this.zComponent = zIn;
   }

   /** A turn of angle degrees about this vector taken as a unit axis. */
   public Quaternion toQuaternion(float angle) {
      return new Quaternion(this, angle);
   }
}
