/*
 * A model vertex pairing a position with texture coordinates u and v; withTexUV derives a copy
 * with new coordinates.
 */
package unnamed;

public class TexturedVertex
{
    /** X, Y, Z position of the vertex. */
    public Vector3d vector;
    public float texU;
    public float texV;

    public TexturedVertex withTexUV(float uIn, float vIn)
    {
        // The new vertex shares this vertex's Vector3d object, so changing that vector affects
        // both.
        return new TexturedVertex(this, uIn, vIn);
    }

    public TexturedVertex(float x, float y, float z, float texU, float texV)
    {
        this(new Vector3d(x, y, z), texU, texV);
    }

    public TexturedVertex(Vector3d vectorIn, float u, float v)
    {
        this.vector = vectorIn;
        this.texU = u;
        this.texV = v;
    }

    /**
     * Create a new TexturedVertex with re-projected texture coordinates
     */
    public TexturedVertex(TexturedVertex tv, float texUIn, float texVIn)
    {
        this.vector = tv.vector;
        this.texU = texUIn;
        this.texV = texVIn;
    }

}
