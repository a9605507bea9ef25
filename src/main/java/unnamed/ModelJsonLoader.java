/*
 * Builds a ModelGroupRenderer from a JSON object. parseGroup checks the texture key, reads the
 * texture size and the entity flag, then walks the entries array. An entry may first copy missing
 * keys from an earlier named entry. Each entry goes to parseEntry, which makes a model sized to
 * the texture and builds the part tree with the recursive parseElement. A missing required field
 * throws JsonParseException; unknown faces or templates are logged, and the face defaults to 0 or
 * the entry is skipped.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelJsonLoader
{
	/**
	 * Compares the name with seven table strings and returns 0 to 6. Null gives 0, and an unknown
	 * name is logged and also gives 0. Index 6 falls outside getPartByIndex's range, so such an
	 * entry drives no biped part.
	 */
	private static int parseFaceIndex(String name)
	{
		if(name == null)
			return 0;
		
		if(name.equals(ErrorStrings.strings[0x2b72 & 0x15fe])) return 0;
		if(name.equals(Strings3.strings[0x558e & 0x289e])) return 1;
		if(name.equals(ErrorStrings.strings[0x7d73 & 0x37f])) return 2;
		if(name.equals(ErrorStrings.strings[0x11f4 & 0x297f])) return 3;
		if(name.equals(ErrorStrings.strings[0x175 & 0x6177])) return 4;
		if(name.equals(ErrorStrings.strings[0x1fe & 0x577])) return 5;
		if(name.equals(StringTable5.strings[0x37e & 0x407f])) return 6;
		
		DisplayManager.logWarning(ErrorStrings.strings[0x3f7 & ~0x5a88] + name);
		return 0;
	}
	
	private static void requireNotNull(Object obj, String errorMsg)
	{
		if(obj == null)
			throw new JsonParseException(errorMsg);
	}
	
	private static ModelPart2 parseElement(JsonObject obj, AbstractModel model)
	{
		ModelPart2 part = new ModelPart2(model);
		
		// The flag string is lowercased, and three substrings pick the axes to flip. Flipping
		// negates position and rotation on that axis and reflects every box along it.
		String flags = JsonHelper.getString(obj, ErrorStrings.strings[0x25ff & 0x17a], Strings3.strings[~0x7733 & 2]).toLowerCase();
		boolean flagX = flags.contains(Strings3.strings[~0x7fac & 0x4857]);
		boolean flagY = flags.contains(Strings3.strings[0x45d & ~0x7faa]);
		boolean flagZ = flags.contains(Strings3.strings[~0x7fa8 & 0x857]);
		
		// A missing position falls back to the supplied float[3], which is all zeros.
		float[] pos = JsonHelper.readFloatArray(obj.get(ConstantStrings.strings[0x218c & 0x1bbf]), 3, new float[3]);
		if(flagX)
			pos[0] = -pos[0];
		
		if(flagY)
			pos[1] = -pos[1];
		
		if(flagZ)
			pos[2] = -pos[2];

		// For example, 90 degrees becomes 90 / 180 * π ≈ 1.5708 in the loop below, before any axis
		// flip negates it.
		float[] rotation = JsonHelper.readFloatArray(obj.get(ErrorStrings.strings[0x117b & 0x21fb]), 3, new float[3]);
		
		// convert degrees to radians
		for(int i = 0; i < rotation.length; i++)
			rotation[i] = (rotation[i] / 180F) * (float)Math.PI;
		
		if(flagX)
			rotation[0] = -rotation[0];
		
		if(flagY)
			rotation[1] = -rotation[1];
		
		if(flagZ)
			rotation[2] = -rotation[2];
		
		part.setRotationPoint(pos[0], pos[1], pos[2]);
		part.rotateAngleX = rotation[0];
		part.rotateAngleY = rotation[1];
		part.rotateAngleZ = rotation[2];
		
		// A second flag string sets mirror and unlit. Both can only be switched on here, never
		// off.
		flags = JsonHelper.getString(obj, ErrorStrings.strings[0x137c & 0x617d], Strings3.strings[0x1021 & ~0x55f3]).toLowerCase();
		boolean mirror = flags.contains(ErrorStrings.strings[0xb7f & ~0x6e82]);
		boolean unlit = flags.contains(StringTable5.strings[~0x7ea7 & 0x31d9]);
		
		if(mirror)
			part.mirror = true;
		
		if(unlit)
			part.unlit = true;
		
		// Each box needs a 2-int texture offset and a 6-float area made of origin x, y, z and size
		// x, y, z; if either is missing, parsing throws.
		JsonArray elements = obj.getAsJsonArray(ErrorStrings.strings[0x5fe & ~0x6481]);
		if(elements != null)
		{
			for(int i = 0; i < elements.size(); i++)
			{
				JsonObject elem = elements.get(i).getAsJsonObject();

				int[] texOffset = JsonHelper.readIntArrayOrNull(elem.get(ErrorStrings.strings[0x19ff & ~0x5e80]), 2);
				if(texOffset == null)
					throw new JsonParseException(ErrorStrings.strings[0x21a0 & 0x98d]);

				float[] area = JsonHelper.readFloatArrayOrNull(elem.get(ErrorStrings.strings[~0x3c7e & 0x31d5]), 6);
				if(area == null)
					throw new JsonParseException(ErrorStrings.strings[0x382 & ~0x7a69]);

				// Reflecting a box moves its origin to -(origin + size). A box at x = 2 with width
				// 4 spans 2..6; flipped, its origin is -6 and it spans -6..-2.
				if(flagX)
					area[0] = -area[0] - area[3];

				if(flagY)
					area[1] = -area[1] - area[4];

				if(flagZ)
					area[2] = -area[2] - area[5];

				float growth = JsonHelper.getFloat(elem, ErrorStrings.strings[0x1183 & 0x3cf], 0F);
				
				part.setTextureOffset(texOffset[0], texOffset[1]);
				// Sizes are cast to int, so 2.7 becomes 2, while the origins stay float. Growth
				// defaults to 0.
				part.addBox(area[0], area[1], area[2], (int)area[3], (int)area[4], (int)area[5], growth);
			}
		}
		
		// This array has the same shape as the box list above, but its boxes go through
		// addMirroredBox.
		elements = obj.getAsJsonArray(ErrorStrings.strings[~0x7c5b & 0x4185]);
		if(elements != null)
		{
			for(int i = 0; i < elements.size(); i++)
			{
				JsonObject elem = elements.get(i).getAsJsonObject();

				int[] texOffset = JsonHelper.readIntArrayOrNull(elem.get(ErrorStrings.strings[0x117f & ~0x3c80]), 2);
				if(texOffset == null)
					throw new JsonParseException(ErrorStrings.strings[0x43c4 & ~0x6e5f]);

				float[] area = JsonHelper.readFloatArrayOrNull(elem.get(ErrorStrings.strings[0x1c1 & 0x55b7]), 6);
				if(area == null)
					throw new JsonParseException(ErrorStrings.strings[0x79a2 & 0x3c2]);

				if(flagX)
					area[0] = -area[0] - area[3];

				if(flagY)
					area[1] = -area[1] - area[4];

				if(flagZ)
					area[2] = -area[2] - area[5];

				float growth = JsonHelper.getFloat(elem, ErrorStrings.strings[0x2383 & ~0x621c], 0F);
				
				part.setTextureOffset(texOffset[0], texOffset[1]);
				part.addMirroredBox(area[0], area[1], area[2], (int)area[3], (int)area[4], (int)area[5], growth);
			}
		}
		
		// single child part
		JsonObject child = (JsonObject)obj.get(ErrorStrings.strings[0x418d & ~0x724a]);
		if(child != null)
			part.addChild(parseElement(child, model));
		
		// multiple child parts
		JsonArray children = (JsonArray)obj.get(ErrorStrings.strings[~0x5e09 & 0x386]);
		if(children != null)
		{
			for(int i = 0; i < children.size(); i++)
			{
				// The cast throws ClassCastException if an array item is not a JSON object.
				JsonObject childObj = (JsonObject)children.get(i);
				part.addChild(parseElement(childObj, model));
			}
		}
		
		return part;
	}
	
	/**
	 * If the texture value differs from the expected string, the entry is logged and null is
	 * returned, and parseGroup drops it. A missing scale defaults to 1.
	 */
	private static ModelEntry parseEntry(JsonObject obj, Dimension textureSize)
	{
		String tex = JsonHelper.getStringOrNull(obj, Strings3.strings[0x4398 & 0x27b8]);
		if(!DisplayManager.objectsEqual(tex, ErrorStrings.strings[0x578 & ~0x4487]))
		{
			DisplayManager.logWarning(ErrorStrings.strings[0x39e9 & 0x56d] + tex);
			return null;
		}
		
		int face = parseFaceIndex(JsonHelper.getStringOrNull(obj, ErrorStrings.strings[0x4bf9 & 0x1179]));
		float scale = JsonHelper.getFloat(obj, Strings3.strings[~0x7e13 & 0x488], 1F);
		
		// Each entry gets its own model, carrying the group's texture width and height.
		AbstractModel model = new ConfigDefaults();
		model.textureWidth = textureSize.width;
		model.textureHeight = textureSize.height;
		
		ModelPart2 rootPart = parseElement(obj, model);
		return new ModelEntry(face, scale, rootPart);
	}
	
	public static ModelGroupRenderer parseGroup(JsonObject obj)
	{
		String texture = JsonHelper.getStringOrNull(obj, Strings3.strings[0x6799 & 0xb98]);
		// Unlike parseEntry, a mismatched texture here aborts the whole group.
		if(!DisplayManager.objectsEqual(texture, ErrorStrings.strings[~0x3e96 & 0x2378]))
			throw new JsonParseException(ErrorStrings.strings[0x4969 & 0x21e9] + texture);

		int[] texSize = JsonHelper.readIntArrayOrNull(obj.get(ErrorStrings.strings[~0x3c95 & 0x397f]), 2);
		requireNotNull(texSize, ErrorStrings.strings[0x316b & 0x416f]);
		Dimension textureSize = new Dimension(texSize[0], texSize[1]);
		
		boolean entityMode = JsonHelper.getBoolean(obj, ErrorStrings.strings[0x16d & 0x11fc], false);
		
		JsonArray entryArray = (JsonArray)obj.get(ErrorStrings.strings[0x156d & 0x21ed]);
		requireNotNull(entryArray, ErrorStrings.strings[0x1b6e & 0x17e]);
		
		// Templates store each entry after its own merge, so inheritance chains. If B inherits
		// from A and C inherits from B, C also receives A's keys that B lacked.
		Map<String, JsonObject> templates = new HashMap<String, JsonObject>();
		List<ModelEntry> entryList = new ArrayList<ModelEntry>();
		List<ModelEntry> overridenEntries = new ArrayList<ModelEntry>();
		
		for(int i = 0; i < entryArray.size(); i++)
		{
			JsonObject entry = (JsonObject)entryArray.get(i);
			
			// copy missing properties from a previously named entry
			String templateName = JsonHelper.getStringOrNull(entry, ErrorStrings.strings[0x216f & ~0x3680]);
			// The template must appear earlier in the array. An unknown name skips the entry
			// entirely, so it is neither registered nor parsed.
			if(templateName != null)
			{
				JsonObject parent = templates.get(templateName);
				if(parent == null)
				{
					DisplayManager.logWarning(ErrorStrings.strings[0x1f0 & ~0x3c8e] + templateName);
					continue;
				}

				for(Map.Entry<String, JsonElement> v : parent.entrySet())
				{
					// Only absent keys are copied, so the entry's own values win over the
					// template's.
					if(!entry.has(v.getKey()))
						entry.add(v.getKey(), v.getValue());
				}
			}
			
			String name = JsonHelper.getStringOrNull(entry, Strings3.strings[0x2b97 & ~0x7c68]);
			if(name != null)
			{
				// The first entry with a given name keeps it. A duplicate name is logged, but that
				// entry is still parsed.
				if(!templates.containsKey(name))
					templates.put(name, entry);
				else
					DisplayManager.logWarning(ErrorStrings.strings[0x1173 & 0x63f1] + name);
			}
				
			ModelEntry modelEntry = parseEntry(entry, textureSize);
			if(modelEntry != null)
				entryList.add(modelEntry);
		}
		
		// The entries keep their input order, minus those parseEntry rejected.
		ModelEntry[] entries = entryList.toArray(new ModelEntry[0]);
		return new ModelGroupRenderer(entityMode, entries);
	}
}
