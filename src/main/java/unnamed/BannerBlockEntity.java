package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The block entity for banners.
 */
public class BannerBlockEntity extends BlockEntityBase {
  private int baseColor;
  private TagList patternList;
  private boolean loaded;
  private String displayName;
  private List<DyeColor> patternColors;
  private List<BannerPattern> patternTypes;

  /**
   * Writes banner data to a {@code CompoundTag}.
   * 
   * @param   nbt   The {@code CompoundTag} to write to
   * @param   baseColor   The base color
   * @param   patternList   The list of patterns
   */
  public static void writeBannerData(final CompoundTag nbt, final int baseColor, final TagList patternList) {
    nbt.setInteger(StringTable2.strings[944 & 13297], baseColor);
    // A null pattern list is simply not written.
    if (patternList != null)
      nbt.setTag(StringTable2.strings[943 & 943], patternList);
  }

  @Override
  public void writeToNbt(final CompoundTag nbt) {
    super.writeToNbt(nbt);
    writeBannerData(nbt, baseColor, patternList);
  }

  /**
   * Gets the base color of an {@code ItemStack}. 
   * 
   * @param   stack   The {@code ItemStack}
   * 
   * @return The base color
   */
  public static int getBaseColorFromStack(final ItemStack stack) {
    final CompoundTag nbt = stack.getSubTag(StringTable2.strings[3006 & 21423], false);
    // The damage fallback is returned unmasked, unlike in loadFromStack.
    return nbt != null && nbt.hasKey(StringTable2.strings[14264 & 945]) ? nbt.getInteger(StringTable2.strings[~31822 & 13232]) : stack.getDamage();
  }

  /**
   * Gets the base color ID.
   * 
   * @return The base color ID
   */
  public int getBaseColor() {
    return baseColor;
  }

  @Override
  public void readFromNbt(final CompoundTag nbt) {
    super.readFromNbt(nbt);
    baseColor = nbt.getInteger(StringTable2.strings[6129 & ~15439]);
    patternList = nbt.getTagList(StringTable2.strings[10159 & 2991], 10);
    patternTypes = null;
    patternColors = null;
    displayName = null;
    loaded = true;
  }

  /**
   * Gets the pattern key built from the base color and the patterns, building it if need be.
   * 
   * @return The pattern key
   */
  public String getPatternKey() {
    ensureDataLoaded();
    return displayName;
  }

  /**
   * Gets the pattern count from an {@code ItemStack}.
   * 
   * @param   stack   The {@code ItemStack}
   * 
   * @return The pattern count
   */
  public static int getPatternCountFromStack(final ItemStack stack) {
    CompoundTag nbt = stack.getSubTag(StringTable2.strings[17326 & ~23553], false);
    // A stack without the sub tag or the pattern key counts as 0 patterns.
    return nbt != null && nbt.hasKey(StringTable2.strings[~15376 & 1967]) ? nbt.getTagList(StringTable2.strings[9135 & 6063], 10).size() : 0;
  }

  /**
   * Gets the colors of the patterns, loading the data if need be.
   * 
   * @return The colors of the patterns
   */
  public List<DyeColor> getPatternColors() {
    ensureDataLoaded();
    return patternColors;
  }

  /**
   * Gets a list of the types of the patterns, loading the data if need be.
   * 
   * @return The types of the patterns
   */
  public List<BannerPattern> getPatternTypes() {
    ensureDataLoaded();
    return patternTypes;
  }

  /**
   * Initializes the data from an {@code ItemStack}. 
   * 
   * @param   stack   The {@code ItemStack}
   */
  public void loadFromStack(final ItemStack stack) {
    patternList = null;
    if (stack.hasTag() && stack.getTag().hasKeyOfType(StringTable2.strings[~26705 & 19454], 10)) {
      final CompoundTag nbt = stack.getTag().getCompoundTag(StringTable2.strings[943 & 20414]);
      if (nbt.hasKey(StringTable2.strings[943 & ~13328]))
        patternList = (TagList)nbt.getTagList(StringTable2.strings[~30784 & 27631], 10).copy();
      if (nbt.hasKeyOfType(StringTable2.strings[~21581 & 5104], 99)) baseColor = nbt.getInteger(StringTable2.strings[2040 & ~11338]);
      else
        baseColor = stack.getDamage() & 15;
    }
    else baseColor = stack.getDamage() & 15;
    patternTypes = null;
    patternColors = null;
    // displayName is non-null here, so the next ensureDataLoaded rebuilds only because the two
    // lists are null.
    displayName = KeyTableQ.strings[8458 & ~29055];
    loaded = true;
  }

  @Override
  public PacketHandler getUpdatePacket() {
    final CompoundTag nbt = new CompoundTag();
    writeToNbt(nbt);
    return new BlockEntityDataPacket(position, 6, nbt);
  }

  /**
   * Gets the list of patterns.
   * 
   * @return The list of patterns
   */
  public TagList getPatterns() {
    return patternList;
  }

  /**
   * Removes the last pattern from the patterns stored on an {@code ItemStack}.
   * 
   * @param   stack   The {@code ItemStack}
   */
  public static void consumePatternItem(final ItemStack stack) {
    final CompoundTag nbt = stack.getSubTag(StringTable2.strings[943 & 15342], false);
    // 9 is the NBT list tag type; its entries are read as compound tags (type 10).
    if (nbt != null && nbt.hasKeyOfType(StringTable2.strings[943 & ~9280], 9)) {
      final TagList tagList = nbt.getTagList(StringTable2.strings[~15440 & 8111], 10);
      if (tagList.size() > 0) {
        tagList.remove(tagList.size() - 1);
        // When the list reports isContainer after removal, its key is dropped, and the whole stack
        // tag is cleared if that too reports isContainer.
        if (tagList.isContainer()) {
          stack.getTag().remove(StringTable2.strings[~15361 & 5038]);
          if (stack.getTag().isContainer()) 
            stack.setTag(null);
        }
      }
    }
  }

  /**
   * Ensures that the data is loaded and can be used.
   */
  private void ensureDataLoaded() {
    // Rebuilds whenever any cached view is null; readFromNbt and loadFromStack null the lists to
    // force this. Before any load only displayName is set, so getPatternTypes and getPatternColors
    // then return null.
    if (patternTypes == null || patternColors == null || displayName == null) {
      if (!loaded) displayName = KeyTableQ.strings[18441 & 9812];
      else {
        // The base layer is always entry 0 in both lists, so each list holds one more entry than
        // the accepted patterns.
        patternTypes = Lists.newArrayList();
        patternColors = Lists.newArrayList();
        patternTypes.add(BannerPattern.BASE);
        patternColors.add(DyeColor.byDyeDamage(baseColor));
        displayName = StringTable2.strings[11193 & 951] + baseColor;
        if (patternList != null) {
          for (int x = 0; x < patternList.size(); ++x) {
            final CompoundTag nbt = patternList.getCompoundTagAt(x);
            final BannerPattern bn = BannerPattern.byCode(nbt.getString(StringTable2.strings[5106 & ~31821]));
            // Entries with an unknown pattern code are skipped in both lists and the key, so list
            // positions can differ from positions in patternList.
            if (bn != null) {
              patternTypes.add(bn);
              final int i = nbt.getInteger(StringTable2.strings[8657 & 6289]);
              patternColors.add(DyeColor.byDyeDamage(i));
              // The key is the prefix, then the base color, then code plus color for each pattern,
              // e.g. base 15 with one pattern of color 4 gives prefix + "15" + code + "4".
              displayName += bn.getCode() + i;
            }
          }
        }
      }
    }
  }
}
