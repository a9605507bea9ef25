/*
 * Immutable rectangle whose four edges are each a signed byte, compared by value. Both
 * constructors only copy four edges in. equals requires all four edges to match, and hashCode
 * folds them with a multiplier of 31 in left, top, right, bottom order, so equal rectangles hash
 * alike.
 */
package unnamed;

public class ByteRect {
   private final byte top;
   private final byte left;
   private final byte bottom;
   private final byte right;

    public ByteRect(ByteRect copyFrom)
   {
      this.left = copyFrom.left;
      this.top = copyFrom.top;
      this.right = copyFrom.right;
      this.bottom = copyFrom.bottom;
   }

    public ByteRect(byte left, byte top, byte right, byte bottom)
   {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

    public boolean equals(Object other)
   {
      if (this == other)
      {
         return true;
      }
      else if (!(other instanceof ByteRect))
      {
         return false;
      }
      else
      {
         ByteRect byteRect = (ByteRect)other;
         // The chain returns false at the first differing edge, checked as left, bottom, top, then
         // right; it is true only when all four are equal.
         return left != byteRect.left ? false : (bottom != byteRect.bottom ? false : (top != byteRect.top ? false : right == byteRect.right));
      }
   }

    public int hashCode()
   {
      // Bytes widen to int with their sign, so negative edges give negative terms; left 1, top 2,
      // right 3, bottom 4 give ((1*31+2)*31+3)*31+4 = 31810.
      int result = left;
      result = 31 * result + top;
      result = 31 * result + right;
      result = 31 * result + bottom;
      return result;
   }

    public byte getRight()
   {
      return right;
   }

    public byte getLeft()
   {
      return left;
   }

    public byte getBottom()
   {
      return bottom;
   }

    public byte getTop()
   {
      return top;
   }
}
