package unnamed;

/**
 * String table read by index; only the slots that callers read are filled, the rest stay null.
 */
public class AssetStrings
{
	public static String[] strings = new String[783];

	static
	{
		strings[680] = "assets/minecraft/client/emotes/emotes.obj";
		strings[681] = "assets/minecraft/client/emotes/emotes_slim.obj";
		strings[682] = "assets/minecraft/client/emotes/emotes_common.obj";
		strings[683] = "assets/minecraft/client/emotes/default.json";
		strings[684] = "assets/minecraft/client/emotes/override.json";
		strings[685] = "root";
		strings[686] = "_end";
		strings[687] = "dab";
		strings[688] = "Dab";
		strings[689] = "wave";
		strings[690] = "Wave";
		strings[691] = "Wave 2";
		strings[692] = "clap";
		strings[693] = "Clap";
		strings[694] = "salute";
		strings[695] = "Salute";
		strings[696] = "Floss";
		strings[697] = "tpose";
		strings[698] = "T-Pose";
		strings[699] = "facepalm";
		strings[700] = "Facepalm";
		strings[701] = "shrug";
		strings[702] = "Shrug";
		strings[703] = "bow";
		strings[704] = "Bow";
		strings[705] = "Default Dance";
		strings[706] = "sit";
		strings[707] = "Sit";
		strings[708] = "lay";
		strings[709] = "Lay Down";
		strings[710] = "cheer";
		strings[711] = "Cheer";
		strings[712] = "point";
		strings[713] = "Point";
		strings[714] = "twerk";
		strings[715] = "Twerk";
		strings[716] = "yes";
		strings[717] = "Yes";
		strings[718] = "floss_fast";
		strings[719] = "Floss";
		strings[720] = "orange_justice";
		strings[721] = "Orange Justice";
		strings[722] = "zombie";
		strings[723] = "Zombie";
		strings[724] = "chicken";
		strings[725] = "Chicken";
		strings[726] = "spin";
		strings[727] = "Spin";
		strings[728] = "hype";
		strings[729] = "Hype";
		strings[730] = "no";
		strings[731] = "No";
		strings[732] = "think";
		strings[733] = "Think";
		strings[734] = "laugh";
		strings[735] = "Laugh";
		strings[736] = "cry";
		strings[737] = "Cry";
		strings[738] = "rage";
		strings[739] = "Rage";
		strings[740] = "heart";
		strings[741] = "Heart";
		strings[742] = "breakdance";
		strings[743] = "Breakdance";
		strings[744] = "thumbs_up";
		strings[745] = "Thumbs Up";
		strings[746] = "kiss";
		strings[747] = "Kiss";
		strings[748] = "scared";
		strings[749] = "Scared";
		strings[750] = "helicopter";
		strings[751] = "Helicopter";
		strings[752] = "peace";
		strings[753] = "Peace";
		strings[754] = "yawn";
		strings[755] = "Yawn";
		strings[756] = "stretch";
		strings[757] = "Stretch";
		strings[758] = "flex";
		strings[759] = "Flex";
		strings[760] = "robot";
		strings[761] = "Robot";
		strings[762] = "moonwalk";
		strings[763] = "Moonwalk";
		strings[764] = "boxing";
		strings[765] = "Boxing";
		strings[766] = "karate";
		strings[767] = "Karate";
		strings[768] = "jump";
		strings[769] = "Jump";
		strings[770] = "sleep";
		strings[771] = "Sleep";
		strings[772] = "wink";
		strings[773] = "Wink";
		strings[774] = "gg";
		strings[775] = "GG";
		strings[776] = "take_the_l";
		strings[777] = "Take The L";
		strings[778] = "victory";
		strings[779] = "Victory";
		strings[780] = "Failed to load emote assets";
		strings[781] = "Emote ";
		strings[782] = " has no model and was skipped";
	}
}
