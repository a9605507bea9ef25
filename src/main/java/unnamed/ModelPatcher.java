/*
 * init() loads up to six block models named in the string table. It moves each model's six general
 * quads into the per-face lists. It then builds a copy that adds a reversed second quad to every
 * face. The general quad lists of the loaded models are kept in static fields. replaceModel()
 * finds a model by identity of that list and swaps in the copy. The swap happens only while
 * DisplayManager.isMipmapMode() is true. init() must run first; until then every list field is
 * null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ModelPatcher
{
	private static List listD;
	private static ModelVariant modelA;
	private static ModelVariant modelE;
	private static ModelVariant modelD;
	private static List listF;
	private static ModelVariant modelB;
	private static ModelVariant modelC;
	private static List listE;
	private static List listA = null;
	private static ModelVariant modelF;
	private static List listB = null;
	private static List listC = null;
	static
	{
		listD = null;
		listE = null;
		listF = null;
		modelA = null;
		modelB = null;
		modelC = null;
		modelD = null;
		modelE = null;
		modelF = null;
	}

	public static ModelVariant replaceModel(ModelVariant modelIn)
	{
		if (!DisplayManager.isMipmapMode())
		{
			return modelIn;
		}
		else
		{
			List list = modelIn.getQuads();
			// Compared by identity, not content: only the exact list objects captured in init()
			// match.
			return list == listA ? modelA : (list == listB ? modelB : (list == listC ? modelC : (list == listD ? modelD : (list == listE ? modelE : (list == listF ? modelF : modelIn)))));
		}
	}

	static ModelVariant loadModel(String blockName, List<String> modeledBlocks)
	{
		ModelBakery modelbakery = DisplayManager.getRenderContext();

		if (modelbakery == null)
		{
			return null;
		}
		else
		{
			ModelVariant blockstate = DisplayManager.findRenderable(new NamespacedId(Strings3.strings[15866 & 1016] + blockName + ConstantStrings.strings[~28301 & 3809]));

			// A model is used only when both lookups return the default resource.
			if (blockstate != DisplayManager.getDefaultResource())
			{
				return null;
			}
			else
			{
				ModelVariant blockstate1 = DisplayManager.findRenderable(new NamespacedId(ConstantStrings.strings[8305 & ~26910] + blockName + ConstantStrings.strings[361 & ~3339]));

				if (blockstate1 != DisplayManager.getDefaultResource())
				{
					return null;
				}
				else
				{
					ModelVariant modelvariant = modelbakery.getVariant(new VariantKey(blockName + StringTableE.strings[358 & 8291], Strings3.strings[4591 & ~15888]));

					if (modelvariant != null && modelvariant != modelbakery.getDefaultVariant())
					{
						List list = modelvariant.getQuads();

						// Quads already sorted per face need no moving, so the variant is returned
						// unchanged.
						if (list.size() == 0)
						{
							return modelvariant;
						}
						else if (list.size() != 6)
						{
							return null;
						}
						else
						{
							// move the general quads into their per-face lists
							for (Object element : list)
							{
								FaceQuad bakedquad = (FaceQuad)element;
								List<FaceQuad> list1 = modelvariant.getFaceQuads(bakedquad.getFacing());

								if (!list1.isEmpty())
								{
									// Takes back every quad moved before the current one, stopping
									// when it reaches the current quad.
									for (Object element1 : list)
									{
										if (element1 == element)
										{
											break;
										}

										modelvariant.getFaceQuads(((FaceQuad)element1).getFacing()).remove(element1);
									}

									return null;
								}

								list1.add(bakedquad);
							}

							// Emptying the general list leaves each quad only in its face list.
							list.clear();
							modeledBlocks.add(blockName + StringTableE.strings[22642 & ~31637]);
							return modelvariant;
						}
					}
					else
					{
						return null;
					}
				}
			}
		}
	}

	private static List getList(ModelVariant bakedModel)
	{
		return bakedModel == null ? null : bakedModel.getQuads();
	}

	public static void init()
	{
		List<String> list = new ArrayList<>();
		ModelVariant bakedmodel = loadModel(StringTable5.strings[10701 & 4573], list);
		ModelVariant bakedmodel1 = loadModel(StringTable5.strings[~29702 & 21965], list);
		ModelVariant bakedmodel2 = loadModel(StringTable5.strings[1999 & 20991], list);
		ModelVariant bakedmodel3 = loadModel(StringTable5.strings[459 & 5579], list);
		ModelVariant bakedmodel4 = loadModel(StringTable5.strings[2501 & 21445], list);
		ModelVariant bakedmodel5 = loadModel(StringTable5.strings[~14904 & 967], list);
		listA = getList(bakedmodel);
		listB = getList(bakedmodel1);
		listC = getList(bakedmodel2);
		listD = getList(bakedmodel3);
		listE = getList(bakedmodel4);
		listF = getList(bakedmodel5);
		modelA = buildRotated(bakedmodel);
		modelB = buildRotated(bakedmodel1);
		modelC = buildRotated(bakedmodel2);
		modelD = buildRotated(bakedmodel3);
		modelE = buildRotated(bakedmodel4);
		modelF = buildRotated(bakedmodel5);

		if (!list.isEmpty())
		{
			DisplayManager.logInfo(ConstantStrings.strings[1247 & 2655] + DisplayManager.joinObjects(list.toArray()));
		}
	}

	private static ModelVariant buildRotated(ModelVariant bakedModel)
	{
		if (bakedModel == null)
		{
			return null;
		}
		else if (!bakedModel.getQuads().isEmpty())
		{
			DisplayManager.logWarning(ConstantStrings.strings[6259 & ~16277] + bakedModel.getQuads().size() + ConstantStrings.strings[~29340 & 8291] + bakedModel);
			return bakedModel;
		}
		else
		{
			Direction[] aenumfacing = Direction.DIRECTIONS;

			for (Direction enumfacing : aenumfacing)
			{
				List<FaceQuad> list = bakedModel.getFaceQuads(enumfacing);

				// Each face must hold exactly one quad for the mirrored copy to be built.
				if (list.size() != 1)
				{
					DisplayManager.logWarning(ConstantStrings.strings[~32402 & 28262] + enumfacing + ConstantStrings.strings[16869 & 629] + list.size() + ConstantStrings.strings[2019 & ~28564] + bakedModel);
					return bakedModel;
				}
			}

			ModelVariant bakedmodel = ModelCopier.copy(bakedModel);

			for (Direction enumfacing2 : aenumfacing)
			{
				List<FaceQuad> list1 = bakedmodel.getFaceQuads(enumfacing2);
				FaceQuad bakedquad1 = list1.get(0);
				// The new quad gets a cloned vertex array, so the quad it comes from keeps its own
				// data.
				FaceQuad bakedquad2 = new FaceQuad(bakedquad1.getVertexData().clone(), bakedquad1.getTintIndex(), bakedquad1.getFacing(), bakedquad1.getSprite());
				int[] aint = bakedquad2.getVertexData();
				int[] aint1 = aint.clone();
				// Ints per vertex; 28 ints give 7. Vertices 0 to 3 are written in the order 3, 2,
				// 1, 0, which flips the winding and makes the quad face the other way.
				int i = aint.length / 4;
				// reverse the order of the four vertices
				System.arraycopy(aint, 0, aint1, 3 * i, i);
				System.arraycopy(aint, i, aint1, 2 * i, i);
				System.arraycopy(aint, 2 * i, aint1, i, i);
				System.arraycopy(aint, 3 * i, aint1, 0, i);
				// Written back into the new quad's array, which the face list then holds next to
				// the first quad.
				System.arraycopy(aint1, 0, aint, 0, aint1.length);
				list1.add(bakedquad2);
			}

			return bakedmodel;
		}
	}
}
