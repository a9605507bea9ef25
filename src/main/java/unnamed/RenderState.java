/*
 * Holds appearance settings that VboMesh.render applies before drawing; copy duplicates every
 * field, sharing the texture reference.
 */
package unnamed;

public class RenderState {
	
	public NamespacedId texture;
	public boolean lit;
	public boolean smoothShading;
	public boolean enabled;
	public int color;
	public float alpha;
	
	public RenderState copy() {
		RenderState aux = new RenderState();
		aux.texture = texture;
		aux.lit = lit;
		aux.smoothShading = smoothShading;
		aux.enabled = enabled;
		aux.color = color;
		aux.alpha = alpha;
		return aux;
	}
	
	@Override
	public Object clone() {
		return copy();
	}
	
	public RenderState() {
		this.lit = false;
		this.enabled = true;
		this.smoothShading = false;
		// White with alpha 1 leaves the texture untinted and fully opaque by default.
		this.color = 0xffffff;
		this.alpha = 1;
	}
	
	public void bindTexture() {
		if (texture != null)
			Minecraft.getInstance().getTextureManager().bindTexture(texture);
	}
}
