/*
 * Turns one axis-aligned box into eight corner vertices and six textured quads, which render draws
 * in order. The min and max fields keep the box exactly as requested. The vertices are pushed out
 * by scale on every side. The six quads take their UV rectangles from one unfolded layout anchored
 * at (xPos, yPos). When the owning part is mirrored, the X ends swap and every quad gets flipFace.
 */
package unnamed;

public class ModelCuboid {

  public String textureName;
  public final float minX;
  public final float minY;
  public final float minZ;
  public final float maxX;
  public final float maxY;
  public final float maxZ;
  private final TexturedQuad[] faces;
  private final TexturedVertex[] vertices;

  /**
   * This constructor passes modelPart.mirror as invert, so the mirroring follows the part.
   */
  public ModelCuboid(ModelPart2 modelPart, int xPos, int yPos, float minX, float minY, float minZ, int width, int height, int length, float scale) {
    this(modelPart, xPos, yPos, minX, minY, minZ, width, height, length, scale, modelPart.mirror);
  }

  public void render(VertexBatch renderer, float scale) {
    for (int i = 0; i < this.faces.length; i++) {
      this.faces[i].draw(renderer, scale);
    }
  }

  /**
   * Returns this so the call can be chained. textureName is null until this is called.
   */
  public ModelCuboid withTextureName(String name) {
    this.textureName = name;
    return this;
  }

  /**
   * The min and max fields are set before the inflation below, so they report the uninflated box.
   */
  public ModelCuboid(ModelPart2 modelPart, int xPos, int yPos, float minX, float minY, float minZ, int width, int height, int length, float scale, boolean invert) {
    this.textureName = null;
    this.minX = minX;
    this.minY = minY;
    this.minZ = minZ;
    this.maxX = minX + width;
    this.maxY = minY + height;
    this.maxZ = minZ + length;
    this.vertices = new TexturedVertex[8];
    this.faces = new TexturedQuad[6];
    float x2 = minX + width;
    float y2 = minY + height;
    float z2 = minZ + length;
    // Example: minX 0, width 2 and scale 0.5 put the vertices at x = -0.5 and 2.5, while maxX
    // stays 2.
    minX -= scale;
    minY -= scale;
    minZ -= scale;
    x2 += scale;
    y2 += scale;
    z2 += scale;
    // Swapping the two X ends mirrors every vertex along X.
    if(invert) {
      float k1 = x2;
      x2 = minX;
      minX = k1;
    }
    // Names with S use minZ and names with L use z2. Names with P use minY and names with N use
    // y2. Names ending O use minX and names ending T use x2, after any swap.
    TexturedVertex tSPO = new TexturedVertex(minX, minY, minZ, 0.0F, 0.0F);
    TexturedVertex tSPT = new TexturedVertex(x2, minY, minZ, 0.0F, 8.0F);
    TexturedVertex tSNT = new TexturedVertex(x2, y2, minZ, 8.0F, 8.0F);
    TexturedVertex tSNO = new TexturedVertex(minX, y2, minZ, 8.0F, 0.0F);
    TexturedVertex tLPO = new TexturedVertex(minX, minY, z2, 0.0F, 0.0F);
    TexturedVertex tLPT = new TexturedVertex(x2, minY, z2, 0.0F, 8.0F);
    TexturedVertex tLNT = new TexturedVertex(x2, y2, z2, 8.0F, 8.0F);
    TexturedVertex tLNO = new TexturedVertex(minX, y2, z2, 8.0F, 0.0F);
    this.vertices[0] = tSPO;
    this.vertices[1] = tSPT;
    this.vertices[2] = tSNT;
    this.vertices[3] = tSNO;
    this.vertices[4] = tLPO;
    this.vertices[5] = tLPT;
    this.vertices[6] = tLNT;
    this.vertices[7] = tLNO;
    // The UV strip is 2·(length + width) wide and length + height tall. For example, xPos 0, yPos
    // 0 and a size of 8 on every side give face 0 u 16..24 v 8..16, face 1 u 0..8, face 2 u 8..16
    // v 0..8, face 4 u 8..16 and face 5 u 24..32.
    this.faces[0] = new TexturedQuad(new TexturedVertex[]{
        tLPT, tSPT, tSNT, tLNT}, xPos + length + width, yPos + length,
        xPos + length + width + length, yPos + length + height, modelPart.textureWidth, modelPart.textureHeight);
    this.faces[1] = new TexturedQuad(new TexturedVertex[]{
        tSPO, tLPO, tLNO, tSNO}, xPos, yPos + length,
        xPos + length, yPos + length + height, modelPart.textureWidth, modelPart.textureHeight);
    this.faces[2] = new TexturedQuad(new TexturedVertex[]{
        tLPT, tLPO, tSPO, tSPT}, xPos + length, yPos,
        xPos + length + width, yPos + length, modelPart.textureWidth, modelPart.textureHeight);
    // This face runs v from yPos + length back to yPos, so its texture rows are read in reverse
    // order.
    this.faces[3] = new TexturedQuad(new TexturedVertex[]{
        tSNT, tSNO, tLNO, tLNT}, xPos + length + width, yPos + length,
        xPos + length + width + width, yPos, modelPart.textureWidth, modelPart.textureHeight);
    this.faces[4] = new TexturedQuad(new TexturedVertex[]{
        tSPT, tSPO, tSNO, tSNT}, xPos + length, yPos + length,
        xPos + length + width, yPos + length + height, modelPart.textureWidth, modelPart.textureHeight);
    this.faces[5] = new TexturedQuad(new TexturedVertex[]{
        tLPO, tLPT, tLNT, tLNO}, xPos + length + width + length, yPos + length,
        xPos + length + width + length + width, yPos + length + height, modelPart.textureWidth, modelPart.textureHeight);
    if(invert) {
      for (int l = 0; l < this.faces.length; l++) {
        this.faces[l].flipFace();
      }
    }
  }

}
