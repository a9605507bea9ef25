package unnamed;

/**
 * Holds the program's literal strings in one table indexed by position. The table is filled once,
 * when the class is first initialized.
 */
public class StringTable 
{
	/**
	 * Callers can reach a string only by its position in this array. Inserting or removing an
	 * entry shifts every later index and silently changes the text those callers get. Replace an
	 * entry in place, or enlarge the array and add at the end. Neither the field nor the array is
	 * read-only, so any code can swap the table or overwrite an element.
	 */
	public static String[] strings;
	
	/**
	 * Runs once per class loader, on first use of the class. All 1024 assignments finish before
	 * the field is visible to other threads.
	 */
	static 
	{
		// The length must equal the number of slots filled below, 0 through 1023, which is 1024.
		// Writing slot 1024 or beyond throws ArrayIndexOutOfBoundsException during static
		// initialization. That shows up as ExceptionInInitializerError on first use of the class
		// and as NoClassDefFoundError on every later use. A slot that is never assigned stays
		// null.
		String[] strings0 = new String[1024];
		strings0[0] = "gcolor";
		strings0[1] = "tex";
		strings0[2] = "heldItemId";
		strings0[3] = "heldBlockLightValue";
		strings0[4] = "fogMode";
		strings0[5] = "fogColor";
		strings0[6] = "skyColor";
		strings0[7] = "worldTime";
		strings0[8] = "worldDay";
		strings0[9] = "moonPhase";
		strings0[10] = "frameCounter";
		strings0[11] = "frameTime";
		strings0[12] = "frameTimeCounter";
		strings0[13] = "sunAngle";
		strings0[14] = "shadowAngle";
		strings0[15] = "rainStrength";
		strings0[16] = "aspectRatio";
		strings0[17] = "viewWidth";
		strings0[18] = "viewHeight";
		strings0[19] = "near";
		strings0[20] = "sunPosition";
		strings0[21] = "moonPosition";
		strings0[22] = "shadowLightPosition";
		strings0[23] = "upPosition";
		strings0[24] = "previousCameraPosition";
		strings0[25] = "cameraPosition";
		strings0[26] = "gbufferModelView";
		strings0[27] = "gbufferModelViewInverse";
		strings0[28] = "gbufferPreviousProjection";
		strings0[29] = "gbufferProjection";
		strings0[30] = "gbufferProjectionInverse";
		strings0[31] = "gbufferPreviousModelView";
		strings0[32] = "shadowProjection";
		strings0[33] = "shadowProjectionInverse";
		strings0[34] = "shadowModelView";
		strings0[35] = "shadowModelViewInverse";
		strings0[36] = "wetness";
		strings0[37] = "eyeAltitude";
		strings0[38] = "eyeBrightness";
		strings0[39] = "eyeBrightnessSmooth";
		strings0[40] = "terrainTextureSize";
		strings0[41] = "terrainIconSize";
		strings0[42] = "isEyeInWater";
		strings0[43] = "nightVision";
		strings0[44] = "screenBrightness";
		strings0[45] = "hideGUI";
		strings0[46] = "centerDepthSmooth";
		strings0[47] = "atlasSize";
		strings0[48] = "/mc_Entity_x.txt";
		// Takes one %s argument.
		strings0[49] = "Unknown block name %s";
		// Ends in \n rather than %n, so the line break is a line feed on every platform.
		strings0[50] = "unmatched %s\n";
		strings0[51] = "Error parsing mc_Entity_x.txt";
		strings0[52] = "Shaders.uninit pre";
		strings0[53] = "del programRef";
		strings0[54] = "del dfb";
		strings0[55] = "del sfb";
		strings0[56] = "del dfbDepthTextures";
		strings0[57] = "del dfbTextures";
		strings0[58] = "del shadow depth";
		strings0[59] = "del shadow color";
		strings0[60] = "Uninit";
		strings0[61] = "Shaders.uninit";
		strings0[62] = "FT d";
		strings0[63] = "FT c";
		strings0[64] = "FT ca";
		strings0[65] = "[Shaders] Error: Failed framebuffer incomplete formats";
		strings0[66] = "complete";
		strings0[67] = "[Shaders] Error: Failed creating framebuffer! (Status ";
		strings0[68] = "Framebuffer created.";
		strings0[69] = "FT sd";
		strings0[70] = "FT sc";
		strings0[71] = "[Shaders] Error: Failed creating shadow framebuffer! (Status ";
		strings0[72] = "Shadow framebuffer created.";
		strings0[73] = "pre beginRender";
		strings0[74] = "init";
		strings0[75] = "Function is not supported";
		strings0[76] = "[Shaders] Error: ";
		strings0[77] = "beginRender";
		strings0[78] = "end beginRender";
		strings0[79] = "end beginRenderPass";
		strings0[80] = "beginRenderPass";
		strings0[81] = "shadow clear pre";
		strings0[82] = "clear pre";
		strings0[83] = "setCamera";
		strings0[84] = "preCelestialRotate";
		strings0[85] = "postCelestialRotate";
		strings0[86] = "pre-renderCompositeFinal";
		strings0[87] = "pre-composite";
		strings0[88] = "pre-final";
		strings0[89] = "renderCompositeFinal";
		strings0[90] = "shadow endRender";
		strings0[91] = "endRender end";
		strings0[92] = "beginUpdateChunks1";
		strings0[93] = "beginUpdateChunks2";
		strings0[94] = "endUpdateChunks1";
		strings0[95] = "endUpdateChunks2";
		strings0[96] = "shouldRenderClouds";
		strings0[97] = "beginBlockEntities";
		strings0[98] = "nextBlockEntity";
		strings0[99] = "endBlockEntities";
		strings0[100] = "pre copy depth";
		strings0[101] = "copy depth";
		strings0[102] = "beginHand";
		strings0[103] = "pre endHand";
		strings0[104] = "endHand";
		// This prefix and the suffix in the next slot wrap a name, so "/shaders/lang/" + "en_US" +
		// ".lang" gives a full path.
		strings0[105] = "/shaders/lang/";
		strings0[106] = ".lang";
		strings0[107] = "entityColor";
		strings0[108] = "entityId";
		strings0[109] = "blockEntityId";
		strings0[110] = "gbuffers_basic";
		strings0[111] = "gbuffers_textured";
		strings0[112] = "gbuffers_textured_lit";
		strings0[113] = "gbuffers_skybasic";
		strings0[114] = "gbuffers_skytextured";
		strings0[115] = "gbuffers_clouds";
		strings0[116] = "gbuffers_terrain";
		strings0[117] = "gbuffers_terrain_solid";
		strings0[118] = "gbuffers_terrain_cutout_mip";
		strings0[119] = "gbuffers_terrain_cutout";
		strings0[120] = "gbuffers_damagedblock";
		strings0[121] = "gbuffers_water";
		strings0[122] = "gbuffers_block";
		strings0[123] = "gbuffers_beaconbeam";
		strings0[124] = "gbuffers_item";
		strings0[125] = "gbuffers_entities";
		strings0[126] = "gbuffers_armor_glint";
		strings0[127] = "gbuffers_spidereyes";
		strings0[128] = "gbuffers_hand";
		strings0[129] = "gbuffers_weather";
		strings0[130] = "composite1";
		strings0[131] = "composite2";
		strings0[132] = "composite3";
		strings0[133] = "composite4";
		strings0[134] = "composite5";
		strings0[135] = "composite6";
		strings0[136] = "composite7";
		strings0[137] = "shadow_solid";
		strings0[138] = "shadow_cutout";
		strings0[139] = "Nearest";
		strings0[140] = "Nearest-Nearest";
		strings0[141] = "Nearest-Linear";
		strings0[142] = "Linear";
		strings0[143] = "(internal)";
		strings0[144] = "shaderscp";
		strings0[145] = "shaderscp.txt";
		strings0[146] = "dynamicHandLight";
		strings0[147] = "shadowTranslucent";
		strings0[148] = "underwaterOverlay";
		strings0[149] = "sun";
		strings0[150] = "moon";
		strings0[151] = "vignette";
		strings0[152] = "backFace.solid";
		strings0[153] = "backFace.cutout";
		strings0[154] = "backFace.cutoutMipped";
		strings0[155] = "backFace.translucent";
		strings0[156] = "gbuffers";
		strings0[157] = "shaders.debug.save";
		// Matches a line like "const int gcolorFormat = RGBA8;", with group 1 "gcolor" and group 2
		// "RGBA8". Group 2 uses *, so an empty value before the semicolon also matches and yields
		// "". The trailing .* lets a comment follow the semicolon.
		strings0[158] = "[ \t]*const[ \t]*int[ \t]*(\\w+)Format[ \t]*=[ \t]*([RGBA0123456789FUI_SNORM]*)[ \t]*;.*";
		// Only the literal false matches here. "Clear = true" or any other value leaves the line
		// unmatched rather than producing a different capture.
		strings0[159] = "[ \t]*const[ \t]*bool[ \t]*(\\w+)Clear[ \t]*=[ \t]*false[ \t]*;.*";
		// Only the literal true matches here. Any other value leaves the line unmatched.
		strings0[160] = "[ \t]*const[ \t]*bool[ \t]*(\\w+)MipmapEnabled[ \t]*=[ \t]*true[ \t]*;.*";
		// Every name from here through R11F_G11F_B10F uses only characters from the value class in
		// the Format pattern. A name containing any other letter, such as an E, could never be
		// captured by that pattern.
		strings0[161] = "R8";
		strings0[162] = "RG8";
		strings0[163] = "RGB8";
		strings0[164] = "RGBA8";
		strings0[165] = "R8_SNORM";
		strings0[166] = "RG8_SNORM";
		strings0[167] = "RGB8_SNORM";
		strings0[168] = "RGBA8_SNORM";
		strings0[169] = "R16";
		strings0[170] = "RG16";
		strings0[171] = "RGB16";
		strings0[172] = "RGBA16";
		strings0[173] = "R16_SNORM";
		strings0[174] = "RG16_SNORM";
		strings0[175] = "RGB16_SNORM";
		strings0[176] = "RGBA16_SNORM";
		strings0[177] = "R32F";
		strings0[178] = "RG32F";
		strings0[179] = "RGB32F";
		strings0[180] = "RGBA32F";
		strings0[181] = "R32I";
		strings0[182] = "RG32I";
		strings0[183] = "RGB32I";
		strings0[184] = "RGBA32I";
		strings0[185] = "R32UI";
		strings0[186] = "RG32UI";
		strings0[187] = "RGB32UI";
		strings0[188] = "RGBA32UI";
		strings0[189] = "R3_G3_B2";
		strings0[190] = "RGB5_A1";
		strings0[191] = "RGB10_A2";
		strings0[192] = "R11F_G11F_B10F";
		strings0[193] = "\\s*([\\w:]+)\\s*=\\s*([-]?\\d+)\\s*";
		strings0[194] = "item.brewingStand.name";
		strings0[195] = "has_bottle_0";
		strings0[196] = "has_bottle_1";
		strings0[197] = "has_bottle_2";
		strings0[198] = "~~ERROR~~ ";
		strings0[199] = "[CHAT] ";
		strings0[200] = "(null)";
		// The literal § must survive the source file's encoding. Compiling with a charset that
		// lacks this character, or reads its bytes differently, corrupts this entry and the other
		// §-prefixed ones.
		strings0[201] = "§c-";
		strings0[202] = "commands.generic.num.tooSmall";
		strings0[203] = "commands.generic.num.tooBig";
		// Matches "foo:bar = -12" with group 1 "foo:bar" and group 2 "-12". The name may hold
		// letters, digits, underscores and colons. The value must be a whole number with an
		// optional leading minus, so "+5" and "1.5" do not fit.
		strings0[204] = "commands.generic.double.tooSmall";
		strings0[205] = "commands.generic.double.tooBig";
		strings0[206] = "commands.generic.boolean.invalid";
		strings0[207] = "You must specify which player you wish to perform this action on.";
		strings0[208] = "commands.generic.entity.invalidUuid";
		strings0[209] = "commands.give.item.notFound";
		strings0[210] = "commands.give.block.notFound";
		// The OS tokens are all lowercase, so a case-sensitive comparison finds them only in
		// lowercased text.
		strings0[211] = "win";
		strings0[212] = "mac";
		strings0[213] = "solaris";
		strings0[214] = "sunos";
		strings0[215] = "linux";
		strings0[216] = "unix";
		strings0[217] = "Error executing task";
		strings0[218] = "General Settings";
		strings0[219] = "Pause Menu Watermark";
		strings0[220] = "Inventory Watermark";
		strings0[221] = "Left hand mode";
		strings0[222] = "Minimal View Bobbing";
		strings0[223] = "Mouse bind fix";
		strings0[224] = "Mouse delay fix";
		strings0[225] = "Hit delay fix";
		strings0[226] = "Show less on Debug (F3)";
		strings0[227] = "Show smooth FPS Counter";
		strings0[228] = "Hide modules on Tab";
		strings0[229] = "Borderless Fullscreen";
		strings0[230] = "Modern Keybind Handling";
		strings0[231] = "Inventory Options";
		strings0[232] = "Inventory Mode";
		strings0[233] = "Center";
		strings0[234] = "Transparent Background";
		strings0[235] = "Blur Background";
		strings0[236] = "Blur Radius";
		strings0[237] = "Blur Animation Speed";
		strings0[238] = "Performance Options";
		strings0[239] = "Lazy Chunk Loading";
		strings0[240] = "Off (Vanilla)";
		strings0[241] = "Lowest";
		strings0[242] = "Low";
		strings0[243] = "Medium";
		strings0[244] = "High";
		strings0[245] = "Highest";
		strings0[246] = "FPS limit on inactive";
		strings0[247] = "FPS limit in Main Menu";
		strings0[248] = "Show enchant glint";
		strings0[249] = "Digging particles";
		strings0[250] = "Show achievements";
		strings0[251] = "Show hurt camera";
		strings0[252] = "Show fire on players";
		strings0[253] = "Show fire on hud";
		strings0[254] = "Show arrows on players";
		strings0[255] = "Show arrows on ground";
		strings0[256] = "Show end portals";
		strings0[257] = "Show item frames";
		strings0[258] = "Render foliage";
		strings0[259] = "Asynchronous screenshot";
		strings0[260] = "Fast world loading";
		strings0[261] = "Show downloading terrain screen";
		strings0[262] = "Optimized players updating";
		strings0[263] = "String Width Caching";
		strings0[264] = "Render void fog and barrier particles";
		strings0[265] = "Optimized void fog and barrier particles";
		strings0[266] = "Particle limit";
		strings0[267] = "Experimental Performance Options";
		strings0[268] = "HUD Caching";
		strings0[269] = "Framelimit in HUD Caching";
		strings0[270] = "User Interface";
		strings0[271] = "Main menu particles";
		strings0[272] = "Modern background";
		strings0[273] = "Modern selection box";
		strings0[274] = "Modern scroll bar";
		strings0[275] = "Show GUI overlay";
		strings0[276] = "UI Color";
		strings0[277] = "Button type";
		strings0[278] = "Vanilla (Default)";
		strings0[279] = "Modern 1";
		strings0[280] = "Modern 2";
		strings0[281] = "Button Color";
		strings0[282] = "Modern button font";
		strings0[283] = "Other";
		strings0[284] = "Anti Cheat";
		strings0[285] = "Shader Options";
		strings0[286] = "of.options.shaderOptionsTitle";
		// Holds a § as well, so it depends on the same source encoding.
		strings0[287] = "§8";
		strings0[288] = "of.general.id";
		strings0[289] = "of.general.from";
		strings0[290] = "of.general.ambiguous";
		// Holds a backslash, a dot and a space. Read as a regex, it matches a period followed by a
		// space, and the backslash keeps the dot from matching any character.
		strings0[291] = "\\. ";
		strings0[292] = "MOVE_UP";
		strings0[293] = "MOVE_DOWN";
		strings0[294] = "MOVE_BACK";
		strings0[295] = "lower";
		strings0[296] = "UPPER";
		strings0[297] = "LOWER";
		strings0[298] = "keepInventory";
		strings0[299] = "commandBlockOutput";
		strings0[300] = "naturalRegeneration";
		strings0[301] = "3";
		strings0[302] = "Couldn't load layered image";
		strings0[303] = "FULL";
		strings0[304] = "options.chat.visibility.full";
		strings0[305] = "SYSTEM";
		strings0[306] = "options.chat.visibility.system";
		strings0[307] = "HIDDEN";
		strings0[308] = "options.chat.visibility.hidden";
		strings0[309] = "INTEGER";
		strings0[310] = "integer";
		strings0[311] = "HEARTS";
		strings0[312] = "hearts";
		strings0[313] = "Fetching addPacket for removed entity";
		strings0[314] = "Don't know how to add ";
		strings0[315] = "map_is_scaling";
		strings0[316] = " found, only 0/90/180/270 allowed";
		strings0[317] = "uv";
		strings0[318] = "Expected 4 uv values, found: ";
		strings0[319] = "uv[";
		strings0[320] = "Can't find id of packet: ";
		strings0[321] = "Repair";
		strings0[322] = "textures/entity/slime/magmacube.png";
		strings0[323] = "org.newdawn.slick.pngloader";
		strings0[324] = "textures/entity/creeper/creeper_armor.png";
		// An entry ending in a dot is a prefix to be joined with a further name. The same key
		// without the dot sits next to it as a separate string.
		strings0[325] = "stat.craftItem.";
		strings0[326] = "stat.craftItem";
		strings0[327] = "stat.mineBlock.";
		strings0[328] = "stat.mineBlock";
		strings0[329] = "stat.useItem.";
		strings0[330] = "stat.useItem";
		strings0[331] = "stat.breakItem.";
		strings0[332] = "stat.breakItem";
		strings0[333] = "stat.killEntity.";
		strings0[334] = "stat.entityKill";
		strings0[335] = "stat.entityKilledBy.";
		strings0[336] = "stat.leaveGame";
		strings0[337] = "stat.playOneMinute";
		strings0[338] = "stat.timeSinceDeath";
		strings0[339] = "stat.walkOneCm";
		strings0[340] = "stat.crouchOneCm";
		strings0[341] = "stat.sprintOneCm";
		strings0[342] = "stat.swimOneCm";
		strings0[343] = "stat.fallOneCm";
		strings0[344] = "stat.climbOneCm";
		strings0[345] = "stat.flyOneCm";
		strings0[346] = "stat.diveOneCm";
		strings0[347] = "stat.minecartOneCm";
		strings0[348] = "stat.boatOneCm";
		strings0[349] = "stat.pigOneCm";
		strings0[350] = "stat.horseOneCm";
		strings0[351] = "stat.jump";
		strings0[352] = "stat.drop";
		strings0[353] = "stat.damageDealt";
		strings0[354] = "stat.damageTaken";
		strings0[355] = "stat.deaths";
		strings0[356] = "stat.mobKills";
		strings0[357] = "stat.animalsBred";
		strings0[358] = "stat.playerKills";
		strings0[359] = "stat.fishCaught";
		strings0[360] = "stat.junkFished";
		strings0[361] = "stat.treasureFished";
		strings0[362] = "stat.talkedToVillager";
		strings0[363] = "stat.tradedWithVillager";
		strings0[364] = "stat.cakeSlicesEaten";
		strings0[365] = "stat.cauldronFilled";
		strings0[366] = "stat.cauldronUsed";
		strings0[367] = "stat.armorCleaned";
		strings0[368] = "stat.bannerCleaned";
		strings0[369] = "stat.brewingstandInteraction";
		strings0[370] = "stat.beaconInteraction";
		strings0[371] = "stat.dropperInspected";
		strings0[372] = "stat.hopperInspected";
		strings0[373] = "stat.dispenserInspected";
		strings0[374] = "stat.noteblockPlayed";
		strings0[375] = "stat.noteblockTuned";
		strings0[376] = "stat.flowerPotted";
		strings0[377] = "stat.trappedChestTriggered";
		strings0[378] = "stat.enderchestOpened";
		strings0[379] = "stat.itemEnchanted";
		strings0[380] = "stat.recordPlayed";
		strings0[381] = "stat.furnaceInteraction";
		strings0[382] = "stat.craftingTableInteraction";
		strings0[383] = "stat.workbenchInteraction";
		strings0[384] = "stat.chestOpened";
		strings0[385] = "There must be one duration per frame";
		strings0[386] = "Invalid duration: ";
		strings0[387] = "[Animation (";
		strings0[388] = ") ";
		// {} is not a Formatter specifier, so String.format leaves it as literal text. A value
		// reaches this slot only through code that replaces {} itself.
		strings0[389] = "Removed selected resource pack {} because it's no longer compatible";
		strings0[390] = "Unable to recreate resourcepack folder, it exists but is not a directory: ";
		strings0[391] = "Unable to create resourcepack folder: ";
		strings0[392] = "Unable to recreate server resourcepack folder, it exists but is not a directory: ";
		strings0[393] = "Unable to create server resourcepack folder: ";
		// The anchors require exactly 40 lowercase hex digits (20 bytes) and nothing else. An
		// uppercase digit fails, and so does a 39- or 41-character string.
		strings0[394] = "^[a-f0-9]{40}$";
		strings0[395] = "legacy";
		// These fragments carry their own spaces and punctuation. "File " + "a" + " had wrong hash
		// (expected " + "b" + "). Deleting it." reads as one sentence, and trimming any fragment
		// runs words together.
		strings0[396] = "File ";
		strings0[397] = " had wrong hash (expected ";
		strings0[398] = "). Deleting it.";
		strings0[399] = " couldn't be hashed. Deleting it.";
		strings0[400] = "Deleting old server resource pack ";
		strings0[401] = "R";
		strings0[402] = "Q";
		strings0[403] = "COBBLESTONE";
		strings0[404] = "cobble";
		strings0[405] = "STONEBRICK";
		strings0[406] = "stone_brick";
		strings0[407] = "MOSSY_STONEBRICK";
		strings0[408] = "mossy_brick";
		strings0[409] = "mossybrick";
		strings0[410] = "CRACKED_STONEBRICK";
		strings0[411] = "cracked_brick";
		strings0[412] = "crackedbrick";
		strings0[413] = "CHISELED_STONEBRICK";
		strings0[414] = "chiseled_brick";
		strings0[415] = "chiseledbrick";
		strings0[416] = "TE(";
		strings0[417] = "),";
		strings0[418] = "icon";
		strings0[419] = "acceptTextures";
		strings0[420] = "textures/entity/end_portal.png";
		strings0[421] = "Profession";
		strings0[422] = "Riches";
		strings0[423] = "Career";
		strings0[424] = "CareerLevel";
		strings0[425] = "Willing";
		strings0[426] = "Offers";
		strings0[427] = "Inventory";
		strings0[428] = "mob.villager.haggle";
		strings0[429] = "mob.villager.idle";
		strings0[430] = "mob.villager.hit";
		strings0[431] = "mob.villager.death";
		strings0[432] = "mob.villager.yes";
		strings0[433] = "mob.villager.no";
		strings0[434] = "farmer";
		strings0[435] = "fisherman";
		strings0[436] = "shepherd";
		strings0[437] = "fletcher";
		strings0[438] = "librarian";
		strings0[439] = "cleric";
		strings0[440] = "weapon";
		strings0[441] = "tool";
		strings0[442] = "butcher";
		strings0[443] = "entity.Villager.";
		strings0[444] = "portal.trigger";
		strings0[445] = "SelectorComponent{pattern='";
		strings0[446] = ", siblings=";
		strings0[447] = ", style=";
		strings0[448] = "resourcePack.selected.title";
		strings0[449] = "textures/gui/resource_packs.png";
		strings0[450] = "item.comparator.name";
		strings0[451] = "mode";
		strings0[452] = "thirdperson";
		strings0[453] = "firstperson";
		strings0[454] = "ground";
		strings0[455] = "textures/entity/ghast/ghast.png";
		strings0[456] = "textures/entity/ghast/ghast_shooting.png";
		strings0[457] = "Invalid forwards & up combination";
		strings0[458] = "CONSTANT";
		strings0[459] = "BEZIER";
		strings0[460] = "VarInt too big";
		strings0[461] = "VarLong too big";
		strings0[462] = "The received encoded string buffer length is longer than maximum allowed (";
		// Carries its own surrounding spaces so it can sit between two numbers. For example,
		// "...allowed (" + 9 + " > " + 8 keeps the values apart.
		strings0[463] = " > ";
		strings0[464] = "The received encoded string buffer length is less than zero! Weird string!";
		strings0[465] = "The received string length is longer than maximum allowed (";
		strings0[466] = "String too big (was ";
		strings0[467] = " bytes encoded, max ";
		strings0[468] = "Create";
		strings0[469] = "min: ";
		strings0[470] = ", max: ";
		// %03d zero-pads to three digits, so 7 prints as "007". %1d sets a minimum width of one,
		// so it prints the number unchanged.
		strings0[471] = "pC: %03d, pU: %1d, aB: %1d";
		// %d takes one integer, so 2 gives "Chunk Batcher 2".
		strings0[472] = "Chunk Batcher %d";
		strings0[473] = "SkullType";
		strings0[474] = "Rot";
		strings0[475] = "ExtraType";
		// Takes two %s arguments, each placed inside its own pair of single quotes.
		strings0[476] = "'%s' in ResourcePack '%s'";
		// The largest value that fits in 21 bits is 2,097,151 (2^21 - 1).
		strings0[477] = "length wider than 21-bit";
		strings0[478] = "commands.generic.player.notFound";
		strings0[479] = "SOLID";
		strings0[480] = "CUTOUT_MIPPED";
		strings0[481] = "Mipped Cutout";
		strings0[482] = "CUTOUT";
		strings0[483] = "Cutout";
		strings0[484] = "TRANSLUCENT";
		strings0[485] = "Translucent";
		strings0[486] = "client/cosmetic/pet/foxhat.png";
		strings0[487] = "Zombie reinforcement caller charge";
		strings0[488] = "Zombie reinforcement callee charge";
		strings0[489] = "mob.zombie.say";
		strings0[490] = "mob.zombie.hurt";
		strings0[491] = "mob.zombie.death";
		strings0[492] = "mob.zombie.step";
		strings0[493] = "IsBaby";
		strings0[494] = "IsVillager";
		strings0[495] = "ConversionTime";
		strings0[496] = "CanBreakDoors";
		strings0[497] = "Random spawn bonus";
		strings0[498] = "Random zombie-spawn bonus";
		strings0[499] = "Leader zombie bonus";
		strings0[500] = "mob.zombie.remedy";
		strings0[501] = "zombie.spawnReinforcements";
		strings0[502] = "Spawn Reinforcements Chance";
		// A fixed identifier in the 36-character 8-4-4-4-12 hex form that UUID.fromString accepts.
		// Changing any digit yields a different identifier.
		strings0[503] = "B9766B59-9566-4402-BC1F-2EE2A276D836";
		strings0[504] = "Baby speed boost";
		strings0[505] = "deathScreen.deleteWorld";
		strings0[506] = "deathScreen.leaveServer";
		strings0[507] = "deathScreen.respawn";
		strings0[508] = "deathScreen.titleScreen";
		strings0[509] = "deathScreen.quit.confirm";
		strings0[510] = "deathScreen.title.hardcore";
		strings0[511] = "deathScreen.title";
		strings0[512] = "deathScreen.hardcoreInfo";
		strings0[513] = "deathScreen.score";
		strings0[514] = "Already building!";
		strings0[515] = "Not building!";
		strings0[516] = "shaders/post/fade_in_blur.json";
		strings0[517] = "Progress";
		strings0[518] = "execute";
		strings0[519] = "commands.execute.usage";
		strings0[520] = "detect";
		strings0[521] = "commands.execute.failed";
		strings0[522] = "commands.execute.allInvocationsFailed";
		// Uses the same {} placeholders, three of them, which String.format does not fill.
		strings0[523] = "Failed to add player. {} already is in chunk {}, {}";
		strings0[524] = "Size";
		strings0[525] = "wasOnGround";
		strings0[526] = "mob.slime.";
		strings0[527] = "big";
		strings0[528] = "small";
		strings0[529] = "Min value of ";
		strings0[530] = " must be 0 or greater";
		strings0[531] = "Max value of ";
		strings0[532] = " must be greater than min (";
		strings0[533] = "Invalid ";
		strings0[534] = "File not found";
		strings0[535] = "Unknown synced attribute modifier";
		strings0[536] = "Can't resolve hostname";
		strings0[537] = "Cannot get property ";
		strings0[538] = " as it does not exist in ";
		strings0[539] = "Cannot set property ";
		strings0[540] = " to ";
		strings0[541] = " on block ";
		strings0[542] = ", it is not an allowed value";
		strings0[543] = "Unable to resolve texture due to upward reference: ";
		strings0[544] = " in ";
		strings0[545] = "servers.dat";
		strings0[546] = "servers";
		strings0[547] = "Couldn't load server list";
		strings0[548] = "Couldn't save server list";
		strings0[549] = "Invalid/missing description!";
		strings0[550] = "pack_format";
		strings0[551] = "ID is already registered: ";
		strings0[552] = "Cannot register to reserved id: ";
		strings0[553] = "Cannot register null clazz for id: ";
		strings0[554] = "Skipping Entity with id ";
		strings0[555] = "XPOrb";
		strings0[556] = "ThrownEgg";
		strings0[557] = "LeashKnot";
		strings0[558] = "Painting";
		strings0[559] = "Arrow";
		strings0[560] = "Snowball";
		strings0[561] = "Fireball";
		strings0[562] = "SmallFireball";
		strings0[563] = "ThrownEnderpearl";
		strings0[564] = "EyeOfEnderSignal";
		strings0[565] = "ThrownPotion";
		strings0[566] = "ThrownExpBottle";
		strings0[567] = "ItemFrame";
		strings0[568] = "WitherSkull";
		strings0[569] = "PrimedTnt";
		strings0[570] = "FallingSand";
		strings0[571] = "FireworksRocketEntity";
		strings0[572] = "ArmorStand";
		strings0[573] = "Boat";
		strings0[574] = "Monster";
		strings0[575] = "Creeper";
		strings0[576] = "Giant";
		strings0[577] = "Slime";
		strings0[578] = "Ghast";
		strings0[579] = "PigZombie";
		strings0[580] = "Enderman";
		strings0[581] = "LavaSlime";
		strings0[582] = "EnderDragon";
		strings0[583] = "WitherBoss";
		strings0[584] = "Bat";
		strings0[585] = "Endermite";
		strings0[586] = "Guardian";
		strings0[587] = "Sheep";
		strings0[588] = "Cow";
		strings0[589] = "Squid";
		strings0[590] = "Wolf";
		strings0[591] = "MushroomCow";
		strings0[592] = "SnowMan";
		strings0[593] = "Ozelot";
		strings0[594] = "VillagerGolem";
		strings0[595] = "Rabbit";
		strings0[596] = "Villager";
		strings0[597] = "EnderCrystal";
		strings0[598] = "textures/entity/creeper/creeper.png";
		strings0[599] = "spreadplayers";
		strings0[600] = "commands.spreadplayers.usage";
		// Ends in a dot so a suffix can be appended. Adding "teams" gives
		// "commands.spreadplayers.spreading.teams".
		strings0[601] = "commands.spreadplayers.spreading.";
		strings0[602] = "teams";
		strings0[603] = "commands.spreadplayers.success.";
		strings0[604] = "commands.spreadplayers.info.";
		// Prints two decimal places, so 3.14159 gives "3.14".
		strings0[605] = "%.2f";
		strings0[606] = "commands.spreadplayers.failure.";
		strings0[607] = "TeDP";
		strings0[608] = "TeJP";
		strings0[609] = "TeSH";
		strings0[610] = "Unsupported mob for MoveThroughVillageGoal";
		// Takes three floating-point arguments, each shown to two places, then one string.
		strings0[611] = "%.2f,%.2f,%.2f - %s";
		// Takes three integer arguments.
		strings0[612] = "World: (%d,%d,%d)";
		strings0[613] = "(Error finding world loc)";
		// Takes nine int arguments in order: the three "at" coordinates, the two "in" values, then
		// two pairs for the block range. The 0 and 255 are fixed text, not arguments. Formatter
		// throws MissingFormatArgumentException if fewer are passed.
		strings0[614] = "Chunk: (at %d,%d,%d in %d,%d; contains blocks %d,0,%d to %d,255,%d)";
		strings0[615] = "(Error finding chunk loc)";
		// Takes ten int arguments: two for the region, four for the chunk range, then four for the
		// block range. The 0 and 255 are fixed text.
		strings0[616] = "Region: (%d,%d; contains chunks %d,%d to %d,%d, blocks %d,0,%d to %d,255,%d)";
		strings0[617] = "-- ";
		strings0[618] = " --\n";
		strings0[619] = "Details:";
		strings0[620] = "\n\t";
		strings0[621] = "\nStacktrace:";
		strings0[622] = "\n\tat ";
		strings0[623] = "Block type";
		strings0[624] = "Block data value";
		strings0[625] = "Block location";
		strings0[626] = "sign.edit";
		strings0[627] = "createWorld.customize.presets.title";
		strings0[628] = "Classic Flat";
		strings0[629] = "Tunnelers' Dream";
		strings0[630] = "Water World";
		strings0[631] = "Overworld";
		strings0[632] = "Snowy Kingdom";
		strings0[633] = "Bottomless Pit";
		strings0[634] = "Redstone Ready";
		strings0[635] = "lanServer.start";
		strings0[636] = "lanServer.otherPlayers";
		strings0[637] = "2D Items";
		strings0[638] = "Render As";
		strings0[639] = "Sprite";
		strings0[640] = "Model";
		strings0[641] = "Fence";
		strings0[642] = "items/spawn_egg_overlay";
		strings0[643] = "items/fireworks_charge_overlay";
		strings0[644] = "items/leather_helmet_overlay";
		strings0[645] = "items/leather_chestplate_overlay";
		strings0[646] = "items/leather_leggings_overlay";
		strings0[647] = "items/leather_boots_overlay";
		strings0[648] = "%%";
		strings0[649] = "Unsupported format: '";
		strings0[650] = "TranslatableComponent{key='";
		strings0[651] = ", args=";
		// Group 1 is an optional explicit argument index. Group 2 is a single conversion letter, a
		// percent sign, or the end of input. "%2$s" gives "2" and "s", "%%" gives no index and
		// "%", and a lone "%" at the very end gives an empty group 2. Width and precision are not
		// in the pattern, so "%.2f" does not match at its percent sign.
		strings0[652] = "%(?:(\\d+)\\$)?([A-Za-z%]|$)";
		strings0[653] = "INVERT_MOUSE";
		strings0[654] = "options.invertMouse";
		strings0[655] = "SENSITIVITY";
		strings0[656] = "options.sensitivity";
		strings0[657] = "FOV";
		strings0[658] = "options.fov";
		strings0[659] = "GAMMA";
		strings0[660] = "options.gamma";
		strings0[661] = "SATURATION";
		strings0[662] = "options.saturation";
		strings0[663] = "RENDER_DISTANCE";
		strings0[664] = "options.renderDistance";
		strings0[665] = "VIEW_BOBBING";
		strings0[666] = "options.viewBobbing";
		strings0[667] = "ANAGLYPH";
		strings0[668] = "options.anaglyph";
		strings0[669] = "FRAMERATE_LIMIT";
		strings0[670] = "options.framerateLimit";
		strings0[671] = "FBO_ENABLE";
		strings0[672] = "options.fboEnable";
		strings0[673] = "RENDER_CLOUDS";
		strings0[674] = "options.renderClouds";
		strings0[675] = "GRAPHICS";
		strings0[676] = "options.graphics";
		strings0[677] = "AMBIENT_OCCLUSION";
		strings0[678] = "options.ao";
		strings0[679] = "GUI_SCALE";
		strings0[680] = "options.guiScale";
		strings0[681] = "PARTICLES";
		strings0[682] = "options.particles";
		strings0[683] = "CHAT_VISIBILITY";
		strings0[684] = "options.chat.visibility";
		strings0[685] = "CHAT_COLOR";
		strings0[686] = "options.chat.color";
		strings0[687] = "CHAT_LINKS";
		strings0[688] = "options.chat.links";
		strings0[689] = "CHAT_OPACITY";
		strings0[690] = "options.chat.opacity";
		strings0[691] = "CHAT_LINKS_PROMPT";
		strings0[692] = "options.chat.links.prompt";
		strings0[693] = "SNOOPER_ENABLED";
		strings0[694] = "options.snooper";
		strings0[695] = "USE_FULLSCREEN";
		strings0[696] = "options.fullscreen";
		strings0[697] = "ENABLE_VSYNC";
		strings0[698] = "options.vsync";
		strings0[699] = "USE_VBO";
		strings0[700] = "options.vbo";
		strings0[701] = "TOUCHSCREEN";
		strings0[702] = "options.touchscreen";
		strings0[703] = "CHAT_SCALE";
		strings0[704] = "options.chat.scale";
		strings0[705] = "CHAT_WIDTH";
		strings0[706] = "options.chat.width";
		strings0[707] = "CHAT_HEIGHT_FOCUSED";
		strings0[708] = "options.chat.height.focused";
		strings0[709] = "CHAT_HEIGHT_UNFOCUSED";
		strings0[710] = "options.chat.height.unfocused";
		strings0[711] = "MIPMAP_LEVELS";
		strings0[712] = "options.mipmapLevels";
		strings0[713] = "FORCE_UNICODE_FONT";
		strings0[714] = "options.forceUnicodeFont";
		strings0[715] = "BLOCK_ALTERNATIVES";
		strings0[716] = "options.blockAlternatives";
		strings0[717] = "REDUCED_DEBUG_INFO";
		strings0[718] = "options.reducedDebugInfo";
		strings0[719] = "ENTITY_SHADOWS";
		strings0[720] = "options.entityShadows";
		strings0[721] = "FOG_FANCY";
		strings0[722] = "of.options.FOG_FANCY";
		strings0[723] = "FOG_START";
		strings0[724] = "of.options.FOG_START";
		strings0[725] = "MIPMAP_TYPE";
		strings0[726] = "of.options.MIPMAP_TYPE";
		strings0[727] = "SMOOTH_FPS";
		strings0[728] = "of.options.SMOOTH_FPS";
		strings0[729] = "CLOUDS";
		strings0[730] = "of.options.CLOUDS";
		strings0[731] = "CLOUD_HEIGHT";
		strings0[732] = "of.options.CLOUD_HEIGHT";
		strings0[733] = "TREES";
		strings0[734] = "of.options.TREES";
		strings0[735] = "RAIN";
		strings0[736] = "of.options.RAIN";
		strings0[737] = "ANIMATED_WATER";
		strings0[738] = "of.options.ANIMATED_WATER";
		strings0[739] = "ANIMATED_LAVA";
		strings0[740] = "of.options.ANIMATED_LAVA";
		strings0[741] = "ANIMATED_FIRE";
		strings0[742] = "of.options.ANIMATED_FIRE";
		strings0[743] = "ANIMATED_PORTAL";
		strings0[744] = "of.options.ANIMATED_PORTAL";
		strings0[745] = "AO_LEVEL";
		strings0[746] = "of.options.AO_LEVEL";
		strings0[747] = "SHOW_FPS";
		strings0[748] = "of.options.SHOW_FPS";
		strings0[749] = "AUTOSAVE_TICKS";
		strings0[750] = "of.options.AUTOSAVE_TICKS";
		strings0[751] = "BETTER_GRASS";
		strings0[752] = "of.options.BETTER_GRASS";
		strings0[753] = "ANIMATED_REDSTONE";
		strings0[754] = "of.options.ANIMATED_REDSTONE";
		strings0[755] = "ANIMATED_EXPLOSION";
		strings0[756] = "of.options.ANIMATED_EXPLOSION";
		strings0[757] = "ANIMATED_FLAME";
		strings0[758] = "of.options.ANIMATED_FLAME";
		strings0[759] = "ANIMATED_SMOKE";
		strings0[760] = "of.options.ANIMATED_SMOKE";
		// Not every key has its upper-case name entry in front of it; the WEATHER and SKY keys
		// stand alone. Find an entry by its value, not by an offset from a neighbour.
		strings0[761] = "of.options.WEATHER";
		strings0[762] = "of.options.SKY";
		strings0[763] = "STARS";
		strings0[764] = "of.options.STARS";
		strings0[765] = "SUN_MOON";
		strings0[766] = "of.options.SUN_MOON";
		strings0[767] = "VIGNETTE";
		strings0[768] = "of.options.VIGNETTE";
		strings0[769] = "CHUNK_UPDATES";
		strings0[770] = "of.options.CHUNK_UPDATES";
		strings0[771] = "CHUNK_UPDATES_DYNAMIC";
		strings0[772] = "of.options.CHUNK_UPDATES_DYNAMIC";
		strings0[773] = "TIME";
		strings0[774] = "of.options.TIME";
		strings0[775] = "CLEAR_WATER";
		strings0[776] = "of.options.CLEAR_WATER";
		strings0[777] = "SMOOTH_WORLD";
		strings0[778] = "of.options.SMOOTH_WORLD";
		strings0[779] = "VOID_PARTICLES";
		strings0[780] = "of.options.VOID_PARTICLES";
		strings0[781] = "WATER_PARTICLES";
		strings0[782] = "of.options.WATER_PARTICLES";
		strings0[783] = "RAIN_SPLASH";
		strings0[784] = "of.options.RAIN_SPLASH";
		strings0[785] = "PORTAL_PARTICLES";
		strings0[786] = "of.options.PORTAL_PARTICLES";
		strings0[787] = "POTION_PARTICLES";
		strings0[788] = "of.options.POTION_PARTICLES";
		strings0[789] = "FIREWORK_PARTICLES";
		strings0[790] = "of.options.FIREWORK_PARTICLES";
		strings0[791] = "PROFILER";
		strings0[792] = "of.options.PROFILER";
		strings0[793] = "DRIPPING_WATER_LAVA";
		strings0[794] = "of.options.DRIPPING_WATER_LAVA";
		strings0[795] = "BETTER_SNOW";
		strings0[796] = "of.options.BETTER_SNOW";
		strings0[797] = "FULLSCREEN_MODE";
		strings0[798] = "of.options.FULLSCREEN_MODE";
		strings0[799] = "ANIMATED_TERRAIN";
		strings0[800] = "of.options.ANIMATED_TERRAIN";
		strings0[801] = "SWAMP_COLORS";
		strings0[802] = "of.options.SWAMP_COLORS";
		strings0[803] = "SMOOTH_BIOMES";
		strings0[804] = "of.options.SMOOTH_BIOMES";
		strings0[805] = "CUSTOM_FONTS";
		strings0[806] = "of.options.CUSTOM_FONTS";
		strings0[807] = "CUSTOM_COLORS";
		strings0[808] = "of.options.CUSTOM_COLORS";
		strings0[809] = "SHOW_CAPES";
		strings0[810] = "of.options.SHOW_CAPES";
		strings0[811] = "CONNECTED_TEXTURES";
		strings0[812] = "of.options.CONNECTED_TEXTURES";
		strings0[813] = "CUSTOM_ITEMS";
		strings0[814] = "of.options.CUSTOM_ITEMS";
		strings0[815] = "AA_LEVEL";
		strings0[816] = "of.options.AA_LEVEL";
		strings0[817] = "AF_LEVEL";
		strings0[818] = "of.options.AF_LEVEL";
		strings0[819] = "ANIMATED_TEXTURES";
		strings0[820] = "of.options.ANIMATED_TEXTURES";
		strings0[821] = "NATURAL_TEXTURES";
		strings0[822] = "of.options.NATURAL_TEXTURES";
		strings0[823] = "HELD_ITEM_TOOLTIPS";
		strings0[824] = "of.options.HELD_ITEM_TOOLTIPS";
		strings0[825] = "DROPPED_ITEMS";
		strings0[826] = "of.options.DROPPED_ITEMS";
		strings0[827] = "LAZY_CHUNK_LOADING";
		strings0[828] = "of.options.LAZY_CHUNK_LOADING";
		strings0[829] = "CUSTOM_SKY";
		strings0[830] = "of.options.CUSTOM_SKY";
		strings0[831] = "FAST_MATH";
		strings0[832] = "of.options.FAST_MATH";
		strings0[833] = "FAST_RENDER";
		strings0[834] = "of.options.FAST_RENDER";
		strings0[835] = "TRANSLUCENT_BLOCKS";
		strings0[836] = "of.options.TRANSLUCENT_BLOCKS";
		strings0[837] = "DYNAMIC_FOV";
		strings0[838] = "of.options.DYNAMIC_FOV";
		strings0[839] = "DYNAMIC_LIGHTS";
		strings0[840] = "of.options.DYNAMIC_LIGHTS";
		strings0[841] = "SCREENSHOT_SIZE";
		strings0[842] = "of.options.SCREENSHOT_SIZE";
		strings0[843] = "SHOW_GL_ERRORS";
		strings0[844] = "Show GL Errors";
		strings0[845] = "of.options.otherTitle";
		strings0[846] = "of.options.other.reset";
		strings0[847] = "of.message.other.reset";
		strings0[848] = ".dry.name";
		strings0[849] = "Shader texture not found: ";
		strings0[850] = "Error reading metadata: ";
		strings0[851] = "in_wall";
		strings0[852] = " II";
		strings0[853] = "low_body";
		strings0[854] = "low_left_arm.end";
		strings0[855] = "Crosshair";
		strings0[856] = "Style Options";
		strings0[857] = "Cross";
		strings0[858] = "Circle";
		strings0[859] = "Gap";
		strings0[860] = "Thickness";
		strings0[861] = "Dot Options";
		strings0[862] = "Dot";
		strings0[863] = "Dot Color";
		strings0[864] = "Show in third person view";
		strings0[865] = "inventory.binSlot";
		strings0[866] = "textures/gui/container/creative_inventory/tab_";
		strings0[867] = "textures/gui/container/creative_inventory/tabs.png";
		strings0[868] = "tmp";
		strings0[869] = "Rendering Block Entity";
		strings0[870] = "Block Entity Details";
		strings0[871] = "dig.wood";
		strings0[872] = "dig.glass";
		strings0[873] = "step.stone";
		strings0[874] = "mob.slime.big";
		strings0[875] = "mob.slime.small";
		strings0[876] = "dig.stone";
		strings0[877] = "life";
		strings0[878] = "inData";
		strings0[879] = "pickup";
		strings0[880] = "INTERACT";
		strings0[881] = "INTERACT_AT";
		strings0[882] = "x0";
		strings0[883] = "y0";
		strings0[884] = "z0";
		strings0[885] = "x1";
		strings0[886] = "y1";
		strings0[887] = "z1";
		strings0[888] = "map_";
		strings0[889] = ", you are banned!";
		// Both this entry and the next one hold §, so they depend on the source encoding too.
		strings0[890] = "§7Banned by: §f";
		strings0[891] = "§7Until: §f";
		strings0[892] = "item.skull.player.name";
		strings0[893] = "skeleton";
		strings0[894] = "zombie";
		strings0[895] = "Source";
		strings0[896] = "cache: ";
		strings0[897] = ", tcache: ";
		strings0[898] = ", allocated: ";
		strings0[899] = ", tallocated: ";
		strings0[900] = "[Vector2f ";
		strings0[901] = ")]";
		strings0[902] = "Keystrokes";
		strings0[903] = "Keystrokes Options";
		strings0[904] = "Box Color";
		strings0[905] = "Box Pressed Color";
		strings0[906] = "Box Size";
		strings0[907] = "Fade";
		strings0[908] = "Gap Size";
		strings0[909] = "Show CPS";
		strings0[910] = "Show Mouse Keys";
		strings0[911] = "Show Space";
		strings0[912] = "Show Sneak";
		strings0[913] = "Pressed Text Color";
		strings0[914] = "Outline Color";
		// In this run of six-character strings, the first has no capital O. Each following one has
		// its capital O one position further right, from 0 through 5.
		strings0[915] = "oooooo";
		strings0[916] = "Oooooo";
		strings0[917] = "oOoooo";
		strings0[918] = "ooOooo";
		strings0[919] = "oooOoo";
		strings0[920] = "ooooOo";
		strings0[921] = "oooooO";
		strings0[922] = "ADD_PLAYER";
		strings0[923] = "UPDATE_GAME_MODE";
		strings0[924] = "UPDATE_LATENCY";
		strings0[925] = "UPDATE_DISPLAY_NAME";
		strings0[926] = "REMOVE_PLAYER";
		strings0[927] = "toggledownfall";
		strings0[928] = "commands.downfall.usage";
		strings0[929] = "commands.downfall.success";
		strings0[930] = "servers/";
		strings0[931] = "/icon";
		strings0[932] = "Client out of date!";
		strings0[933] = "Server out of date!";
		strings0[934] = "(no connection)";
		strings0[935] = "Pinging...";
		strings0[936] = "Invalid icon for server ";
		// %d takes one integer, so 3 gives "Server Pinger #3".
		strings0[937] = "Server Pinger #%d";
		strings0[938] = "textures/gui/server_selection.png";
		strings0[939] = "bold";
		strings0[940] = "italic";
		strings0[941] = "underlined";
		strings0[942] = "strikethrough";
		strings0[943] = "obfuscated";
		strings0[944] = "insertion";
		strings0[945] = "clickEvent";
		strings0[946] = "hoverEvent";
		strings0[947] = "disarmed";
		strings0[948] = "Towards positive";
		strings0[949] = "Towards negative";
		strings0[950] = "No instances";
		strings0[951] = "port out of range:";
		strings0[952] = "Could not set port";
		strings0[953] = "Missing type on ListTag";
		strings0[954] = "Invalid TagEnd added to ListTag";
		strings0[955] = "Adding mismatching tag types to tag list";
		strings0[956] = "index out of bounds to set tag in tag list";
		strings0[957] = "stat.depleted";
		strings0[958] = "EntryDoor";
		strings0[959] = "*(";
		strings0[960] = "):";
		strings0[961] = "ON";
		strings0[962] = "Expected aisle with height of ";
		strings0[963] = ", but was given one with a height of ";
		strings0[964] = "Not all rows in the given aisle are the correct width (expected ";
		strings0[965] = ", found one with ";
		strings0[966] = "Empty pattern for aisle";
		strings0[967] = "Predicates for character(s) ";
		strings0[968] = " are missing";
		strings0[969] = "Connecting to ";
		// Ends in "#" with no specifier, so the number has to be appended by concatenation rather
		// than formatting.
		strings0[970] = "Server Connector #";
		strings0[971] = "Aborted";
		strings0[972] = "connect.connecting";
		strings0[973] = "connect.authorizing";
		// 0 to 63 inclusive is 64 values, the range of a 6-bit number.
		strings0[974] = "Map colour ID must be between 0 and 63 (inclusive)";
		strings0[975] = "worldborder";
		strings0[976] = "commands.worldborder.usage";
		strings0[977] = "commands.worldborder.set.usage";
		strings0[978] = "commands.worldborder.setSlowly.shrink.success";
		// Prints one decimal place, so 12.34 gives "12.3".
		strings0[979] = "%.1f";
		strings0[980] = "commands.worldborder.setSlowly.grow.success";
		strings0[981] = "commands.worldborder.set.success";
		strings0[982] = "commands.worldborder.add.usage";
		strings0[983] = "commands.worldborder.center.usage";
		strings0[984] = "commands.worldborder.center.success";
		strings0[985] = "commands.worldborder.damage.usage";
		strings0[986] = "buffer";
		strings0[987] = "commands.worldborder.damage.buffer.usage";
		strings0[988] = "commands.worldborder.damage.buffer.success";
		strings0[989] = "amount";
		strings0[990] = "commands.worldborder.damage.amount.usage";
		strings0[991] = "commands.worldborder.damage.amount.success";
		strings0[992] = "warning";
		strings0[993] = "commands.worldborder.warning.usage";
		strings0[994] = "commands.worldborder.warning.time.usage";
		strings0[995] = "commands.worldborder.warning.time.success";
		strings0[996] = "commands.worldborder.warning.distance.usage";
		strings0[997] = "commands.worldborder.warning.distance.success";
		strings0[998] = "get";
		strings0[999] = "commands.worldborder.get.success";
		// Prints no decimals. Formatter rounds half up, so 2.5 prints "3".
		strings0[1000] = "%.0f";
		strings0[1001] = "advMode.setCommand";
		strings0[1002] = "advMode.command";
		strings0[1003] = "advMode.nearestPlayer";
		strings0[1004] = "advMode.randomPlayer";
		strings0[1005] = "advMode.allPlayers";
		strings0[1006] = "advMode.allEntities";
		strings0[1007] = "advMode.previousOutput";
		strings0[1008] = "Non-integrated multiplayer server";
		strings0[1009] = "Integrated singleplayer server";
		strings0[1010] = " total; ";
		strings0[1011] = "Supplied text has an insufficient length!";
		// %s takes the name, so "en_US" gives "lang/en_US.lang". Unlike the shader language path,
		// it has no leading slash.
		strings0[1012] = "lang/%s.lang";
		strings0[1013] = "seamless";
		strings0[1014] = "Searching for IPC: %s";
		strings0[1015] = "client_id";
		strings0[1016] = "config";
		strings0[1017] = "api_endpoint";
		strings0[1018] = "Found a valid client (%s) with packet: %s";
		strings0[1019] = "Found preferred client: %s";
		strings0[1020] = "Looking for client build: %s";
		strings0[1021] = "Failed to close an open IPC pipe!";
		strings0[1022] = "Unsupported OS: ";
		strings0[1023] = "Sent packet: %s";
		// The field is assigned only after every slot is written. Other threads that touch the
		// class wait on the JVM's class-initialization lock until this block ends, so they never
		// see a partly filled table. Code running inside this block would still read null here.
		strings = strings0;
	}

	/**
	 * The second table callers read by STRINGS: creative tab names and textures, and the bow power
	 * enchantment's names. Slots nobody reads stay null.
	 */
	public static final String[] STRINGS = new String[954];

	static
	{
		STRINGS[66] = "arrowDamage";
		STRINGS[301] = "power";
		STRINGS[415] = " ";
		STRINGS[727] = "inventory";
		STRINGS[939] = "items.png";
		STRINGS[940] = "itemGroup.";
		STRINGS[941] = "buildingBlocks";
		STRINGS[942] = "decorations";
		STRINGS[943] = "redstone";
		STRINGS[944] = "transportation";
		STRINGS[945] = "misc";
		STRINGS[946] = "search";
		STRINGS[947] = "item_search.png";
		STRINGS[948] = "food";
		STRINGS[949] = "tools";
		STRINGS[950] = "combat";
		STRINGS[951] = "brewing";
		STRINGS[952] = "materials";
		STRINGS[953] = "inventory.png";
	}

	/** Profiler section names the world renderer reads by position. */
	public static final String[] values = new String[401];

	/** Section names, cosmetic textures and the ring download address, read by position. */
	public static final String[] entries = new String[400];

	static
	{
		values[399] = "blockentities";
		values[400] = "entities";
		entries[11] = "http://127.0.0.1:8080/cosmetics/rings/";
		entries[12] = ".png";
		entries[145] = "textures/cosmetics/claws.png";
		entries[389] = "textures/cosmetics/body.png";
		entries[399] = "sky";
	}
}
