/*
 * Holds one four-corner face of a model with per-vertex texture coordinates. draw lights it with
 * one flat normal computed from its first three vertices. The longer constructor writes texture
 * coordinates into the given vertices, and flipFace reverses the winding. draw emits the four
 * vertices, scaled, into the batch, then draws through the shared Tessellator.
 */
package unnamed;

public class TexturedQuad
{
    /** Vertices of this quad */
    public TexturedVertex[] vertices;
    /** The number of vertices backed by this quad */
    public int vertexCount;
    private boolean invertNormal;

    public void flipFace()
    {
        // Fills a new array in reverse order, e.g. [a, b, c, d] becomes [d, c, b, a]; vertexCount
        // is unchanged.
        TexturedVertex[] atexturedvertex = new TexturedVertex[this.vertices.length];

        for (int i = 0; i < this.vertices.length; ++i)
        {
            atexturedvertex[i] = this.vertices[this.vertices.length - i - 1];
        }

        this.vertices = atexturedvertex;
    }

    public TexturedQuad(TexturedVertex[] positionsIn)
    {
        this.vertices = positionsIn;
        this.vertexCount = positionsIn.length;
    }

    public TexturedQuad(TexturedVertex[] positionsIn, int textureOffsetU, int textureOffsetV, int uWidth, int vHeight, float textureWidth, float textureHeight)
    {
        this(positionsIn);
        // f and f1 are 0 for any nonzero texture size, so the UVs below sit exactly on the edges.
        float f = 0.0F / textureWidth;
        float f1 = 0.0F / textureHeight;
        // The arguments act as edges: u spans textureOffsetU to uWidth and v spans textureOffsetV
        // to vHeight, each divided by the texture size, so 8 and 16 on a 64-wide texture give u
        // 0.125 and 0.25. The array is changed in place, and vertices refers to that same array.
        positionsIn[0] = positionsIn[0].withTexUV(uWidth / textureWidth - f, textureOffsetV / textureHeight + f1);
        positionsIn[1] = positionsIn[1].withTexUV(textureOffsetU / textureWidth + f, textureOffsetV / textureHeight + f1);
        positionsIn[2] = positionsIn[2].withTexUV(textureOffsetU / textureWidth + f, vHeight / textureHeight - f1);
        positionsIn[3] = positionsIn[3].withTexUV(uWidth / textureWidth - f, vHeight / textureHeight - f1);
    }

    public void draw(VertexBatch tessellator, float scale)
    {
        Vector3d vec3d = this.vertices[1].vector.vectorTo(this.vertices[0].vector);
        Vector3d vec3d1 = this.vertices[1].vector.vectorTo(this.vertices[2].vector);
        // The cross product of the edges from vertex 1 to vertices 2 and 0, normalized, gives the
        // normal shared by all four vertices.
        Vector3d vec3d2 = vec3d1.crossProduct(vec3d).normalize();
        float f = (float) vec3d2.xCoord;
        float f1 = (float) vec3d2.yCoord;
        float f2 = (float) vec3d2.zCoord;

        if (this.invertNormal)
        {
            f = -f;
            f1 = -f1;
            f2 = -f2;
        }

        if (DisplayManager.isSceneActive())
        {
            tessellator.begin(7, VertexFormats.DEFAULT_FORMAT);
        }
        else
        {
            tessellator.begin(7, DefaultVertexFormats.POSITION_TEX_NORMAL);
        }

        // Only the first four vertices are drawn.
        for (int i = 0; i < 4; ++i)
        {
            TexturedVertex positiontexturevertex = this.vertices[i];
            tessellator.vertex(positiontexturevertex.vector.xCoord * scale, positiontexturevertex.vector.yCoord * scale, positiontexturevertex.vector.zCoord * scale).texCoord(positiontexturevertex.texU, positiontexturevertex.texV).normal(f, f1, f2).nextVertex();
        }

        Tessellator.getInstance().draw();
    }
}
