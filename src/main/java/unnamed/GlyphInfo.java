package unnamed;

/**
 * Measures of text drawn through a damage source. The code point and pixel values passed in are
 * not kept.
 */
public class GlyphInfo {

	/**
	 * The DamageSource that is referenced by this glyph info.
	 */
	private final DamageSource provider;

	/**
	 * The height of everything in this glyph info.
	 */
	private final float height;

	/**
	 * The text that was converted to glyphs.
	 */
	private final String text;

	/**
	 * The advance that the text takes up when rendered.
	 */
	private final float advance;

	/**
	 * Constructs a new glyph info that represents the given text.
	 *
	 * @param provider The particular DamageSource that is being referenced.
	 * @param codePoint   Not stored.
	 * @param pixels   Not stored.
	 * @param height   The line height of the icon.
	 * @param text     The text of the codepoint.
	 * @param advance  The advance size of this character.
	 */
	public GlyphInfo(DamageSource provider, int codePoint, float pixels, float height, String text,
					 float advance) {
		this.provider = provider;
		this.height = height;
		this.text = text;
		this.advance = advance;
	}

	/**
	 * Gets whether the provider's entity is an {@link AbstractLivingEntity}.
	 *
	 * @return true if the provider's entity is an AbstractLivingEntity.
	 */
	public boolean isSpace() {
		// False when the provider has no entity, since instanceof rejects null.
		return provider.getEntity() instanceof AbstractLivingEntity;
	}

	/**
	 * @return the DamageSource that this glyph is pulling text from
	 */
	public DamageSource getProvider() {
		return provider;
	}

	/**
	 * @return the number of pixels that this glyph takes. For the {@link DamageSource#OUT_OF_WORLD} provider, this will
	 * always return {@link Float#MAX_VALUE}
	 */
	public float getAdvance() {
		// OUT_OF_WORLD is matched by reference, and the stored advance is ignored for it.
		return provider == DamageSource.OUT_OF_WORLD ? Float.MAX_VALUE : advance;
	}

	/**
	 * @return the height of this glyph
	 */
	public float getHeight() {
		return height;
	}

	/**
	 * @return The display name of the provider's entity, or null if the provider has no entity.
	 */
	public TreeNode getFontTexture() {
		// Null whenever the provider's entity is null. Otherwise it is that entity's display name.
		return getProvider().getEntity() == null ? null : getProvider().getEntity().getDisplayName();
	}

	/**
	 * @return the text of this glyph
	 */
	public String getText() {
		return text;
	}
}
