/*
 * Builds AnimatedTexture objects from properties files found in resource packs and keeps them in
 * the static packs array. reload runs loadAllPacks, which calls loadPacks per pack, which calls
 * parsePack per file, which uses readImageBytes for RGBA pixel data. When the sRGB flag is set,
 * refreshIfLoaded re-uploads every loaded texture; EmptyHandler calls it each tick. clear drops
 * the array.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

public class ResourcePackTextures {
	/**
	 * Null means not loaded, and then refreshIfLoaded and refreshPacks do nothing.
	 */
	private static AnimatedTexture[] packs = null;

	/**
	 * The stream is closed even when ImageIO.read throws. ImageIO.read returns null when no reader
	 * recognises the data.
	 */
	private static BufferedImage readImage(InputStream stream) throws IOException {
		BufferedImage image;
		try {
			image = ImageIO.read(stream);
		} finally {
			stream.close();
		}
		return image;
	}

	public static void reload() {
		// Cleared first, so if loading throws, nothing from the previous set stays to be uploaded.
		packs = null;
		packs = loadAllPacks(DisplayManager.getAllRenderables());
		if(DisplayManager.isSrgb()) {
			refreshPacks();
		}

	}

	public static void refreshIfLoaded() {
		if(packs != null) {
			if(DisplayManager.isSrgb()) {
				refreshPacks();
			}
		}
	}

	public static AnimatedTexture[] loadPacks(ResourcePack pack) {
		String[] paths = ResourceFinder.listSingle(pack, StringTable3.strings[0x21f9 & 0x51fd], StringTable5.strings[~0x7c72 & 0x3a0f], null);
		// Null rather than an empty array when the pack lists no files; loadAllPacks skips null.
		if(paths.length <= 0) {
			return null;
		} else {
			ArrayList list = new ArrayList();

			for(int i = 0; i < paths.length; ++i) {
				String path = paths[i];
				DisplayManager.logInfo(StringTable3.strings[0x43fa & ~0x7e04] + path);

				// Each file is handled on its own. A missing file logs a warning and another
				// IOException prints a trace; both move on to the next path.
				try {
					NamespacedId location = new NamespacedId(path);
					InputStream stream = pack.openStream(location);
					Properties properties = new Properties();
					try {
						properties.load(stream);
					} finally {
						stream.close();
					}
					AnimatedTexture texture = parsePack(properties, location);
					if(texture != null) {
						// Kept only when DisplayManager.findRenderable resolves the texture's name
						// to this very pack; otherwise it is logged and dropped.
						if(DisplayManager.findRenderable(new NamespacedId(texture.getName())) != pack) {
							DisplayManager.logInfo(StringTable3.strings[~0x7e00 & 0x25fb] + path + StringTable3.strings[0x1fc & 0x9fc]);
						} else {
							list.add(texture);
						}
					}
				} catch (FileNotFoundException e) {
					DisplayManager.logWarning(StringTable5.strings[0x3ca & ~0x7cb3] + e.getMessage());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return (AnimatedTexture[])list.toArray(new AnimatedTexture[list.size()]);
		}
	}

	public static AnimatedTexture parsePack(Properties properties, NamespacedId location) {
		String imagePath = properties.getProperty(StringPool.strings[0x6966 & 0x3e6]);
		String targetPath = properties.getProperty(StringPool.strings[0x9e7 & 0x164]);
		// The four integers fall back to -1, the default passed to DisplayManager.parseInt, so a
		// missing key fails the check below.
		int x = DisplayManager.parseInt(properties.getProperty(Strings3.strings[0x33d7 & 0x73]), -1);
		int y = DisplayManager.parseInt(properties.getProperty(Strings3.strings[0x2275 & ~0x7fa2]), -1);
		int width = DisplayManager.parseInt(properties.getProperty(ErrorStrings.strings[0x7dbf & 0x1b7]), -1);
		int height = DisplayManager.parseInt(properties.getProperty(StringPool.strings[0x313 & 0x5353]), -1);
		if(imagePath != null && targetPath != null) {
			// Zero passes, and a width of 0 later means the source image is not rescaled.
			if(x >= 0 && y >= 0 && width >= 0 && height >= 0) {
				String imageName = imagePath.trim();
				String targetName = targetPath.trim();
				// Both paths resolve against the directory holding the properties file, e.g.
				// "a/b/c.properties" gives "a/b".
				String basePath = TextureUtil2.parentPath(location.getPath());
				imageName = TextureUtil2.resolvePath(imageName, basePath);
				targetName = TextureUtil2.resolvePath(targetName, basePath);
				// Scaled to the requested width; null if neither the path nor its fallback loads.
				byte[] imageData = readImageBytes(imageName, width);
				if(imageData == null) {
					DisplayManager.logWarning(StringTable3.strings[~0x5802 & 0x1fd] + targetName);
					return null;
				} else {
					NamespacedId targetLocation = new NamespacedId(targetName);
					if(!DisplayManager.hasRenderable(targetLocation)) {
						DisplayManager.logWarning(StringTable3.strings[0x29fe & 0x53fe] + targetName);
						return null;
					} else {
						return new AnimatedTexture(imageData, targetName, targetLocation, x, y, width, height, properties, 1);
					}
				}
			} else {
				DisplayManager.logWarning(StringTable3.strings[0x11ff & ~0x7a00]);
				return null;
			}
		} else {
			DisplayManager.logWarning(StringTable3.strings[~0x79b9 & 0x13a1]);
			return null;
		}
	}

	public static void refreshPacks() {
		if(packs != null) {
			for(int i = 0; i < packs.length; ++i) {
				packs[i].upload();
			}

		}
	}

	/**
	 * Bilinear resize into a new ARGB image of exactly the given size, without keeping the aspect
	 * ratio.
	 */
	public static BufferedImage scaleImage(BufferedImage image, int width, int height) {
		BufferedImage scaled = new BufferedImage(width, height, 2);
		Graphics2D graphics = scaled.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		graphics.drawImage(image, 0, 0, width, height, null);
		return scaled;
	}

	public static byte[] readImageBytes(String path, int width) {
		// The first attempt uses the path as given; on null the same path is retried with a fixed
		// prefix.
		byte[] data = tryReadImageBytes(path, width);
		if(data == null) {
			data = tryReadImageBytes(StringTable3.strings[0xa51 & ~0xdde] + path, width);
		}

		return data;
	}

	/**
	 * Returns width*height*4 bytes in row-major RGBA order, or null when the stream is missing,
	 * undecodable or fails.
	 */
	private static byte[] tryReadImageBytes(String path, int width) {
		DisplayManager.getSettings();

		try {
			NamespacedId location = new NamespacedId(path);
			InputStream stream = DisplayManager.openGameStream(location);
			if(stream == null) {
				return null;
			} else {
				BufferedImage image = readImage(stream);
				stream.close();
				if(image == null) {
					return null;
				} else {
					if(width > 0 && image.getWidth() != width) {
						// Keeps the aspect ratio: a 16x32 image asked for width 32 becomes 32 x
						// (int)(32 * 2.0) = 64. The cast truncates any fraction.
						image = scaleImage(image, width, (int)((double)width * ((double)image.getHeight() / (double)image.getWidth())));
					}

					int imageWidth = image.getWidth();
					int imageHeight = image.getHeight();
					int[] pixels = new int[imageWidth * imageHeight];
					byte[] data = new byte[imageWidth * imageHeight * 4];
					image.getRGB(0, 0, imageWidth, imageHeight, pixels, 0, imageWidth);

					// ARGB pixels are stored as RGBA bytes
					for(int i = 0; i < pixels.length; ++i) {
						// The & 255 masks the sign bits that >> carries in, so 0x80FF0000 gives
						// alpha 0x80, not a negative value.
						int alpha = pixels[i] >> 24 & 255;
						int red = pixels[i] >> 16 & 255;
						int green = pixels[i] >> 8 & 255;
						int blue = pixels[i] & 255;
						data[i * 4] = (byte)red;
						data[i * 4 + 1] = (byte)green;
						data[i * 4 + 2] = (byte)blue;
						data[i * 4 + 3] = (byte)alpha;
					}

					return data;
				}
			}
		} catch (FileNotFoundException e) {
			// A missing file is silent, which lets readImageBytes try its fallback path without
			// logging.
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void clear() {
		packs = null;
	}

	/**
	 * Joins the textures of all packs in array order; empty input gives an empty array, not null.
	 */
	public static AnimatedTexture[] loadAllPacks(ResourcePack[] resourcePacks) {
		ArrayList list = new ArrayList();

		for(int i = 0; i < resourcePacks.length; ++i) {
			AnimatedTexture[] packTextures = loadPacks(resourcePacks[i]);
			if(packTextures != null) {
				list.addAll(Arrays.asList(packTextures));
			}
		}

		return (AnimatedTexture[])list.toArray(new AnimatedTexture[list.size()]);
	}
}
