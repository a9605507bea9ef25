package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class TextTable
{
	public static String[] entries = new String[528], strings = entries;

	static
	{
		entries[12] = "Failed to load shader: ";
		entries[21] = "camera";
		entries[23] = "culling";
		entries[244] = "lightMap";
		entries[245] = "shaders/post/creeper.json";
		entries[246] = "shaders/post/spider.json";
		entries[247] = "shaders/post/invert.json";
		entries[248] = "pick";
		entries[249] = "lightTex";
		entries[250] = "mouse";
		entries[251] = "gameRenderer";
		entries[252] = "gui";
		entries[253] = "Rendering screen";
		entries[254] = "Screen render details";
		entries[255] = "Screen name";
		entries[256] = "Mouse location";
		entries[257] = "Screen size";
		entries[258] = "level";
		entries[259] = "frustum";
		entries[260] = "sky";
		entries[261] = "prepareterrain";
		entries[262] = "terrain_setup";
		entries[263] = "updatechunks";
		entries[264] = "terrain";
		entries[265] = "destroyProgress";
		entries[266] = "litParticles";
		entries[267] = "particles";
		entries[268] = "translucent";
		entries[269] = "aboveClouds";
		entries[270] = "hand";
		entries[271] = "ambient.weather.rain";
		entries[272] = "OpenGL Error: %d (%s)";
		entries[273] = "shaders/post/fxaa_of_";
		entries[274] = "x.json";
		entries[275] = "textures/environment/rain.png";
		entries[276] = "textures/environment/snow.png";
		entries[277] = "shaders/post/notch.json";
		entries[278] = "shaders/post/fxaa.json";
		entries[279] = "shaders/post/art.json";
		entries[280] = "shaders/post/bumpy.json";
		entries[281] = "shaders/post/blobs2.json";
		entries[282] = "shaders/post/pencil.json";
		entries[283] = "shaders/post/color_convolve.json";
		entries[284] = "shaders/post/deconverge.json";
		entries[285] = "shaders/post/flip.json";
		entries[286] = "shaders/post/ntsc.json";
		entries[287] = "shaders/post/outline.json";
		entries[288] = "shaders/post/phosphor.json";
		entries[289] = "shaders/post/scan_pincushion.json";
		entries[290] = "shaders/post/sobel.json";
		entries[291] = "shaders/post/bits.json";
		entries[292] = "shaders/post/desaturate.json";
		entries[293] = "shaders/post/green.json";
		entries[294] = "shaders/post/blur.json";
		entries[295] = "shaders/post/wobble.json";
		entries[296] = "shaders/post/blobs.json";
		entries[297] = "shaders/post/antialias.json";
		entries[527] = "Saddle";
	}
}
