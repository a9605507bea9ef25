/*
 * Static texture helpers: path resolution for pack properties files, image scaling, GL capability
 * queries, sprite lookups into fixed static fields, and reloadAll, which resets and reloads many
 * registries in a fixed order. registerReloadListeners wires this class in: resource reloads reach
 * reloadAll through ReloadListener, and render-state ticks reach ResourcePackTextures through
 * EmptyHandler.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;

public class TextureUtil2 {
	/**
	 * These sprites stay null until reloadTextures runs with a texture manager present, and each
	 * holds whatever findTileByKey returned.
	 */
	public static Sprite bannerTexture;
	public static Sprite cloudTexture;
	public static Sprite dirtTexture;
	public static Sprite fontTexture;
	public static Sprite gridTexture;
	public static Sprite heartTexture;
	public static Sprite iconTexture;
	public static Sprite keyTexture;
	public static Sprite lampTexture;
	public static Sprite mapTexture;
	public static Sprite noiseTexture;
	public static Sprite orbTexture;
	public static Sprite panelTexture;
	public static Sprite questTexture;
	public static Sprite rockTexture;
	public static Sprite stoneTexture;
	public static Sprite torchTexture;
	public static Sprite unitTexture;

	public static String parentPath(String path) {
		// Looks for the last '/'. With no slash, a fixed string from the table is returned instead
		// of a substring.
		int slash = path.lastIndexOf(47);
		return slash < 0 ? Strings3.strings[0x840 & 0x1720] : path.substring(0, slash);
	}

	public static void setUnit(int unit) {
		GlState.setUnit(unit);
	}

	/**
	 * Needs a current GL context. Tries 65536, 32768, down to 1, at most 17 sizes, and returns -1
	 * if the driver accepts none.
	 */
	public static int maxTextureSize() {
		// Halve the size of a proxy texture until the driver accepts it
		for(int size = 65536; size > 0; size >>= 1) {
			GL11.glTexImage2D(32868, 0, 6408, size, size, 0, 6408, 5121, (ByteBuffer)null);
			int width = GL11.glGetTexLevelParameteri(32868, 0, 4096);
			if(width != 0) {
				return size;
			}
		}

		return -1;
	}

	public static void registerReloadListeners() {
		ResourceManager resourceManager = DisplayManager.getResourceSource();
		// The reload listener is added only when the resource manager supports registration; the
		// handler below is registered in either case.
		if(resourceManager instanceof ReloadableResourceManager) {
			((ReloadableResourceManager)resourceManager).register(new ReloadListener());
		}

		EmptyHandler handler = new EmptyHandler();
		NamespacedId location = new NamespacedId(Strings3.strings[0x4f9 & 0x1879]);
		// Registering the handler under this fixed location lets the render state tick it, which
		// drives ResourcePackTextures.refreshIfLoaded.
		DisplayManager.getRenderState().registerTexture(location, handler);
	}

	public static BufferedImage scaleToWidth(BufferedImage image, int targetWidth) {
		int width = image.getWidth();
		// Height scales with integer division: 16x24 to width 40 gives 24*40/16 = 60.
		int targetHeight = image.getHeight() * targetWidth / width;
		BufferedImage scaled = new BufferedImage(targetWidth, targetHeight, 2);
		Graphics2D graphics = scaled.createGraphics();
		Object interpolation = RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
		// Nearest-neighbour only for whole-number enlargement such as 16 to 32; shrinking or a
		// factor like 16 to 40 uses bilinear.
		if(targetWidth < width || targetWidth % width != 0) {
			interpolation = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
		}

		graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolation);
		graphics.drawImage(image, 0, 0, targetWidth, targetHeight, null);
		return scaled;
	}

	public static boolean isPowerOfTwo(int value) {
		// True exactly when MathHelper.roundUpToPowerOfTwo leaves the value unchanged.
		return MathHelper.roundUpToPowerOfTwo(value) == value;
	}

	/**
	 * Returns the registered texture if there is one, null if no renderable exists at the
	 * location, and otherwise creates and registers a ResourceTexture so later calls get the
	 * cached one.
	 */
	public static Texture loadTexture(NamespacedId location) {
		Texture texture = DisplayManager.getRenderState().getTexture(location);
		if(texture != null) {
			return texture;
		} else if(!DisplayManager.hasRenderable(location)) {
			return null;
		} else {
			ResourceTexture resourceTexture = new ResourceTexture(location);
			DisplayManager.getRenderState().registerTexture(location, resourceTexture);
			return resourceTexture;
		}
	}

	public static String resolvePath(String path, String basePath) {
		// The prefixes are checked in order and the first match wins, so the absolute prefix takes
		// priority over the relative one.
		String absolutePrefix = Strings3.strings[0x147e & 0x40fb];
		if(path.startsWith(absolutePrefix)) {
			return path.substring(absolutePrefix.length());
		} else {
			if(path.startsWith(Strings3.strings[0x2efb & ~0x3e80])) {
				// Drops two characters and joins the rest onto basePath, adding the separator only
				// when basePath lacks it.
				String relative = path.substring(2);
				if(!basePath.endsWith(Strings3.strings[0x205f & ~0x7e20])) {
					basePath = basePath + Strings3.strings[0x1df & ~0x6b80];
				}

				return basePath + relative;
			} else {
				if(path.startsWith(Strings3.strings[0x57c & 0x42fe])) {
					// One leading character is dropped before the default-prefix checks, which
					// either swap a two- or one-character start for defaultPrefix or return the
					// path unchanged.
					path = path.substring(1);
				}

				String defaultPrefix = Strings3.strings[0x487d & 0x7f];
				if(path.startsWith(Strings3.strings[0x27f & 0x75fe])) {
					String rest = path.substring(2);
					return defaultPrefix + rest;
				} else {
					return path.startsWith(Strings3.strings[0x7f & 0x245f]) ? defaultPrefix + path.substring(1) : path;
				}
			}
		}
	}

	public static void reloadTextures() {
		// Does nothing without a texture manager. Sixteen sprites use basePrefix and the last two
		// use altPrefix.
		TileMap textureMap = getTextureManager();
		if(textureMap != null) {
			String basePrefix = Strings3.strings[0x506c & ~0x799b];
			questTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[~0x1b9a & 0x3f5]);
			fontTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[0xee & 0x677]);
			keyTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[~0x7580 & 0x7467]);
			dirtTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[0x2a68 & 0x1169]);
			gridTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[0x196b & 0x46f9]);
			orbTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[0x22fa & ~0x7795]);
			bannerTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[~0x7f94 & 0x86f]);
			unitTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[~0x6793 & 0x47ec]);
			rockTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[0x16d & ~0x3f82]);
			panelTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[~0x3f90 & 0x6e]);
			cloudTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[~0x7e90 & 0x38ef]);
			lampTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[0x4271 & 0x2474]);
			iconTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[0x873 & ~0x4e86]);
			stoneTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[0x7f & 0xc72]);
			noiseTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[0x1fb & 0x3477]);
			torchTexture = textureMap.findTileByKey(basePrefix + Strings3.strings[0x674 & 0x3077]);
			String altPrefix = Strings3.strings[~0x5608 & 0x475];
			heartTexture = textureMap.findTileByKey(altPrefix + Strings3.strings[0x77 & 0x87e]);
			mapTexture = textureMap.findTileByKey(altPrefix + Strings3.strings[~0x5e80 & 0x4f7]);
		}

	}

	public static void enableAnisotropy() {
		if(GLContext.getCapabilities().GL_EXT_texture_filter_anisotropic) {
			float maxAnisotropy = GL11.glGetFloat(34047);
			// Runs only when the anisotropic extension is present, and applies to the currently
			// bound texture. The requested level is clamped to the driver maximum, e.g. 16
			// requested with a maximum of 8 gives 8.
			GL11.glTexParameterf(3553, 34046, Math.min(DisplayManager.getAdditionalSamples(), maxAnisotropy));
		}

	}

	public static TileMap getTextureManager() {
		return Minecraft.getRenderEngine().getTextureMapBlocks();
	}

	public static BufferedImage scaleToPowerOfTwo(BufferedImage image, int minWidth) {
		if(image == null) {
			return image;
		} else {
			int width = image.getWidth();
			int height = image.getHeight();
			// The target is never narrower than the image, so this only enlarges: width 24 with
			// minWidth 16 gives 32. A null image is returned as is.
			int targetWidth = MathHelper.roundUpToPowerOfTwo(Math.max(width, minWidth));
			if(targetWidth == width) {
				return image;
			} else {
				int targetHeight = height * targetWidth / width;
				BufferedImage scaled = new BufferedImage(targetWidth, targetHeight, 2);
				Graphics2D graphics = scaled.createGraphics();
				Object interpolation = RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
				// A whole multiple such as 16 to 64 stays nearest-neighbour; 24 to 32 uses
				// bilinear.
				if(targetWidth % width != 0) {
					interpolation = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
				}

				graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolation);
				graphics.drawImage(image, 0, 0, targetWidth, targetHeight, null);
				return scaled;
			}
		}
	}

	public static Dimension readImageSize(InputStream stream, String suffix) {
		// Each reader for the suffix tries to read the first image's size from its header; on
		// IOException the next reader is tried. Every reader is disposed and its image stream
		// closed, and the result is null if none succeeds.
		Iterator readers = ImageIO.getImageReadersBySuffix(suffix);

		while(readers.hasNext()) {
			ImageReader reader = (ImageReader)readers.next();
			ImageInputStream imageStream = null;

			try {
				imageStream = ImageIO.createImageInputStream(stream);
				reader.setInput(imageStream);
				int width = reader.getWidth(reader.getMinIndex());
				int height = reader.getHeight(reader.getMinIndex());
				return new Dimension(width, height);
			} catch (IOException e) {
				// try the next reader
			} finally {
				reader.dispose();
				if(imageStream != null) {
					try {
						imageStream.close();
					} catch (IOException e) {
						// ignore
					}
				}
			}
		}

		return null;
	}

	public static void reloadAll() {
		// Does nothing without a texture manager. Rules and pack textures are cleared before any
		// reload, so refreshIfLoaded sees null until ResourcePackTextures.reload runs after the
		// sprites and other registries.
		if(getTextureManager() != null) {
			DisplayManager.logInfo(Strings3.strings[~0x7f07 & 0x247d]);
			RuleRegistry.clearRules();
			ResourcePackTextures.clear();
			reloadTextures();
			RotationRegistry.reload();
			AmbientSoundSelector.initSounds();
			MobSpawnChecks.initRules();
			ResourcePackTextures.reload();
			CustomColorLoader.reset();
			RuleRegistry.reload();
			Formatter.reloadAll();
			LanguageLoader.loadLanguageFiles();
			DisplayManager.loadRendererMode();
			ModelPatcher.init();
			// A render-state tick at the end ticks the registered handlers against the freshly
			// loaded state.
			DisplayManager.getRenderState().tick();
		}

	}
}
