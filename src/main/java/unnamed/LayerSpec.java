/*
 * Parses a text spec of stacked block layers, a biome id and named property groups, and writes a
 * spec back out as text. parse splits the input into parts and passes the layer part to
 * parseLayers. parseLayers parses each entry with parseLayer and tracks the running start height.
 * parse then reads the biome id and the properties when the format allows them. Input that cannot
 * be used gives createDefault instead. Whenever layers are added or changed, updateOffsets must
 * run, so that each layer's offset equals the summed thickness of the layers below it.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class LayerSpec
{
	private final List<BlockLayer> layers = Lists.newArrayList();
	private int biomeId;
	/**
	 * Maps a group name to its key/value pairs. A group may be present with an empty map.
	 */
	private final Map<String, Map<String, String>> properties;

	public int getBiomeId()
	{
		return this.biomeId;
	}

	public LayerSpec()
	{
		this.properties = Maps.newHashMap();
	}

	/**
	 * Returns null when the thickness or the block cannot be read, and that makes the whole layer
	 * list fail. Thickness is clamped so the layer ends below height 256: with start 250 and a
	 * written thickness of 10, 250 + 10 >= 256, so thickness becomes 6. A negative result becomes
	 * 0.
	 */
	private static BlockLayer parseLayer(int format, String layer, int start) {
		// Format 3 and later use a different thickness separator from older formats. The limit of
		// two pieces keeps the rest of the text whole.
		String[] split = format >= 3 ? layer.split(StringTable2.strings[~0x377F & 0x2481], 2) : layer.split(Strings3.strings[~0x558c & 0x1057], 2);

		int thickness = 1;
		int meta = 0;

		if (split.length == 2) {
			try {
				thickness = Integer.parseInt(split[0]);

				if (start + thickness >= 256) {
					thickness = 256 - start;
				}

				if (thickness < 0)
					thickness = 0;
			}
			catch (Throwable ignored) {
				// A thickness that is not a number rejects the layer.
				return null;
			}
		}

		Block2 block;
		try {

			// The last piece is the block part, whether or not a thickness was given.
			String s2 = split[(split.length - 1)];

			if (format < 3)
			{
				// Older formats reference blocks by numeric id
				String[] item = s2.split(StringTable5.strings[0x4941 & ~0x7E8C], 2);

				if (item.length > 1)
				{
					meta = Integer.parseInt(item[1]);
				}

				block = Block2.getBlockById(Integer.parseInt(item[0]));
			}
			else
			{
				// Try a namespaced name first, then a plain name
				String[] namespacedPartsWithMeta = s2.split(StringTable5.strings[0xB41 & 0x1C3], 3);
				// With two or more pieces, the first two pieces are joined into a namespaced name
				// and the third piece, if present, is the meta. If that lookup fails, the first
				// piece alone is tried as a name, with the second piece as the meta.
				block = namespacedPartsWithMeta.length > 1 ? Block2.getByName(namespacedPartsWithMeta[0] + StringTable5.strings[0x9D1 & 0x5149] + namespacedPartsWithMeta[1]) : null;

				if (block != null)
					meta = namespacedPartsWithMeta.length > 2 ? Integer.parseInt(namespacedPartsWithMeta[2]) : 0;
				else
				{
					block = Block2.getByName(namespacedPartsWithMeta[0]);

					if (block != null) {
						meta = namespacedPartsWithMeta.length > 1 ? Integer.parseInt(namespacedPartsWithMeta[1]) : 0;
					}
				}

				if (block == null)
				{
					return null;
				}

			}

			
			// Air always gets meta 0, and any meta outside 0..15 is reset to 0 rather than
			// rejected.
			if (block == CoreRegistry.air)
				meta = 0;

			if ((meta < 0) || (meta > 15)) {
				meta = 0;
			}
		}
		catch (Throwable ignored)
		{
			// Any exception here rejects the layer, for example a meta or id that is not a number.
			return null;
		}


		BlockLayer result = new BlockLayer(format, thickness, block, meta);
		// This offset is the running start passed in by parseLayers. parse recomputes it later
		// with updateOffsets.
		result.setOffset(start);

		return result;
	}

	/**
	 * Walks the layers from the bottom up, so thicknesses 1, 2 and 1 give offsets 0, 1 and 3.
	 */
	public void updateOffsets() {
		int offset = 0;
		for (BlockLayer layer : this.layers)
		{
			layer.setOffset(offset);
			offset += layer.getThickness();
		}
	}

	public static LayerSpec parse(String input)
	{
		if (input == null)
		{
			return createDefault();
		}

		// Parts: optional format version, layers, biome id, properties
		String[] split = input.split(ConstantStrings.strings[0x1153 & 0x2F53], -1);

		// A single part is read as a format-0 layer list. Otherwise the first part is the format,
		// and a value that cannot be read counts as 0.
		int format = split.length == 1 ? 0 : MathHelper.parseIntWithDefault(split[0], 0);

		if ((format < 0) || (format > 3))
		{
			return createDefault();
		}

		LayerSpec all = new LayerSpec();
		// currentPart indexes the next unread part. When a format prefix is present, the layers
		// sit at index 1.
		int currentPart = split.length == 1 ? 0 : 1;

		List layers = parseLayers(format, split[(currentPart++)]);

		// One bad layer discards the whole input in favour of the default spec.
		if ((layers == null) || (layers.isEmpty()))
		{
			return createDefault();
		}

		all.getLayers().addAll(layers);
		all.updateOffsets();

		// The biome and properties are read only for format 1 and above. A missing or unreadable
		// biome id keeps the plains id.
		int biomeId = Biome.biomePlains.biomeId;

		if ((format > 0) && (split.length > currentPart))
		{
			biomeId = MathHelper.parseIntWithDefault(split[(currentPart++)], biomeId);
		}

		all.setBiomeId(biomeId);

		if ((format > 0) && (split.length > currentPart))
		{
			// The properties part is lowercased as a whole, so keys and values are lowercased as
			// well.
			String propertiesString = split[(currentPart++)].toLowerCase();
			String[] propertiesInput = propertiesString.split(Strings3.strings[0x11B4 & 0x69B6]);

			for (String current : propertiesInput)
			{
				String[] split2 = current.split(StringTable2.strings[0x40A1 & ~0x7E6A], 2);
				Map propertyValueMap = Maps.newHashMap();

				// Empty group names are skipped. A group with no parameters, or with malformed
				// ones, is still added with an empty map.
				if (split2[0].length() > 0)
				{
					all.getProperties().put(split2[0], propertyValueMap);

					// Parameters are read only when their text is longer than one character and
					// ends with a given string-table text. That last character is stripped before
					// the rest is split into pairs.
					if ((split2.length > 1) && (split2[1].endsWith(StringTable5.strings[0x491E & 0x3297])) && (split2[1].length() > 1))
					{
						String[] splitProperties = split2[1].substring(0, split2[1].length() - 1).split(Strings3.strings[0x419F & 0x39DF]);

						for (int i = 0; i < splitProperties.length; ++i)
						{
							String[] propertyValue = splitProperties[i].split(Strings3.strings[0x16 & 0x48F6], 2);

							// A pair without a value separator is dropped.
							if (propertyValue.length == 2)
							{
								propertyValueMap.put(propertyValue[0], propertyValue[1]);
							}
						}
					}
				}
			}
		}
		else
		{
			// With no properties part, one group named from the string table is added with no
			// values.
			all.getProperties().put(StringTable5.strings[0xBA & 0x143A], Maps.newHashMap());
		}

		return all;
	}
	
	/**
	 * Returns null for an empty value or when any single layer fails. start adds up the
	 * thicknesses, so each layer is clamped against the height already reached by the layers below
	 * it.
	 */
	private static List<BlockLayer> parseLayers(int format, String value) {
		if ((value == null) || (value.length() < 1)) {
			return null;
		}

		List result = Lists.newArrayList();
		String[] split = value.split(Strings3.strings[0x71B4 & 0xBB5]);
		int start = 0;

		for (String item : split) {
			BlockLayer layerMaterial = parseLayer(format, item, start);

			if (layerMaterial == null) {
				return null;
			}

			result.add(layerMaterial);
			start += layerMaterial.getThickness();
		}

		return result;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		// The version written is always 3, but each layer renders in the format it was parsed
		// with.
		stringBuilder.append(3);
		stringBuilder.append(ConstantStrings.strings[0x6153 & ~0x76A0]);

		for (int i = 0; i < this.layers.size(); ++i) {
			if (i > 0) {
				stringBuilder.append(Strings3.strings[~0x224b & 0x21B6]);
			}

			stringBuilder.append(this.layers.get(i).toString());
		}

		stringBuilder.append(ConstantStrings.strings[0x7953 & ~0x7E8C]);
		stringBuilder.append(this.biomeId);

		if (!this.properties.isEmpty())
		{
			stringBuilder.append(ConstantStrings.strings[0x11D3 & ~0x56A8]);
			int i = 0;

			for (Map.Entry current : this.properties.entrySet())
			{
				if (i++ > 0) {
					stringBuilder.append(Strings3.strings[~0x6649 & 0x25B4]);
				}

				// Group names are lowercased on output, matching parse.
				stringBuilder.append(((String)current.getKey()).toLowerCase());

				Map propertyValueMap = (Map)current.getValue();

				if (!propertyValueMap.isEmpty()) {
					stringBuilder.append(StringTable5.strings[0x1179 & 0x4BD5]);

					int j = 0;

					for (Map.Entry valueEntry : (Set<Map.Entry>)propertyValueMap.entrySet()) {
						if (j++ > 0) {
							stringBuilder.append(Strings3.strings[0x719F & 0x5BF]);
						}

						stringBuilder.append((String)valueEntry.getKey());
						stringBuilder.append(Strings3.strings[0x50FE & 0x516]);
						stringBuilder.append((String)valueEntry.getValue());
					}

					stringBuilder.append(StringTable5.strings[0x1096 & 0x41F]);
				}
			}
		} else {
			// With no groups, a fixed string-table text is appended here instead.
			stringBuilder.append(ConstantStrings.strings[0x35B & ~0x7628]);
		}

		return stringBuilder.toString();
	}

	public Map<String, Map<String, String>> getProperties()
	{
		return this.properties;
	}

	/**
	 * Builds bedrock 1, dirt 2 and grass 1 over plains, which gives offsets 0, 1 and 3. It also
	 * adds one property group with no values.
	 */
	public static LayerSpec createDefault()
	{
		LayerSpec spec = new LayerSpec();
		spec.setBiomeId(Biome.biomePlains.biomeId);

		spec.getLayers().add(new BlockLayer(1, CoreRegistry.bedrock));
		spec.getLayers().add(new BlockLayer(2, CoreRegistry.dirt));
		spec.getLayers().add(new BlockLayer(1, CoreRegistry.grass));

		spec.updateOffsets();

		spec.getProperties().put(StringTable5.strings[0x8BE & 0x47B], Maps.newHashMap());

		return spec;
	}

	public List<BlockLayer> getLayers()
	{
		// Returns the live list. Callers that change it should then call updateOffsets.
		return this.layers;
	}

	public void setBiomeId(int value)
	{
		this.biomeId = value;
	}
}
