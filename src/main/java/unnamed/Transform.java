/*
 * Position, scale and rotation values of one named part, with copy making an independent instance.
 */
package unnamed;

public class Transform {
    public String name;
    public float posX;
    public float posY;
    public float posZ;
    /**
     * scale, scaleX and scaleY start at 1; every other number starts at 0.
     */
    public float scale = 1.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float scaleZ;
    public float rotationY;
    public float rotationZ;

    public Transform(String string) {
        this.name = string;
    }

    public Transform copy() {
        Transform transform = new Transform(this.name);
        transform.posX = this.posX;
        transform.posY = this.posY;
        transform.posZ = this.posZ;
        transform.scale = this.scale;
        transform.scaleX = this.scaleX;
        transform.scaleY = this.scaleY;
        transform.scaleZ = this.scaleZ;
        transform.rotationY = this.rotationY;
        transform.rotationZ = this.rotationZ;
        return transform;
    }

    @Override
    public Object clone() {
        // Returns a copy() result, so the clone is a new Transform with every field carried over.
        return this.copy();
    }
}
