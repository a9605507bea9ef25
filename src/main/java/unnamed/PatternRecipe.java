/*
 * A recipe that adds one pattern layer to a banner. matches requires exactly one banner with fewer
 * than six patterns, then asks findRecipe for a BannerPattern that fits the other items in the
 * grid. getResult repeats that search, copies the banner with count 1, and appends a tag holding
 * the pattern id and the first dye's value. getRemaining returns only parent items, so the dye and
 * any other ingredients are consumed.
 */
package unnamed;

class PatternRecipe implements Recipe {

    @Override
    public ItemStack getResult(GridContainer grid) {
        ItemStack result = null;

        for (int i = 0; i < grid.getContainerSize(); i++) {
            ItemStack item = grid.getItem(i);

            if (item != null && item.getItemFunction() == ItemRegistry.banner) {
                result = item.copy();
                result.count = 1;
                break;
            }
        }

        // The search runs again here instead of reusing the one from matches, so getResult has to
        // see the same grid contents to pick the same pattern.
        BannerPattern pattern = findRecipe(grid);
        if (pattern != null) {
            // Stays 0 when there is no dye in the grid, which can happen for patterns matched by a
            // crafting stack alone.
            int baseColor = 0;

            for (int i = 0; i < grid.getContainerSize(); i++) {
                ItemStack item = grid.getItem(i);

                if (item != null && item.getItemFunction() == ItemRegistry.dye) {
                    baseColor = item.getDamage();
                    break;
                }
            }

            // An existing pattern list on the copied banner is reused, so each call appends after
            // the earlier entries; otherwise a new list is created and put under the key.
            CompoundTag updatedNBT = result.getSubTag(StringTable5.strings[0x7ae & 0x1bbe], true);
            TagList pattern_list;

            if (updatedNBT.contains(StringTable5.strings[0x57bf & ~0x5c10], 9)) {
                pattern_list = updatedNBT.getList(StringTable5.strings[0x3af & ~0x3800], 10);
            } else {
                pattern_list = new TagList();
                updatedNBT.put(StringTable5.strings[0x13af & 0x63bf], pattern_list);
            }

            CompoundTag compound_tag = new CompoundTag();
            compound_tag.putString(StringTable5.strings[~0x7445 & 0x3b2], pattern.getId());
            compound_tag.putInt(StringTable5.strings[~0x5f2e & 0xb93], baseColor);
            pattern_list.add(compound_tag);
        }

        return result;
    }

    // Finds the first pattern whose ingredients or layout match the grid.
    private BannerPattern findRecipe(GridContainer grid) {
        // Patterns are tried in BannerPattern.values() order and the first one that fits wins, so
        // when two patterns fit the same grid, the earlier constant is chosen.
        BannerPattern[] patterns = BannerPattern.values();
        int validCount = patterns.length;

        for (int i = 0; i < validCount; ++i) {
            BannerPattern temp = patterns[i];

            if (temp.hasCraftingRecipe()) {
                boolean flag = true;

                // Crafting-stack mode: apart from banners, the grid may hold at most one dye and
                // must hold exactly one item that isSameItem as the pattern's crafting stack;
                // isBannerUsed tracks that item, not a banner.
                if (temp.hasCraftingStack()) {
                    boolean isBannerUsed = false;
                    boolean isDyeUsed = false;

                    for (int k = 0; k < grid.getContainerSize() && flag; ++k) {
                        ItemStack compared = grid.getItem(k);

                        if (compared != null && compared.getItemFunction() != ItemRegistry.banner) {
                            if (compared.getItemFunction() == ItemRegistry.dye) {
                                if (isDyeUsed) {
                                    flag = false;
                                    break;
                                }

                                isDyeUsed = true;
                            } else {
                                if (isBannerUsed || !compared.isSameItem(temp.getCraftingStack())) {
                                    flag = false;
                                    break;
                                }

                                isBannerUsed = true;
                            }
                        }
                    }

                    if (!isBannerUsed) {
                        flag = false;
                    }
                } else if (grid.getContainerSize() == temp.getCraftingLayers().length * temp.getCraftingLayers()[0].length()) {
                    int l = -1;

                    for (int j1 = 0; j1 < grid.getContainerSize() && flag; ++j1) {
                        int k1 = j1 / 3;
                        int l1 = j1 % 3;
                        ItemStack banners = grid.getItem(j1);

                        // Every non-banner item must be a dye, all dyes must share one value, and
                        // each must sit on a non-space layout cell; empty slots and banners must
                        // sit on a space cell.
                        if (banners != null && banners.getItemFunction() != ItemRegistry.banner) {
                            if (banners.getItemFunction() != ItemRegistry.dye) {
                                flag = false;
                                break;
                            }

                            // l holds the first dye value seen, and -1 means no dye has been seen
                            // yet.
                            if (l != -1 && l != banners.getDamage()) {
                                flag = false;
                                break;
                            }

                            if (temp.getCraftingLayers()[k1].charAt(l1) == ' ') {
                                flag = false;
                                break;
                            }

                            l = banners.getDamage();
                        } else if (temp.getCraftingLayers()[k1].charAt(l1) != ' ') {
                            flag = false;
                            break;
                        }
                    }
                } else {
                    flag = false;
                }

                if (flag) {
                    return temp;
                }
            }
        }

        return null;
    }

    /*
    Overrides
     */
    @Override
    public ItemStack getRecipeOutput() {
        return null;
    }

    @Override
    public ItemStack[] getRemaining(GridContainer item_list) {
        ItemStack[] remaining_list = new ItemStack[item_list.getContainerSize()];

        for (int i = 0; i < remaining_list.length; i++) {
            ItemStack item_stack = item_list.getItem(i);
            if (item_stack != null && item_stack.getItemFunction().hasParent()) {
                remaining_list[i] = new ItemStack(item_stack.getItemFunction().getParent());
            }
        }

        return remaining_list;
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public boolean matches(GridContainer container, World world) {
        boolean isBannerUsed = false;
        // A second banner, or a banner that already carries six or more patterns, rejects the grid
        // before the pattern search runs.
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack item_stack = container.getItem(i);
            if (item_stack != null && item_stack.getItemFunction() == ItemRegistry.banner) {
                if (isBannerUsed) {
                    return false;
                }

                if (BannerBlockEntity.getPatternCountFromStack(item_stack) >= 6) {
                    return false;
                }

                isBannerUsed = true;
            }
        }

        if (!isBannerUsed) {
            return false;
        }

        BannerPattern bannerPattern = findRecipe(container);

        return bannerPattern != null;
    }
}
