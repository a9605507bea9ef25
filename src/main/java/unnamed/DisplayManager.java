/*
 * Gathers static helpers around the LWJGL display, GL queries, resource packs and the shared game
 * options object. Startup calls setSettings first, which stores the options, the desktop mode and
 * the processor count. It then calls initialize, which logs GL details once, rebuilds the display
 * with the configured sample count, applies fullscreen or windowed mode and sets thread
 * priorities. Most boolean getters read one field of the stored options, so they need setSettings
 * to have run. The GL version, GLSL version, extension list, default pack and build number are
 * worked out on first request and kept in static fields; resource lookups go through the game's
 * download cache and resource manager.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.opengl.PixelFormat;

/**
 * All members are static, so every caller shares the one set of display flags, cached versions and
 * the options reference held here.
 */
public class DisplayManager {
	/**
	 * Filled by the first getGlCapabilities call, from the version string or else from the
	 * capability flags; that call needs a current GL context.
	 */
	public static Version glVersion;
	private static final Logger logger = LogManager.getLogger();

	/**
	 * Captured once in setSettings; it is the fallback size and mode when the selected resolution
	 * can't be matched, and while it is null getTargetDimension returns null and applyDisplayMode
	 * changes nothing.
	 */
	private static DisplayMode desktopMode;

	private static final Minecraft game = Minecraft.getInstance();

	/**
	 * Holds the default pack once getDefaultPack finds it; while the download cache is missing it
	 * stays null and the lookup is tried again on the next call.
	 */
	private static MapResourcePack mainScreen = null;

	/**
	 * Paired with windowUpdated so applyDisplayMode does each switch only once: entering
	 * fullscreen sets this and clears windowUpdated, going windowed does the reverse.
	 */
	private static boolean fullscreenActive = false;

	public static Version shaderVersion;

	public static String glVersionString = null;
	public static String glRenderer = null;
	public static String glVendor = null;
	/**
	 * Filled lazily by getExtensions; a failed query stores an empty array, which is non-null and
	 * so is kept rather than queried again.
	 */
	public static String[] extensions = null;

	/**
	 * Set in logSystemInfo from the context capabilities and false until then; isNvFogEnabled and
	 * isFancySupported read it through hasNvFogDistance.
	 */
	public static boolean nvFogDistanceSupported = false;
	public static boolean occlusionQuerySupported = false;

	/**
	 * Assigned only by the first setSettings call; later calls leave it unchanged.
	 */
	private static GameOptions2 settings = null;
	private static boolean glInitialized = false;
	/**
	 * Recorded in initialize; before that isOnMainThread compares against null and is false on
	 * every thread.
	 */
	private static Thread mainThread = null;

	/**
	 * Only the failure path of getDisplayModes stores into this; once it is non-null,
	 * getDisplayModes returns it without querying the display again.
	 */
	private static DisplayMode[] cachedDisplayModes = null;

	/**
	 * Copied from the options' renderDistance field in initialize; a value above 0 makes
	 * recreateDisplay rebuild the display with that many samples.
	 */
	private static int samples = 0;
	private static int processorCount = 0;

	/**
	 * 0 when nothing was configured, otherwise 1, 2 or 3 from loadRendererMode; isForcedLegacyMode
	 * treats 2 and isForcedCoreMode treats 3 as forcing their mode.
	 */
	private static int configuredRenderMode = 0;

	public static boolean displayFlag = false;
	private static boolean windowUpdated = false;

	public static final Float epsilon = 0.1F;

	/**
	 * Negative means getVersionNumber has not computed the build number yet.
	 */
	public static int cachedVersionNumber = -1;

	static {
		glVersion = null;
		shaderVersion = null;
	}

	/**
	 * Copies the first array and then the second into a new array of their combined length, e.g.
	 * [1, 2] and [3] give [1, 2, 3]; a null argument throws NullPointerException with a message
	 * from the string table.
	 */
	public static int[] concatArrays(int[] setBuffer, int[] amount) {
		if (setBuffer != null && amount != null) {
			int r2 = setBuffer.length + amount.length;
			int[] fulldata = new int[r2];

			System.arraycopy(setBuffer, 0, fulldata, 0, setBuffer.length);
			System.arraycopy(amount, 0, fulldata, setBuffer.length, amount.length);

			return fulldata;
		} else {
			throw new NullPointerException(StringTable5.strings[0xec5 & 0x3216]);
		}
	}

	public static boolean usesNonDefaultMode() {
		return DisplayManager.getSettings().perspective != 3;
	}

	public static boolean isFilteringOn() {
		return DisplayManager.getSettings().grassMode != 2;
	}

	public static int getSamples() {
		return DisplayManager.samples;
	}

	public static int[] appendInt(int[] values, int newVal) {
		// Wraps the value in a one-element array and reuses concatArrays, so a null array throws
		// there.
		return concatArrays(values, new int[] { newVal });
	}

	public static boolean isFullscreenMode2() {
		return DisplayManager.getSettings().shadowMode == 3;
	}

	/**
	 * Encodes with US-ASCII, so any character outside that set is written as a '?' byte; an
	 * existing file is overwritten and the stream is closed in finally even when the write throws.
	 */
	public static void writeTextFile(File output, String data) throws IOException {
		FileOutputStream fos = new FileOutputStream(output);
		try {
			fos.write(data.getBytes(StandardCharsets.US_ASCII));
		} finally {
			fos.close();
		}
	}

	public static boolean isAccelerated() {
		GameOptions2 ops2 = DisplayManager.getSettings();

		return ops2.showHandItem;
	}

	public static boolean isWindowed2() {
		return DisplayManager.getSettings().menuBlurMode == 1;
	}

	public static boolean isLegacyGl2() {
		return DisplayManager.getSettings().renderPasses == 2;
	}

	public static Minecraft getGame() {
		return game;
	}

	public static boolean isDebugEnabled() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();

		return gameSettings2.blockOutline;
	}

	public static boolean isFullscreen() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.perspective == 2;
	}

	public static boolean isSmoothing2() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.showDebugInfo;
	}

	public static boolean isVerticalSync2() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.fancyLeaves;
	}

	/**
	 * The result keeps the input's runtime component type, so a String[] stays a String[];
	 * inserting x at 1 into [a, b] gives [a, x, b], an index outside 0..length throws
	 * IndexOutOfBoundsException, and an element of the wrong type throws ArrayStoreException.
	 */
	public static Object[] insertElement(Object[] array, Object element, int index) {
		List<Object> list = new ArrayList<Object>(Arrays.asList(array));
		list.add(index, element);
		return list.toArray((Object[]) Array.newInstance(array.getClass().getComponentType(), list.size()));
	}

	public static boolean objectsEqual(Object a, Object b) {
		return Objects.equals(a, b);
	}

	public static DisplayMode[] getDisplayModes() {
		if (cachedDisplayModes == null) {
			try {
				// Keeps one mode per distinct width and height: the HashSet of Dimension merges
				// modes of equal size, and findClosestMode picks one among each size's modes.
				DisplayMode[] displayModes = Display.getAvailableDisplayModes();
				Set<Dimension> modeSet = collectDimensions(displayModes);
				List<DisplayMode> modeList = new ArrayList<>();

				for (Dimension dimension : modeSet) {
					DisplayMode[] dimensionModes = filterModesBySize(displayModes, dimension);
					DisplayMode bestMode = findClosestMode(dimensionModes, desktopMode);

					if (bestMode != null) {
						modeList.add(bestMode);
					}
				}

				DisplayMode[] result = modeList.toArray(new DisplayMode[0]);
				// Sorted by DisplayModeComparator so getModeStrings and findModeForDimension see a
				// stable order.
				Arrays.sort(result, new DisplayModeComparator());
				return result;
			} catch (Exception e) {
				// On any failure the desktop mode alone is returned and stored in the cache field.
				e.printStackTrace();
				cachedDisplayModes = new DisplayMode[] { desktopMode };
				return cachedDisplayModes;
			}
		} else {
			return cachedDisplayModes;
		}
	}

	public static boolean isChatBackgroundEnabled() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.showChatBackground;
	}

	/**
	 * Prefers the first mode whose bit depth and refresh rate both equal the source's; with no
	 * source or no such mode it sorts the array in place and returns its last element, and an
	 * empty array gives null. getDisplayModes passes a fresh array from filterModesBySize, so the
	 * in-place sort touches no shared list.
	 */
	private static DisplayMode findClosestMode(DisplayMode[] modes, DisplayMode source) {
		if (source != null) {
			for (DisplayMode mode : modes) {
				if (mode.getBitsPerPixel() == source.getBitsPerPixel() && mode.getFrequency() == source.getFrequency()) {
					return mode;
				}
			}
		}

		if (modes.length <= 0) {
			return null;
		} else {
			Arrays.sort(modes, new DisplayModeComparator());
			return modes[modes.length - 1];
		}
	}

	public static void logInfo(String s) {
		// Prefixes every message with a string-table text before handing it to the log4j logger at
		// info level.
		DisplayManager.logger.info(StringTable5.strings[~0x2c0a & 0xdf7] + s);
	}

	/**
	 * Folds the seed and then X, Y and Z through mixHash one after another, so the order counts:
	 * the same coordinates in another order generally give another hash.
	 */
	public static int hashWithObject(BlockPos pos, int hash) {
		hash = mixHash(hash + 37);
		hash = mixHash(hash + pos.getX());
		hash = mixHash(hash + pos.getY());
		hash = mixHash(hash + pos.getZ());
		return hash;
	}

	/**
	 * Order matters here: initOnce logs GL details only once the display exists, samples must be
	 * set before recreateDisplay reads it, and mainThread must be set before adjustThreadPriority
	 * calls setPriority on it.
	 */
	public static void initialize() {
		initOnce();

		// Takes the sample count from the options' renderDistance field; recreateDisplay does
		// nothing when this is 0 or less.
		DisplayManager.samples = DisplayManager.getSettings().renderDistance;
		recreateDisplay();

		applyDisplayMode();
		mainThread = Thread.currentThread();
		adjustThreadPriority();
		// Runs last so the Formatter sees the display in its final state after any rebuild and
		// mode switch.
		Formatter.onContextReady(Minecraft.getInstance());
	}

	public static TileMap getGameTextures() {
		return getGame().getTileMap();
	}

	/**
	 * Null returns the default, but any other text other than "true" in any case gives false
	 * rather than the default, because Boolean.parseBoolean never throws.
	 */
	public static boolean parseBoolean(String par, boolean par1) {
		try {
			return par == null ? par1 : Boolean.parseBoolean(par.trim());
		} catch (NumberFormatException e) {
			return par1;
		}
	}

	public static boolean isMultisampleEnabled() {
		return getEpsilon() > epsilon + 1.0E-5F;
	}

	public static float getBrightness() {
		return DisplayManager.getSettings().textOpacity;
	}

	public static int getMinFilter() {
		// Values 0, 1 and anything unlisted all give the same filter; 2 and 3 get their own only
		// when hasMultisample holds, so antialiasing 3 with guiScale 1 and samples 0 falls back to
		// the common value.
		switch (DisplayManager.getSettings().antialiasing) {
		case 0:
			return 9986;
		case 1:
			return 9986;
		case 2:
			return hasMultisample() ? 9985 : 9986;
		case 3:
			return hasMultisample() ? 9987 : 9986;
		default:
			return 9986;
		}
	}

	public static int getJvmBitness() {
		// Reads three system properties in turn and returns 64 for the first one containing the
		// string-table marker; none present or none matching gives 32.
		String[] bitnessProperties = { StringTable5.strings[0x367 & 0x760f], StringTable5.strings[~0x3dd1 & 0xf09], Strings3.strings[0xfb & ~0x7424] };

		for (String property : bitnessProperties) {
			String value = System.getProperty(property);
			if (value != null && value.contains(StringTable5.strings[0x4f09 & 0x12c9])) {
				return 64;
			}
		}

		return 32;
	}

	/**
	 * Checks capability flags from newest to oldest so the first true flag gives the version; a
	 * context with none of them set gives 1.0. Only used when the version string fails to parse.
	 */
	private static Version detectGlVersion() {
		return GLContext.getCapabilities().OpenGL44 ? new Version(4, 4) :
			GLContext.getCapabilities().OpenGL43  ? new Version(4, 3) :
				GLContext.getCapabilities().OpenGL42 ? new Version(4, 2) :
					GLContext.getCapabilities().OpenGL41 ? new Version(4, 1) :
						GLContext.getCapabilities().OpenGL40 ? new Version(4, 0) :
							GLContext.getCapabilities().OpenGL33 ? new Version(3, 3) :
								GLContext.getCapabilities().OpenGL32 ? new Version(3, 2) :
									GLContext.getCapabilities().OpenGL31 ? new Version(3, 1) :
										GLContext.getCapabilities().OpenGL30 ? new Version(3, 0) :
											GLContext.getCapabilities().OpenGL21 ? new Version(2, 1) :
												GLContext.getCapabilities().OpenGL20 ? new Version(2, 0) :
													GLContext.getCapabilities().OpenGL15 ? new Version(1, 5) :
														GLContext.getCapabilities().OpenGL14 ? new Version(1, 4) :
															GLContext.getCapabilities().OpenGL13 ? new Version(1, 3) :
																GLContext.getCapabilities().OpenGL12 ? new Version(1, 2) :
																	GLContext.getCapabilities().OpenGL11 ? new Version(1, 1) : new Version(1, 0);
	}

	public static void applyDisplayMode() {
		try {
			if (game.isFullscreen()) {
				// Already fullscreen: repeated calls return without touching the display.
				if (fullscreenActive) {
					return;
				}

				// The flags are set before the size checks, so the early returns below still count
				// as having entered fullscreen until the game goes windowed again.
				fullscreenActive = true;
				windowUpdated = false;

				DisplayMode currentMode = Display.getDisplayMode();
				Dimension targetDim = getTargetDimension();
				// Null only while desktopMode is unknown.
				if (targetDim == null)
					return;

				// The current mode already has the target size, so no mode change is made.
				if (currentMode.getWidth() == targetDim.width && currentMode.getHeight() == targetDim.height)
					return;

				// findModeForDimension falls back to desktopMode, so this is null only when
				// desktopMode is.
				DisplayMode newMode = findModeForDimension(targetDim);
				if (newMode == null)
					return;

				Display.setDisplayMode(newMode);
				game.displayWidth = Display.getDisplayMode().getWidth();
				game.displayHeight = Display.getDisplayMode().getHeight();

				// Keeps both sizes at least 1 so the scaled resolution and renderer sizes never
				// start from zero or a negative size.
				if (game.displayWidth <= 0)
					game.displayWidth = 1;

				if (game.displayHeight <= 0)
					game.displayHeight = 1;

				// The open screen is laid out again at the new scaled size before the renderers
				// are resized.
				if (game.currentScreen != null) {
					ScaledResolution scaledResolution = new ScaledResolution(game);
					int width = scaledResolution.getWidth();
					int height = scaledResolution.getHeight();
					game.currentScreen.resize(game, width, height);
				}

				game.progressScreen = new ProgressScreen(game);
				resizeViewport();

				// Fullscreen is turned on only after the mode, screens and renderers have been
				// moved to the new size.
				Display.setFullscreen(true);
				game.options.applyVSync();
				GlState.enableTexture();
			} else if (!windowUpdated) {
				windowUpdated = true;
				fullscreenActive = false;
				game.options.applyVSync();
				Display.update();
				GlState.enableTexture();

				// On Mac the resizable flag is switched off and on again right after the update.
				if (PlatformUtils.detectPlatform() == PlatformType.MAC) {
					Display.setResizable(false);
					Display.setResizable(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// After any failure the selected resolution is reset to a string-table value and the
			// options are saved, so the next start does not try the failing resolution again.
			DisplayManager.getSettings().selectedResource = StringTable5.strings[0x25fd & ~0x6401];
			DisplayManager.getSettings().saveAdvancedOptions();
		}
	}

	public static boolean isOnMainThreadSafe() {
		return DisplayManager.getSettings().useDynamicLights;
	}

	public static boolean isDisplayEnabled() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.hideGui;
	}

	public static float getEpsilon() {
		return epsilon;
	}

	public static int getTextureUnits() {
		return DisplayManager.getSettings().renderDistance;
	}

	public static boolean isShadowsEnabled() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.showLoadingSplash;
	}

	public static boolean isGuiScalable() {
		// Requires isDisplayEnabled; while a scene pack is active the Formatter weather flag must
		// also be on.
		return isDisplayEnabled() && (!isSceneActive() || Formatter.isWeatherEnabled());
	}

	public static boolean isAnisotropicEnabled() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.smoothCamera;
	}

	public static boolean isMipmapMode() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.mipmapLevel == 4;
	}

	public static float getGuiScale() {
		// Uses the scene's sunPathAngle only when a scene is active and the angle is 0 or more;
		// e.g. an angle of -1 falls back to hudScale.
		return !isSceneActive() || Formatter.sunPathAngle < 0.0F ? DisplayManager.getSettings().hudScale : Formatter.sunPathAngle;
	}

	public static boolean isVerticalSync() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.showHealthBar;
	}

	public static boolean isRenderDistanceLimited() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		// mipmapLevel 0 follows fancyGraphics inverted, 4 gives true and every other level false.
		return gameSettings2.mipmapLevel == 0 ? !gameSettings2.fancyGraphics : gameSettings2.mipmapLevel == 4;
	}

	// Searches the current pack, then the selected packs from last to first, then the default pack.
	public static ResourcePack getRenderable(NamespacedId location) {
		ResourcePack currentPack = game.getDownloadCache().getCurrentPack();
		if (currentPack != null && currentPack.containsResource(location)) {
			return currentPack;
		}

		// Walks the selected entries from the end, so a later entry wins over an earlier one
		// holding the same resource.
		List<ResourcePackEntry> selectedList = Minecraft.getInstance().getDownloadCache().getSelectedEntries();
		if (selectedList != null) {
			for (int i = selectedList.size() - 1; i >= 0; --i) {
				ResourcePack pack = selectedList.get(i).getPack();
				if (pack.containsResource(location)) {
					return pack;
				}
			}
		}

		// Last resort is the default pack; null means no pack holds the location.
		return getDefaultPack().containsResource(location) ? getDefaultPack() : null;
	}

	public static void logDebug(String s) {
		logInfo(s);
	}

	public static int getSystemBitness() {
		// Only the presence of the named environment variable counts, not its value.
		return System.getenv(StringTable5.strings[0x286 & 0x326]) != null ? 64 : 32;
	}

	public static TextureManager getRenderState() {
		return DisplayManager.getGame().getTextureManager();
	}

	public static ResourceEntry getResource(NamespacedId resourceLocation) {
		return DisplayManager.getGame().getResourceManager().getResource(resourceLocation);
	}


	public static GameOptions2 getSettings() {
		return DisplayManager.settings;
	}

	public static String intArrayToString(int[] arr) {
		// A null array gives a string-table text; otherwise the numbers are joined with a
		// separator between items and none before the first, e.g. [4, 7] gives "4", the separator,
		// then "7".
		if (arr == null) {
			return Strings3.strings[0x182c & ~0x7dfd];
		} else {
			// Capacity of five characters per item is only a sizing hint; longer numbers just make
			// the builder grow.
			StringBuilder buf = new StringBuilder(arr.length * 5);

			for (int i = 0; i < arr.length; ++i) {
				int k = arr[i];
				if (i > 0) {
					buf.append(Strings3.strings[0x271f & 0x13e]);
				}

				buf.append(k);
			}

			return buf.toString();
		}
	}

	public static boolean isFboEnabled() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.animatedTextures;
	}

	public static float parseFloat(String par, float par1) {
		try {
			// Trims before parsing, so " 1.5 " gives 1.5; null or text Float.parseFloat rejects
			// return the default.
			return par == null ? par1 : Float.parseFloat(par.trim());
		} catch (NumberFormatException e) {
			return par1;
		}
	}

	public static boolean isSceneReady() {
		// Needs isNotDisabled; while a scene pack is active the Formatter shadow-pack check must
		// pass as well.
		return isNotDisabled() && (!isSceneActive() || Formatter.hasShadowPack());
	}

	public static boolean isLowLatency() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.fancyClouds;
	}

	public static boolean isBlendEnabled() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.showTextShadow;
	}

	public static boolean isStencilEnabled() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.showCloudBoxes;
	}

	public static boolean isPostProcessing() {
		return isDisplayEnabled() && (!isSceneActive() || Formatter.isOutlineEnabled());
	}

	/**
	 * Needs a current GL context; the indexed query is tried first and the single-string query is
	 * the fallback, and if both fail the result is an empty array.
	 */
	private static String[] queryExtensions() {
		try {
			Version ver = getGlCapabilities();

			if (ver.getMajor() >= 3) {
				// Used only for version 3 and up, and only when the reported count is positive; a
				// count of 0 drops to the fallback below.
				int extensionCount = GL11.glGetInteger(33309);
				if (extensionCount > 0) {
					String[] r = new String[extensionCount];

					for (int i = 0; i < extensionCount; ++i) {
						r[i] = GL30.glGetStringi(7939, i);
					}

					return r;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			String r = GL11.glGetString(7939);
			// String.split treats the string-table separator as a regular expression; a null
			// string from the driver throws here and ends in the empty array.
			String[] splits = r.split(Strings3.strings[0x1f9f & 0x19f]);
			return splits;
		} catch (Exception e) {
			e.printStackTrace();
			return new String[0];
		}
	}

	private static DisplayMode[] filterModesBySize(DisplayMode[] modes, Dimension dimension) {
		List<DisplayMode> filteredModes = new ArrayList<>();

		for (DisplayMode mode : modes) {
			// Dimension.getWidth and getHeight return doubles, but they hold ints, so the equality
			// test is exact.
			if (mode.getWidth() == dimension.getWidth() && mode.getHeight() == dimension.getHeight()) {
				filteredModes.add(mode);
			}
		}

		return filteredModes.toArray(new DisplayMode[0]);
	}

	// Integer bit mixing for hash values
	public static int mixHash(int val) {
		// Uses arithmetic shifts, so for negative input the sign bit spreads into the bits being
		// folded down; mixHash(0) starts as 0 ^ 61 = 61, then 61 + 488 = 549, then 549 ^ 34 = 519
		// before the multiply.
		val = val ^ 61 ^ val >> 16;
		val += val << 3;
		val ^= val >> 4;
		// The multiply wraps on overflow, and that wraparound is part of the mixing.
		val *= 668265261;
		val ^= val >> 15;
		return val;
	}

	public static void adjustThreadPriority() {
		// Refreshes the processor count so the single-core test below uses the current value.
		detectProcessorCount();

		// Single core: with fancyClouds on the main thread gets 10 and matching threads 1,
		// otherwise both get 5; with more cores the main thread gets 10 and matching threads 5.
		if (isSingleCore()) {
			if (isLowLatency()) {
				DisplayManager.mainThread.setPriority(10);
				setThreadsPriority(StringTable5.strings[~0x76dc & 0x4335], 1);
			} else {
				DisplayManager.mainThread.setPriority(5);
				setThreadsPriority(StringTable5.strings[0x1de1 & 0x612f], 5);
			}
		} else {
			DisplayManager.mainThread.setPriority(10);
			setThreadsPriority(StringTable5.strings[~0x389a & 0x3929], 5);
		}
	}

	public static void postMessage(String title, String message) {
		TextPromptScreen screen = new TextPromptScreen(game.currentScreen, title, message);
		DisplayManager.game.openScreen(screen);
	}

	public static int getProcessorCount() {
		return DisplayManager.processorCount;
	}

	/**
	 * Decodes as US-ASCII line by line and leaves the stream open for the caller to close; an
	 * empty stream gives an empty array.
	 */
	public static String[] readLines(InputStream traceStream) throws IOException {
		List<String> linesList = new ArrayList<>();
		InputStreamReader isr = new InputStreamReader(traceStream, StandardCharsets.US_ASCII);
		BufferedReader reader = new BufferedReader(isr);

		String line;
		while ((line = reader.readLine()) != null) {
			linesList.add(line);
		}

		return linesList.toArray(new String[0]);
	}

	public static boolean isBlockDamageShown() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.showBlockDamage;
	}

	public static boolean isDebugOutput() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		// hungerMode 0 follows fancyGraphics, 2 gives true, any other value false.
		return gameSettings2.hungerMode == 0 ? gameSettings2.fancyGraphics : gameSettings2.hungerMode == 2;
	}

	public static boolean isDepthTest() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.showNetStats;
	}

	public static DisplayMode findModeForDimension(Dimension dimension) {
		// Returns the first match in the sorted list; no match gives desktopMode, e.g. for the -1
		// by -1 size getTargetDimension builds from unparsable text.
		DisplayMode[] availableModes = getDisplayModes();

		for (DisplayMode mode : availableModes) {
			if (mode.getWidth() == dimension.width && mode.getHeight() == dimension.height) {
				return mode;
			}
		}

		return desktopMode;
	}

	public static boolean isOnMainThread() {
		// Identity test against the thread stored by initialize.
		return Thread.currentThread() == DisplayManager.mainThread;
	}

	public static ModelBakery getRenderContext() {
		return getGame().getModelManager().getModelBakery();
	}

	public static boolean isCullFaceEnabled() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.fancyFog;
	}

	public static void logWarning(String s) {
		DisplayManager.logger.warn(StringTable5.strings[0x1fd & 0x1f5] + s);
	}

	public static float clampUnit(float val) {
		// -0.5 gives 0 and 1.5 gives 1; NaN fails both tests and is returned as NaN.
		return val < 0.0F ? 0.0F : val > 1.0F ? 1.0F : val;
	}

	public static boolean hasTextureUnits() {
		return DisplayManager.getSettings().renderDistance > 0;
	}

	public static int getMaxTextureSize() {
		return DisplayManager.getSettings().shadowsLevel;
	}

	public static boolean isFogEnabled() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.fancyTranslucency;
	}

	public static String readText(InputStream in) throws IOException {
		// The encoding name comes from the string table; an unknown name throws
		// UnsupportedEncodingException, an IOException.
		return readTextWithEncoding(in, StringTable5.strings[~0x2c00 & 0x5fe]);
	}

	public static boolean hasMultipleProcessors() {
		return getAdditionalSamples() > 1;
	}

	public static boolean hasRenderable(NamespacedId location) {
		return getRenderable(location) != null;
	}

	/**
	 * Adds the tracker count only when isNotDisabled holds and the pack name only when the
	 * Formatter has one; otherwise only the fixed string-table text remains.
	 */
	public static String buildSystemInfo() {
		StringBuilder sb = new StringBuilder(32);

		if (isNotDisabled()) {
			sb.append(StringTable5.strings[0x21e5 & 0x4de7]).append(LightTrackerRegistry.getTrackerCount()).append(Strings3.strings[~0x5ce0 & 0x19e]);
		}

		sb.append(StringTable5.strings[0x35e4 & 0x1f4]);
		String scenePackName = Formatter.getCustomPackName();
		if (scenePackName != null) {
			sb.append(Strings3.strings[0x51e & 0xb1e]).append(scenePackName);
		}

		return sb.toString();
	}

	public static String getTitle() {
		return StringTable5.strings[0xdf5 & ~0x7e19];
	}

	public static String[] getModeStrings() {
		// One text per mode in getDisplayModes order, width then a separator then height, so index
		// j here and in that list refer to the same mode.
		DisplayMode[] rlist = getDisplayModes();
		String[] modes = new String[rlist.length];

		for (int j = 0; j < rlist.length; ++j) {
			DisplayMode mode = rlist[j];
			modes[j] = Strings3.strings[0x4845 & 0x10a0] + mode.getWidth() + Strings3.strings[0x1053 & ~0x5304] + mode.getHeight();
		}

		return modes;
	}

	public static boolean isLegacyGl() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.chatMode == 0;
	}

	public static int getVersionNumber() {
		// Splits the build string and weighs the tokens as major times 10000, minor times 100 and
		// patch, so tokens 1, 12 and 2 give 11202; missing tokens add nothing and unparsable ones
		// count as 0.
		if (DisplayManager.cachedVersionNumber < 0) {
			String buildString = Strings3.strings[0x54bf & 0xbf];
			String pointSeparator = Strings3.strings[0x2ac7 & 0x40];
			String[] versionTokens = splitTokens(buildString, pointSeparator);
			int newVersionValue = 0;

			if (versionTokens.length > 0) {
				newVersionValue += 10000 * parseInt(versionTokens[0], 0);
			}

			if (versionTokens.length > 1) {
				newVersionValue += 100 * parseInt(versionTokens[1], 0);
			}

			if (versionTokens.length > 2) {
				newVersionValue += parseInt(versionTokens[2], 0);
			}

			// Cached so later calls skip the parsing.
			DisplayManager.cachedVersionNumber = newVersionValue;
		}

		return DisplayManager.cachedVersionNumber;
	}

	public static boolean isTexturing() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.ambientOcclusion;
	}

	public static boolean isAlphaTest() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.particles == 0 ? gameSettings2.fancyGraphics : gameSettings2.particles == 2;
	}

	/**
	 * A null array gives a string-table text; null elements are appended as "null" by
	 * StringBuilder, with the separator between items only.
	 */
	public static String joinObjects(Object[] ids) {
		if (ids == null) {
			return Strings3.strings[~0x3bdc & 0x1104];
		} else {
			StringBuilder buf = new StringBuilder(ids.length * 5);

			for (int i = 0; i < ids.length; ++i) {
				Object obj = ids[i];
				if (i > 0) {
					buf.append(Strings3.strings[0x399e & 0x33e]);
				}

				buf.append(obj);
			}

			return buf.toString();
		}
	}

	public static void loadRendererMode() {
		// Reset first so a missing or unreadable file clears any mode left from an earlier load;
		// any exception below is swallowed and leaves the value as it stands.
		configuredRenderMode = 0;
		ResourceManager resourceManager = getResourceSource();

		if (resourceManager != null) {
			try {
				NamespacedId modeLocation = new NamespacedId(StringTable5.strings[0x15ff & 0x41f6]);
				ResourceEntry resource = resourceManager.getResource(modeLocation);
				InputStream input = resource.getInputStream();

				if (input == null) {
					return;
				}

				// The properties are read and the stream is closed in finally before the value is
				// examined.
				Properties properties = new Properties();
				try {
					properties.load(input);
				} finally {
					input.close();
				}

				String modeString = properties.getProperty(StringTable5.strings[0x25ff & ~0x3e08]);
				if (modeString != null) {
					logInfo(StringTable5.strings[0x23fb & ~0x7a03] + modeString);
					// Lowercased before comparing with the string-table values; text matching none
					// of the three leaves the mode at 0.
					modeString = modeString.toLowerCase();

					if (modeString.equals(StringTable5.strings[0x25fb & ~0x6406])) {
						configuredRenderMode = 1;
					}

					if (modeString.equals(StringTable5.strings[0x11ff & ~0x7a05])) {
						configuredRenderMode = 2;
					}

					if (modeString.equals(StringTable5.strings[0x45ff & 0x9fb])) {
						configuredRenderMode = 3;
					}
				}
			} catch (Exception e) {
			}
		}
	}

	public static boolean isModernGl() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.chatMode == 2;
	}

	public static boolean isDynamicLights() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.menuBlurMode != 3;
	}

	public static Dimension getTargetDimension() {
		// Null desktop mode gives null; missing options give the desktop size.
		if (desktopMode == null) {
			return null;
		} else if (DisplayManager.settings == null) {
			return new Dimension(desktopMode.getWidth(), desktopMode.getHeight());
		} else {
			String resMode = DisplayManager.getSettings().selectedResource;

			// A special string-table value means the desktop size.
			if (resMode.equals(StringTable5.strings[0x1fe & 0x29fd])) {
				return new Dimension(desktopMode.getWidth(), desktopMode.getHeight());
			} else {
				String sizeSeparator = StringTable5.strings[0x11fd & 0x1fd];
				String[] sizeTokens = splitTokens(resMode, sizeSeparator);
				// Fewer than two tokens falls back to the desktop size; unparsable tokens become
				// -1, so text with two non-numeric parts yields -1 by -1, which
				// findModeForDimension turns into desktopMode.
				return sizeTokens.length < 2 ? new Dimension(desktopMode.getWidth(), desktopMode.getHeight()) : new Dimension(parseInt(sizeTokens[0], -1), parseInt(sizeTokens[1], -1));
			}
		}
	}

	public static boolean isSmoothing() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.showParticles;
	}

	/**
	 * Changes the priority of every thread in the caller's own group whose name starts with the
	 * given prefix; any Throwable is logged as a warning and the remaining threads are left as
	 * they were.
	 */
	private static void setThreadsPriority(String trdname, int trdpriority) {
		try {
			Thread thread = Thread.currentThread();
			ThreadGroup trdgroup = thread.getThreadGroup();

			if (trdgroup == null) {
				return;
			}

			// The array is more than twice the active count so threads started between counting
			// and enumerating still fit; unused slots stay null and are skipped.
			Thread[] threads = new Thread[(trdgroup.activeCount() + 10) * 2];
			// false limits the copy to this group, leaving subgroups out.
			trdgroup.enumerate(threads, false);

			for (int i = 0; i < threads.length; ++i) {
				Thread groupThread = threads[i];
				if (groupThread != null && groupThread.getName().startsWith(trdname)) {
					groupThread.setPriority(trdpriority);
				}
			}
		} catch (Throwable e) {
			logWarning(e.getClass().getName() + Strings3.strings[0x21ff & 0x1ed] + e.getMessage());
		}
	}

	public static String[] splitTokens(String str, String sep) {
		// Each character of sep is a delimiter and empty tokens are dropped, so "a,,b" with sep
		// "," gives [a, b] and an empty string gives an empty array.
		StringTokenizer tokenizer = new StringTokenizer(str, sep);
		List<String> list = new ArrayList<>();

		while (tokenizer.hasMoreTokens()) {
			list.add(tokenizer.nextToken());
		}

		return list.toArray(new String[0]);
	}

	public static boolean hasResource(ResourceManager resman, NamespacedId loc) {
		try {
			if (false) {
				throw (IOException) null;
			}
			return resman.getResource(loc) != null;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean isCompressed() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.fancyWater;
	}

	public static boolean isReflective() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.showOnlineStatus;
	}

	public static float clampFloat(float val, float min, float max) {
		return val < min ? min : val > max ? max : val;
	}

	public static int parseInt(String par, int par1) {
		try {
			// Trims first, so " 42 " gives 42; null or text like "4x" give the default.
			return par == null ? par1 : Integer.parseInt(par.trim());
		} catch (NumberFormatException e) {
			return par1;
		}
	}

	public static boolean isSceneActive() {
		return Formatter.customPackActive;
	}

	public static boolean isForcedLegacyMode() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();

		// Priority order: a nonzero cloudMode decides alone, then a set shader-pack flag while a
		// scene is active, then the mode read by loadRendererMode, then fancyGraphics; e.g.
		// cloudMode 0, no scene and mode 2 give true.
		if (gameSettings2.cloudMode != 0) {
			return gameSettings2.cloudMode == 2;
		} else if (isSceneActive() && !Formatter.shaderBlendFlagH.isUnset()) {
			return Formatter.shaderBlendFlagH.isEnabledValue();
		} else if (configuredRenderMode != 0) {
			return configuredRenderMode == 2;
		} else {
			return gameSettings2.fancyGraphics;
		}
	}

	public static boolean isEntityTransparency() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.entityTransparency;
	}

	public static InputStream openStream(ResourceManager manager, NamespacedId id) {
		ResourceEntry entry = manager.getResource(id);
		return entry == null ? null : entry.getInputStream();
	}

	public static ResourcePack[] getAllRenderables() {
		// Selected packs come first in list order and the current pack is appended last, the
		// reverse of the order getRenderable searches in.
		DownloadCache downloader = DisplayManager.game.getDownloadCache();
		List<ResourcePackEntry> selectedList = downloader.getSelectedEntries();
		List<ResourcePack> resourcePacksList = new ArrayList<>();

		for (ResourcePackEntry entry : selectedList) {
			resourcePacksList.add(entry.getPack());
		}

		if (downloader.getCurrentPack() != null) {
			resourcePacksList.add(downloader.getCurrentPack());
		}

		return resourcePacksList.toArray(new ResourcePack[0]);
	}

	public static boolean hasMultisample() {
		// True when guiScale is above 1 or the stored sample count is above 0.
		return getAdditionalSamples() > 1 || getSamples() > 0;
	}

	public static InputStream getGameStream(NamespacedId loc) {
		return openStream(getGame().getResourceManager(), loc);
	}

	public static int getAdditionalSamples() {
		return DisplayManager.getSettings().guiScale;
	}

	public static String[] getExtensions() {
		// The first call must happen with a current GL context; later calls return the stored
		// array.
		if (DisplayManager.extensions == null) {
			DisplayManager.extensions = queryExtensions();
		}

		return DisplayManager.extensions;
	}

	public static void drawLoadingText() {
		// Draws at x 2, y 2, prefixing the game's log prefix to a string-table text.
		String titleText = Minecraft.getLogPrefix() + StringTable5.strings[0x24d & 0x3205];
		game.fontRenderer.drawString(titleText, 2, 2, -2039584);
	}

	public static boolean isTextureCompressed() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.narratorEnabled;
	}

	public static boolean hasSamples() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.renderDistance > 0;
	}

	private static void initOnce() {
		// Does nothing until the display exists; once it has logged, later calls skip it.
		if (!glInitialized && Display.isCreated()) {
			glInitialized = true;
			logSystemInfo();
		}
	}

	public static boolean isCompatibilityMode() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.particles == 3;
	}

	public static Version getGlCapabilities() {
		// Parses the driver's version string first and falls back to the capability flags only
		// when that gives null; the result is cached.
		if (DisplayManager.glVersion == null) {
			String version = GL11.glGetString(7938);
			DisplayManager.glVersion = parseGlVersion(version, null);
			if (DisplayManager.glVersion == null) {
				DisplayManager.glVersion = detectGlVersion();
			}
		}

		return DisplayManager.glVersion;
	}

	public static Object[] appendElement(Object[] array, Object element) {
		if (array == null) {
			// Null throws NullPointerException with a string-table message; otherwise the copy
			// keeps the runtime component type, so appending to a String[] yields a String[] one
			// longer.
			throw new NullPointerException(StringTable5.strings[~0x3533 & 0x2335]);
		} else {
			int length = array.length;
			Object[] newArray = (Object[]) Array.newInstance(array.getClass().getComponentType(), length + 1);
			System.arraycopy(array, 0, newArray, 0, length);
			newArray[length] = element;

			return newArray;
		}
	}


	public static boolean isRenderTargets() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.showHealthNumbers;
	}

	public static double clampDouble(double val, double min, double max) {
		return val < min ? min : val > max ? max : val;
	}

	public static void logError(String s) {
		DisplayManager.logger.error(StringTable5.strings[~0x6a0a & 0x6bf5] + s);
	}

	public static boolean isSrgb() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.fancyTranslucency;
	}

	/**
	 * Dimension compares by width and height, so equal sizes from different modes collapse into
	 * one entry.
	 */
	private static Set<Dimension> collectDimensions(DisplayMode[] modes) {
		Set<Dimension> result = new HashSet<>();

		for (DisplayMode mode : modes) {
			result.add(new Dimension(mode.getWidth(), mode.getHeight()));
		}

		return result;
	}

	public static boolean isWindowed() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		// mipmapLevel 0 follows fancyGraphics, 1 gives false and every other level true.
		return gameSettings2.mipmapLevel == 0 ? gameSettings2.fancyGraphics : gameSettings2.mipmapLevel != 1;
	}

	public static String getRendererInfo() {
		// No download cache gives a string-table text; no packs gives the default pack's name;
		// otherwise names are joined in getAllRenderables order.
		DownloadCache er = game.getDownloadCache();
		if (er == null) {
			return Strings3.strings[0x262 & 0x6090];
		} else {
			ResourcePack[] rps = getAllRenderables();
			if (rps.length <= 0) {
				return getDefaultPack().getName5();
			} else {
				String[] ids = new String[rps.length];

				for (int ii = 0; ii < rps.length; ++ii) {
					ResourcePack rp = rps[ii];
					ids[ii] = rp.getName5();
				}

				return joinObjects(ids);
			}
		}
	}

	public static boolean inRange(int x, int min, int max) {
		// Both bounds are inclusive, so inRange(5, 5, 5) is true.
		return x >= min && x <= max;
	}

	public static boolean isInstancing() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.rain;
	}

	public static void detectProcessorCount() {
		DisplayManager.processorCount = Runtime.getRuntime().availableProcessors();
	}

	/**
	 * Needs a current GL context; it also stores the renderer, version and vendor strings and the
	 * two extension flags in public fields that other code reads later.
	 */
	private static void logSystemInfo() {
		logDebug(getTitle());
		logDebug(StringTable5.strings[~0x7c19 & 0x5e6] + System.getProperty(Strings3.strings[~0x4a22 & 0xadd]) + StringTable5.strings[0x9e7 & 0x21ef] + System.getProperty(Strings3.strings[0x60fb & ~0x7424]) + StringTable5.strings[0x51e9 & 0x9f8] + System.getProperty(StringTable5.strings[0x49e9 & 0x15e9]));
		logDebug(StringTable5.strings[0x57ea & 0x21fe] + System.getProperty(StringTable5.strings[~0x3a80 & 0x3bb]) + Strings3.strings[~0x2e41 & 0x2d5e] + System.getProperty(StringTable5.strings[0x1ef & ~0x3e04]));
		logDebug(StringTable5.strings[0x69ec & 0x15ec] + Sys.getVersion());
		glVersionString = GL11.glGetString(7938);
		glRenderer = GL11.glGetString(7937);
		glVendor = GL11.glGetString(7936);
		logDebug(StringTable5.strings[0x5ed & 0x4bed] + glRenderer + StringTable5.strings[~0x7e01 & 0x11ee] + glVersionString + Strings3.strings[~0x7661 & 0x151f] + glVendor);
		logDebug(StringTable5.strings[0x79ef & 0x5ef] + getGlVersionText());

		if (!GLContext.getCapabilities().OpenGL12) {
			logDebug(StringTable5.strings[0x11f0 & 0x21f8]);
		}

		DisplayManager.nvFogDistanceSupported = GLContext.getCapabilities().GL_NV_fog_distance;

		if (!DisplayManager.nvFogDistanceSupported) {
			logDebug(StringTable5.strings[~0x3e0a & 0x3f1]);
		}

		DisplayManager.occlusionQuerySupported = GLContext.getCapabilities().GL_ARB_occlusion_query;

		if (!DisplayManager.occlusionQuerySupported) {
			logDebug(StringTable5.strings[~0x6605 & 0x1f2]);
		}

		int maxTextureSize = TextureUtil2.maxTextureSize();
		// The maximum texture size comes from TextureUtil2 and is written twice around a
		// separator.
		logInfo(StringTable5.strings[0x5ff & ~0x2e0c] + maxTextureSize + Strings3.strings[0x7c57 & 0x153] + maxTextureSize);
	}

	public static boolean isTransparent() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.useVanillaTextures;
	}

	public static void recreateDisplay() {
		// The whole rebuild and the icon setup happen only when the sample count is above 0.
		int samples = getSamples();

		if (samples > 0) {
			DisplayMode displayMode = Display.getDisplayMode();
			logInfo(StringTable5.strings[0x23ff & 0x5ff] + samples);

			try {
				// The display is destroyed and created again because the sample count is part of
				// the pixel format chosen at creation; the previous mode is reapplied first.
				Display.destroy();
				Display.setDisplayMode(displayMode);
				Display.create((new PixelFormat()).withDepthBits(24).withSamples(samples));

				if (PlatformUtils.detectPlatform() == PlatformType.MAC) {
					Display.setResizable(false);
					Display.setResizable(true);
				}
			} catch (LWJGLException e) {
				// Falls back in steps: without samples but with 24 depth bits, then with the plain
				// default format; a failure of the last step is only printed.
				logWarning(StringTable5.strings[0x242 & ~0x3dee] + samples + Strings3.strings[~0x7784 & 0x2253]);
				e.printStackTrace();

				try {
					Display.setDisplayMode(displayMode);
					Display.create((new PixelFormat()).withDepthBits(24));

					if (PlatformUtils.detectPlatform() == PlatformType.MAC) {
						Display.setResizable(false);
						Display.setResizable(true);
					}
				} catch (LWJGLException e1) {
					e1.printStackTrace();

					try {
						Display.setDisplayMode(displayMode);
						Display.create();

						if (PlatformUtils.detectPlatform() == PlatformType.MAC) {
							Display.setResizable(false);
							Display.setResizable(true);
						}
					} catch (LWJGLException e2) {
						e2.printStackTrace();
					}
				}
			}

			// Icons are set only when both images are found in the default pack; either stream may
			// be null when closed, which closeQuietly accepts.
			if (!Minecraft.skipIcon && getDefaultPack() != null) {
				InputStream iconStream = null;
				InputStream icon2Stream = null;

				try {
					iconStream = getDefaultPack().findFileResource(new NamespacedId(StringTable5.strings[0x2221 & 0xe4d]));
					icon2Stream = getDefaultPack().findFileResource(new NamespacedId(StringTable5.strings[0xa2b & 0x2202]));
					if (iconStream != null && icon2Stream != null) {
						Display.setIcon(new ByteBuffer[] { readIconBuffer(iconStream), readIconBuffer(icon2Stream) });
					}
				} catch (IOException e) {
					logWarning(StringTable5.strings[0x6203 & ~0x7df4] + e.getClass().getName() + Strings3.strings[~0x3212 & 0x1ef] + e.getMessage());
				} finally {
					IOUtils.closeQuietly(iconStream);
					IOUtils.closeQuietly(icon2Stream);
				}
			}
		}
	}

	public static String readTextWithEncoding(InputStream in, String encoding) throws IOException {
		// Appends a string-table separator after every line including the last, so two lines give
		// line, separator, line, separator.
		InputStreamReader isr = new InputStreamReader(in, encoding);
		BufferedReader br = new BufferedReader(isr);
		StringBuilder sb = new StringBuilder();

		String line;
		while ((line = br.readLine()) != null) {
			sb.append(line);
			sb.append(Strings3.strings[0x36f & 0x443f]);
		}

		return sb.toString();
	}

	public static boolean isMultisampled() {
		return getSamples() > 0;
	}

	public static RenderHelper2 getRenderer() {
		return getGame().renderHelper;
	}

	public static boolean isFullscreenMode() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();

		return gameSettings2.chatMode == 1;
	}

	public static boolean isMainRenderable(NamespacedId location) {
		ResourcePack re = getRenderable(location);
		return re == getDefaultPack();
	}

	public static String nullToEmpty(String str) {
		return str == null ? Strings3.strings[~0x2f1b & 0x2110] : str;
	}

	public static boolean isWriteEnabled() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.showBossHealth;
	}

	public static byte[] readAllBytes(InputStream input) throws IOException {
		// Reads in 1024-byte chunks until read returns -1 and closes the input once the end is
		// reached; an empty stream gives an empty array.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] data = new byte[1024];

		int bytesRead;
		while ((bytesRead = input.read(data)) >= 0) {
			buffer.write(data, 0, bytesRead);
		}

		input.close();

		return buffer.toByteArray();
	}

	public static boolean isNotSoftware() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.weatherEffects != 2;
	}

	public static void resizeViewport() {
		// The game renderer is always resized; the world renderer only when it exists.
		game.getGameRenderer().setRenderSize(game.displayWidth, game.displayHeight);
		if (game.worldRenderer != null) {
			game.worldRenderer.resize(game.displayWidth, game.displayHeight);
		}
	}

	public static void sleepQuietly(long time) {
		try {
			// An interrupt is printed and the method returns early, with no rethrow.
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static boolean hasNvFogDistance() {
		return nvFogDistanceSupported;
	}

	public static boolean isAutoScale() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.cinematicMode;
	}

	public static boolean isNotOldGl() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.renderPasses != 3;
	}

	public static boolean isSingleCore() {
		// A count of 0, as before detectProcessorCount runs, also counts as single core.
		return getProcessorCount() <= 1;
	}

	protected static String getGlVersionText() {
		// Joins major, minor and patch with string-table separators.
		Version version = getGlCapabilities();
		return version.getMajor() + Strings3.strings[0x7048 & 0xcd1] + version.getMinor() + Strings3.strings[~0x39a5 & 0x3040] + version.getPatch();
	}

	public static int clampInt(int val, int min, int max) {
		return val < min ? min : val > max ? max : val;
	}

	public static MapResourcePack getDefaultPack() {
		// Looked up lazily because the download cache may not exist yet; the cast assumes the
		// default pack is a MapResourcePack.
		if (mainScreen == null) {
			DownloadCache downloader = Minecraft.getInstance().getDownloadCache();
			if (downloader != null) {
				mainScreen = (MapResourcePack) downloader.defaultPack;
			}
		}

		return mainScreen;
	}

	// Converts ARGB image pixels into RGBA bytes for the window icon
	private static ByteBuffer readIconBuffer(InputStream stream) throws IOException {
		BufferedImage image = ImageIO.read(stream);
		// getRGB returns packed ARGB ints row by row, one per pixel.
		int[] rgb = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
		ByteBuffer buffer = ByteBuffer.allocate(4 * rgb.length);

		for (int pixel : rgb) {
			// Moves alpha from the top byte to the bottom, e.g. 0xFF102030 becomes 0x102030FF; the
			// buffer is big-endian by default, so the bytes come out as red, green, blue, alpha.
			buffer.putInt(pixel << 8 | pixel >> 24 & 0xff);
		}

		// Flipping sets the limit to the written size and the position to 0 so Display.setIcon
		// reads the whole image.
		buffer.flip();
		return buffer;
	}

	public static boolean isShadowModeLow() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.shadowMode == 1;
	}

	public static Version getGlslVersion() {
		// Cached like the GL version; a string that is missing or does not parse gives 1.10.
		if (shaderVersion == null) {
			String version = GL11.glGetString(35724);
			shaderVersion = parseGlVersion(version, null);
			if (shaderVersion == null) {
				shaderVersion = new Version(1, 10);
			}
		}

		return shaderVersion;
	}

	public static void setSettings(GameOptions2 set) {
		// Only the first call takes effect, capturing the desktop mode and processor count at the
		// same time.
		if (DisplayManager.settings == null) {
			DisplayManager.settings = set;
			DisplayManager.desktopMode = Display.getDesktopDisplayMode();
			detectProcessorCount();
		}
	}

	public static boolean isFontSmoothing() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		// Blocked while a scene pack is active unless the Formatter blur flag is on; then
		// attackIndicator 0 follows fancyGraphics, 2 gives true and other values false.
		return (!isSceneActive() || Formatter.isBlurEnabled()) && (gameSettings2.attackIndicator == 0 ? gameSettings2.fancyGraphics : gameSettings2.attackIndicator == 2);
	}

	public static boolean isForcedCoreMode() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();

		// Same priority order as isForcedLegacyMode, testing 3 instead of 2; when none of the
		// sources is set the result is false instead of fancyGraphics.
		if (gameSettings2.cloudMode != 0) {
			return gameSettings2.cloudMode == 3;
		} else if (isSceneActive() && !Formatter.shaderBlendFlagH.isUnset()) {
			return Formatter.shaderBlendFlagH.isAlternateValue();
		} else {
			return configuredRenderMode != 0 && configuredRenderMode == 3;
		}
	}

	public static ResourceManager getResourceSource() {
		return DisplayManager.getGame().getResourceManager();
	}

	public static boolean isNvFogEnabled() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return hasNvFogDistance() && gameSettings2.shadowMode == 2;
	}

	public static boolean isNotDisabled() {
		GameOptions2 gameSettings2 = DisplayManager.getSettings();
		return gameSettings2.menuBlurMode != 3;
	}

	/**
	 * Returns defaultVersion for null text, text the string-table pattern does not match, or any
	 * exception while parsing; groups 1 and 2 are required numbers, group 4 is an optional release
	 * number that defaults to 0, and group 5 is kept as extra text.
	 */
	public static Version parseGlVersion(String versionString, Version defaultVersion) {
		try {
			if (versionString == null) {
				return defaultVersion;
			}

			Pattern pattern = Pattern.compile(StringTable5.strings[0x61f4 & 0x19f4]);
			Matcher matcher = pattern.matcher(versionString);

			if (!matcher.matches()) {
				return defaultVersion;
			}

			int major = Integer.parseInt(matcher.group(1));
			int minor = Integer.parseInt(matcher.group(2));

			int release = 0;
			if (matcher.group(4) != null) {
				release = Integer.parseInt(matcher.group(4));
			}

			String extra = matcher.group(5);
			return new Version(major, minor, release, extra);
		} catch (Exception e) {
			e.printStackTrace();
			return defaultVersion;
		}
	}

	public static ReloadableResourceManager getResourceManager() {
		return DisplayManager.getGame().getResourceManager();
	}

	public static boolean hasResource(NamespacedId loc) {
		return hasResource(getResourceManager(), loc);
	}

	public static String arrayToString(Object[] arr) {
		// Null gives an empty string instead of the "null" text Arrays.toString would return.
		return arr == null ? "" : Arrays.toString(arr);
	}

	// A pack other than the default can hold files under the alternate path.
	public static boolean isAlternatePathEnabled() {
		return getAllRenderables().length > 0;
	}

	// The particle manager adds firework sparks (its FilteredParticles) while Firework Particles is on.
	public static boolean isAntialiased() {
		return isAnimatedFireworks();
	}

	// Dynamic lights: 1 fast, 2 fancy, 3 off.
	public static boolean isLightUpdateThrottled() {
		return DisplayManager.getSettings().menuBlurMode == 1;
	}

	public static boolean isFullWaterLight() {
		return DisplayManager.getSettings().menuBlurMode == 2;
	}

	public static boolean isViewEntityLightEnabled() {
		return !isSceneActive();
	}

	public static boolean isShaders() {
		return Formatter.shadersEnabled;
	}

	public static Minecraft getInstance() {
		return getGame();
	}

	public static Minecraft getMinecraftInstance() {
		return getGame();
	}

	public static Minecraft getScreenManager() {
		return getGame();
	}

	public static TileMap getTextureMap() {
		return getGame().getTileMap();
	}

	/**
	 * Antialiasing, anisotropic filtering and fast render are refused while shaders are on (their
	 * messages say so).
	 */
	public static boolean isFeatureLocked() {
		return isShaders();
	}

	public static boolean isCoreProfile() {
		return isForcedCoreMode();
	}

	// Potion Particles is kept in entityShadows (saved under its key); Entity Shadows is showAdvancements.
	public static boolean isAnimatedSpell() {
		return getSettings().entityShadows;
	}

	public static boolean isAnimatedExplosion() {
		return isStencilEnabled();
	}

	public static boolean isAnimatedSmoke() {
		return isCompressed();
	}

	public static boolean isAnimatedPortal() {
		return isVerticalSync2();
	}

	public static boolean isAnimatedFlame() {
		return isAccelerated();
	}

	public static boolean isAnimatedRedstone() {
		return isCullFaceEnabled();
	}

	// Firework Particles is kept in entityTransparency (saved under its key).
	public static boolean isAnimatedFireworks() {
		return isEntityTransparency();
	}

	public static boolean isVoidParticles() {
		return isInstancing();
	}

	public static boolean isWaterParticles() {
		return isBlockDamageShown();
	}

	public static boolean isDrippingWaterLava() {
		return isBlendEnabled();
	}

	public static boolean isStoneEnabled() {
		return getSettings().animatedTextures;
	}

	public static boolean isOtherEnabled() {
		return getSettings().animatedTextures;
	}

	public static boolean isUnitEnabled() {
		return getSettings().animatedTextures;
	}

	public static boolean isSkyEnabled() {
		return getSettings().showSubtitles;
	}

	public static boolean isSunMoonEnabled() {
		return getSettings().viewBobbing;
	}

	public static boolean isStarsEnabled() {
		return getSettings().showParticles;
	}

	public static boolean isSunTexture() {
		return isSunMoonEnabled() && (!isSceneActive() || Formatter.shadersEnabled);
	}

	public static boolean isMoonTexture() {
		return isSunTexture();
	}

	public static boolean isFogOff() {
		return getSettings().shadowMode == 3;
	}

	public static boolean isFancy() {
		return getSettings().fancyGraphics;
	}

	public static boolean isFancyGraphics() {
		return getSettings().fancyGraphics;
	}

	public static boolean isFancySupported() {
		return hasNvFogDistance();
	}

	public static boolean isTreesFancy() {
		return getSettings().fancyLeaves;
	}

	public static boolean isDroppedItemsFancy() {
		return getSettings().fancyGraphics;
	}

	public static boolean isCloudsFancy() {
		return getSettings().fancyClouds;
	}

	/** Clouds Off (the cloud quality's last step) and renderClouds:false both leave the cloud mode at 0. */
	public static boolean isCloudsOff() {
		return getSettings().cloudMode == 0;
	}

	public static boolean isFastRender() {
		return getSettings().fastRender;
	}

	public static boolean isAntialiasing() {
		return getSettings().antialiasing > 0;
	}

	public static boolean isMultiTexture() {
		return isSceneActive() && Formatter.multiTextureEnabled;
	}

	public static boolean isConnectedTextures() {
		return getSettings().perspective != 3;
	}

	public static boolean isConnectedEnabled() {
		return isConnectedTextures();
	}

	public static boolean isSpawnRuleOverlay() {
		return getSettings().showDebugInfo;
	}

	public static int getNetStatsMode() {
		return getSettings().showNetStats ? 1 : 0;
	}

	public static int getUpdatesPerFrame() {
		return getSettings().fastRender ? 2 : 1;
	}

	public static int getDefaultRenderDistance() {
		// 1000000000 bytes or more of maximum heap gives 12, less gives 8; with no heap limit the
		// JVM reports Long.MAX_VALUE, which gives 12.
		return Runtime.getRuntime().maxMemory() >= 1000000000L ? 12 : 8;
	}

	public static void updateDynamicLights() {
		// When dynamic lights are off, every tracker is cleared from the world renderer.
		if (!isDynamicLights()) {
			LightTrackerRegistry.clearAll(getGame().worldRenderer);
		}
	}

	/** Fast render toggled: the framebuffer it leaves out is made (or dropped) at the window's size. */
	public static void onNarratorToggled() {
		Minecraft mc = Minecraft.getInstance();
		mc.getFramebuffer().resize(mc.displayWidth, mc.displayHeight);
		mc.gameRenderer.onResize(mc.displayWidth, mc.displayHeight);
	}

	public static String getVersionDebug() {
		// Appends the selected theme after a space only while a scene pack is active.
		return getGlCapabilities() + (isSceneActive() ? " " + Formatter.selectedTheme : "");
	}

	public static String[] getResourceNames() {
		ResourcePack[] packs = getAllRenderables();
		String[] names = new String[packs.length];
		for (int i = 0; i < packs.length; ++i) {
			names[i] = packs[i].getName5();
		}
		return names;
	}

	public static MapResourcePack getDefaultResourcePack() {
		return getDefaultPack();
	}

	public static InputStream openGameStream(NamespacedId location) throws IOException {
		return getGameStream(location);
	}

	public static ModelVariant findRenderable(NamespacedId location) {
		// Looks up the location under the "normal" variant key.
		return getRenderContext().getVariant(new VariantKey(location, "normal"));
	}

	public static ModelVariant getDefaultResource() {
		return getRenderContext().getDefaultVariant();
	}

	public static void showMessage(String title, String message) {
		postMessage(title, message);
	}
}
