/*
 * Runs the creative inventory screen. A tab from CreativeTab.BY_ID decides which items selectTab
 * loads into the container's filteredItems, and wheel or scrollbar-drag input becomes
 * setScrollOffset calls that copy a window of them into creativeItems. LAMP_CATEGORY enables the
 * search field, and updateSearch rebuilds the list from blocks and enchanted books filtered by
 * tooltip text. ADVANCED_CATEGORY swaps the container's slots for wrappers over the player's own
 * menu slots plus a trash slot, restoring the saved slots when left. clickSlot routes each click
 * by tab and slot, syncing changes through the player controller.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class CreativeInventoryGui extends VillageOverlay
{
  /**
   * Scroll position from 0 (top row) to 1 (last row). It is shared by wheel scrolling, scrollbar
   * dragging and the thumb drawing.
   */
  private float scrollAmount;

  /**
   * Static, so the chosen tab survives closing and reopening the screen; initGui reselects it.
   */
  private static int selectedTab = CreativeTab.VOID_CATEGORY.getId();
  /**
   * Static and shared: the 45 cells the grid shows, overwritten by every setScrollOffset call. In
   * the ADVANCED tab, cell 0 also backs the trash slot.
   */
  final static SimpleContainer creativeItems = new SimpleContainer(StringTable.strings[0xbee & 0x374], true, 45);

  private TextInputField searchField;

  /**
   * Set by every slot click; the next key typed in the search tab first resets the search text.
   */
  private boolean clearSearchPending;

  /**
   * Created when ADVANCED_CATEGORY is selected and not cleared on leaving it, which is why
   * drawScreen checks the tab as well.
   */
  private Slot trashSlot;

  private boolean draggingScrollbar;

  /**
   * Button state from the previous frame, so that only a fresh press inside the scrollbar starts a
   * drag.
   */
  private boolean wasButtonDown;

  public CreativeInventoryGui(PlayerEntity player)
  {
    super(new CreativeContainer(player));
    player.moveHelperActive = container;
    allowUserInput = true;
    // The window has a fixed size of 195 by 136 pixels.
    guiHeight = 136;
    guiWidth = 195;
  }

  @Override
  protected void drawItemStackTooltip(ItemStack stack, int mouseX, int mouseY)
  {
    // Only the search tab extends item tooltips; other tabs use the default tooltip.
    if (selectedTab == CreativeTab.LAMP_CATEGORY.getId())
    {
      List tooltip = stack.getTooltip(mc.player, mc.gameSettings.storedFlag);

      CreativeTab category = stack.getItemFunction().getMaterial();

      // An enchanted book with no tab of its own is credited to the first tab whose acceptsEnchant
      // takes the category of its single enchantment. Books with several enchantments get no tab
      // line.
      if (category == null && stack.getItemFunction() == Items.enchantedBook)
      {
        Map enchantments = EnchantmentHelper.getEnchantmentMap(stack);

        if (enchantments.size() == 1)
        {
          Enchantment enchantment = Enchantment.byId(((Integer)enchantments.keySet().iterator().next()).intValue());

          for (CreativeTab category2 : CreativeTab.BY_ID)
          {
            if (category2.acceptsEnchant(enchantment.category))
            {
              category = category2;
              break;
            }
          }
        }
      }

      if (category != null)
      {
        // The tab name goes in as the second line, just below the item name.
        tooltip.add(1, KeyTableQ.strings[0x1020 & 0x4743] + ChatFormat.formatPrimary + ChatFormat.formatSecondary + I18n.translate(category.getDisplayName()));
      }

      for (int line = 0; line < tooltip.size(); ++line)
      {
        if (line == 0)
        {
          tooltip.set(line, stack.getUseAction().colorCode + (String)tooltip.get(line));
        }
        else
        {
          tooltip.set(line, ChatFormat.formatContinuation + (String)tooltip.get(line));
        }
      }

      drawHoveringText(tooltip, mouseX, mouseY);
    }
    else
    {
      super.drawItemStackTooltip(stack, mouseX, mouseY);
    }
  }

  /**
   * Rebuilds the whole list on each call. Every block with a material adds its drops, and every
   * enchantment with a category adds its enchanted books. Stacks with no tooltip line containing
   * the query are then removed. Matching ignores case and formatting, and an empty query keeps
   * everything because contains("") is true.
   */
  private void updateSearch()
  {
    CreativeContainer menu = (CreativeContainer)container;
    menu.filteredItems.clear();
    Iterator iterator = Block.registry.iterator();

    Block block;

    while (iterator.hasNext())
    {
      block = (Block)iterator.next();

      if (block != null && block.getMaterial() != null)
      {
        block.collectDrops(block, null, menu.filteredItems);
      }
    }

    iterator = java.util.Arrays.asList(Enchantment.ALL).iterator();

    while (iterator.hasNext())
    {
      Enchantment enchantment = (Enchantment)iterator.next();

      if (enchantment != null && enchantment.category != null)
      {
        Items.enchantedBook.createStacks(enchantment, menu.filteredItems);
      }
    }

    iterator = menu.filteredItems.iterator();

    String query = searchField.getText().toLowerCase();

    // keep only the stacks whose tooltip contains the search text
    while (iterator.hasNext())
    {
      ItemStack stack = (ItemStack)iterator.next();
      boolean match = false;
      Iterator lines = stack.getTooltip(mc.player, mc.gameSettings.storedFlag).iterator();

      while (lines.hasNext())
      {
        String line = (String)lines.next();

        if (ChatFormat.stripFormatting(line).toLowerCase().contains(query))
        {
          match = true;
          break;
        }
      }

      if (!match)
      {
        iterator.remove();
      }
    }

    // The result list has changed, so the view jumps back to the first row.
    scrollAmount = 0.0F;
    ((CreativeContainer)container).setScrollOffset(0.0F);
  }

  @Override
  public void updateScreen()
  {
    // Checked every tick: the screen hands over to the survival inventory screen as soon as the
    // controller reports non-creative mode.
    if (!mc.playerController.isInCreativeMode())
    {
      mc.displayGuiScreen(new PlayerInventoryGui(mc.player));
    }

    // Keeps the search field aligned if the window's left edge moves.
    updateLayout();
  }

  public int getSelectedTab()
  {
    return selectedTab;
  }

  @Override
  public void initGui()
  {
    // Without creative mode the screen never builds; it is replaced at once, as in updateScreen.
    if (mc.playerController.isInCreativeMode())
    {
      super.initGui();
      buttons.clear();
      Keyboard.enableRepeatEvents(true);
      searchField = new TextInputField(0, fontRenderer, guiLeft + 82, guiTop + 6, 89, fontRenderer.FONT_HEIGHT);
      searchField.setMaxLength(15);
      searchField.setShadow(false);
      searchField.setEnabled(false);
      searchField.setTextColor(16777215);
      int tab = selectedTab;
      // With -1 as the previous tab, selectTab does not take its branch that restores savedSlots,
      // which is still null on a new screen.
      selectedTab = -1;
      selectTab(CreativeTab.BY_ID[tab]);
      inventoryListener = new InventoryEventAdapter(mc);
      // The listener is removed again in onGuiClosed.
      mc.player.moveHelper.addListener(inventoryListener);
    }
    else
    {
      mc.displayGuiScreen(new PlayerInventoryGui(mc.player));
    }
  }

  @Override
  protected void buttonClicked(ButtonWidget2 button)
  {
    if (button.buttonId == 0)
    {
      mc.displayGuiScreen(new MapScreen(this, mc.player.getStatsManager()));
    }

    if (button.buttonId == 1)
    {
      mc.displayGuiScreen(new TabbedMenuScreen(this, mc.player.getStatsManager()));
    }
  }

  @Override
  public void handleMouseInput()
  {
    super.handleMouseInput();
    int wheel = Mouse.getEventDWheel();

    if (wheel != 0 && canScroll())
    {
      // rows is the number of rows beyond the five visible ones, and each notch moves scrollAmount
      // by 1/rows. With 90 items there are 10 - 5 = 5 rows, so one notch up subtracts 0.2.
      int rows = ((CreativeContainer)container).filteredItems.size() / 9 - 5;

      if (wheel > 0)
      {
        // Any wheel delta is reduced to a single notch, however large it is.
        wheel = 1;
      }

      if (wheel < 0)
      {
        wheel = -1;
      }

      scrollAmount = (float)((double)scrollAmount - (double)wheel / (double)rows);
      scrollAmount = MathHelper.clamp(scrollAmount, 0.0F, 1.0F);
      ((CreativeContainer)container).setScrollOffset(scrollAmount);
    }
  }

  private static final ResourceLocation tabsTexture = new ResourceLocation(StringTable.strings[0x23f7 & ~0x7894]);

  /**
   * Draws one tab in window coordinates. Columns are 28 pixels wide plus a 1-pixel gap each, so
   * column 2 lands at guiLeft + 58, and column 5 is pinned to the right edge. Texture rows are 0
   * for idle tabs, +32 when selected and +64 for the bottom row.
   */
  protected void drawTab(CreativeTab tab)
  {
    boolean selected = tab.getId() == selectedTab;
    boolean firstRow = tab.isBasic();
    int column = tab.getTier();
    int textureX = column * 28;
    int textureY = 0;
    int x = guiLeft + 28 * column;
    int top = guiTop;
    byte tabHeight = 32;

    if (selected)
    {
      textureY += 32;
    }

    if (column == 5)
    {
      x = guiLeft + guiWidth - 28;
    }
    else if (column > 0)
    {
      x += column;
    }

    int y;

    if (firstRow)
    {
      // Top-row tabs stick out 28 pixels above the window, and bottom-row tabs overlap its lower
      // edge by 4.
      y = top - 28;
    }
    else
    {
      textureY += 64;
      y = top + (guiHeight - 4);
    }

    GlState.enableBlend();
    drawTexturedQuad(x, y, textureX, textureY, 28, tabHeight);
    // The raised z keeps the icon in front of the tab quad; both z levels are set back to 0 at the
    // end.
    zLevel = 100.0F;
    itemRenderer.zLevel = 100.0F;
    x += 6;
    // The icon sits 6 pixels in, and 9 pixels down on top tabs or 7 on bottom tabs.
    y += 8 + (firstRow ? 1 : -1);
    GlState.disableLighting();
    GlState.enableRescaleNormal();
    ItemStack icon = tab.getItemStack();
    itemRenderer.renderItemIntoGui(icon, x, y);
    itemRenderer.renderItemCount(fontRenderer, icon, x, y);
    GlState.enableBlend();
    itemRenderer.zLevel = 0.0F;
    zLevel = 0.0F;
  }

  @Override
  protected void keyTyped(char typedChar, int keyCode)
  {
    if (selectedTab != CreativeTab.LAMP_CATEGORY.getId())
    {
      // Outside the search tab, holding the keyInteract binding switches to the search tab instead
      // of passing the key on.
      if (GameOptions2.isKeyDown(mc.gameSettings.keyInteract))
      {
        selectTab(CreativeTab.LAMP_CATEGORY);
      }
      else
      {
        super.keyTyped(typedChar, keyCode);
      }
    }
    else
    {
      if (clearSearchPending)
      {
        clearSearchPending = false;
        // A click since the last key replaces the search text with a fixed table entry before the
        // key is applied.
        searchField.setText(KeyTableQ.strings[0x2b84 & 8]);
      }

      if (!handleHotbarKey(keyCode))
      {
        // The list is refiltered only when the field consumed the key; other keys go to the
        // default handling.
        if (searchField.textboxKeyTyped(typedChar, keyCode))
        {
          updateSearch();
        }
        else
        {
          super.keyTyped(typedChar, keyCode);
        }
      }
    }
  }

  /**
   * Uses the same window-relative layout as isTabHit, but the hover box is inset 3 pixels and is
   * 23 by 27. Returning true ends the tooltip loop in drawScreen, so at most one tab tooltip is
   * shown.
   */
  protected boolean drawTabTooltip(CreativeTab tab, int mouseX, int mouseY)
  {
    int column = tab.getTier();
    int tabX = 28 * column;
    int top = 0;

    if (column == 5)
    {
      tabX = guiWidth - 28 + 2;
    }
    else if (column > 0)
    {
      tabX += column;
    }

    int tabY;

    if (tab.isBasic())
    {
      tabY = top - 32;
    }
    else
    {
      tabY = top + guiHeight;
    }

    if (isPointInRegion(tabX + 3, tabY + 3, 23, 27, mouseX, mouseY))
    {
      drawTooltip(I18n.translate(tab.getDisplayName()), mouseX, mouseY);
      return true;
    }
    else
    {
      return false;
    }
  }

  private InventoryEventAdapter inventoryListener;
  private List<Slot> savedSlots;

  @Override
  public void onGuiClosed()
  {
    super.onGuiClosed();

    // The listener is removed only while the player and its inventory exist.
    if (mc.player != null && mc.player.inventory != null)
    {
      mc.player.moveHelper.removeListener(inventoryListener);
    }
    // Pairs with enableRepeatEvents(true) in initGui.
    Keyboard.enableRepeatEvents(false);
  }

  /**
   * x and y are relative to the window's top-left corner. The bounds are inclusive, so a top-row
   * tab in column 1 covers x 29 to 57 and y -32 to 0.
   */
  protected boolean isTabHit(CreativeTab tab, int x, int y)
  {
    int column = tab.getTier();
    int tabX = 28 * column;
    int top = 0;

    if (column == 5)
    {
      tabX = guiWidth - 28 + 2;
    }
    else if (column > 0)
    {
      tabX += column;
    }

    int tabY;

    if (tab.isBasic())
    {
      tabY = top - 32;
    }
    else
    {
      tabY = top + guiHeight;
    }

    return x >= tabX && x <= tabX + 28 && y >= tabY && y <= tabY + 32;
  }

  private boolean canScroll()
  {
    // Scrolling needs a tab other than ADVANCED_CATEGORY that is a creative tab and has more than
    // 45 items to show.
    return selectedTab != CreativeTab.ADVANCED_CATEGORY.getId() && CreativeTab.BY_ID[selectedTab].isCreative() && ((CreativeContainer)container).hasScrollbar();
  }

  @Override
  protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY)
  {
    GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
    LightingHelper.disableStandardItemLighting();
    CreativeTab current = CreativeTab.BY_ID[selectedTab];
    CreativeTab[] tabs = CreativeTab.BY_ID;
    int count = tabs.length;
    int index;
    CreativeTab tab;

    // Unselected tabs are drawn before the window background so it covers their lower edge, while
    // the selected tab is drawn after it (below) and stays on top.
    for (index = 0; index < count; ++index)
    {
      tab = tabs[index];
      // The tab texture is bound again on every pass, since each drawTab call renders an item icon
      // after its quad.
      mc.getTextureManager().bindTexture(tabsTexture);

      if (tab.getId() != selectedTab)
      {
        drawTab(tab);
      }
    }

    // The background texture path is a table prefix followed by the current tab's label.
    mc.getTextureManager().bindTexture(new ResourceLocation(StringTable.strings[0x4b62 & ~0x7c9d] + current.getLabel()));
    drawTexturedQuad(guiLeft, guiTop, 0, 0, guiWidth, guiHeight);
    searchField.renderWidget();
    GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
    int scrollX = guiLeft + 175;
    int scrollTop = guiTop + 18;
    int scrollBottom = scrollTop + 112;
    mc.getTextureManager().bindTexture(tabsTexture);

    if (current.isCreative())
    {
      // The 15-pixel thumb travels 112 - 17 = 95 pixels, so scrollAmount 0.5 puts it 47 pixels
      // down. The texture column is 232 when scrolling is possible and 244 when it is not.
      drawTexturedQuad(scrollX, scrollTop + (int)((scrollBottom - scrollTop - 17) * scrollAmount), 232 + (canScroll() ? 0 : 12), 0, 12, 15);
    }

    drawTab(current);

    if (current == CreativeTab.ADVANCED_CATEGORY)
    {
      // The player model is drawn at guiLeft + 43, guiTop + 45 at scale 20, with the mouse offsets
      // turning it to follow the cursor.
      PlayerInventoryGui.drawPlayer(guiLeft + 43, guiTop + 45, 20, guiLeft + 43 - mouseX, guiTop + 45 - 30 - mouseY, mc.player);
    }
  }

  @Override
  protected void clickSlot(Slot slot, int slotId, int button, int clickType)
  {
    clearSearchPending = true;
    boolean quickMove = clickType == 1;
    // a plain click outside the window throws the held stack
    int mode = slotId == -999 && clickType == 0 ? 4 : clickType;
    int index;
    ItemStack stack;
    PlayerInventory inventory;

    // Clicking outside any slot with a stack on the cursor drops it. Button 0 drops the whole
    // stack, and button 1 splits off one item. With 3 held, split(1) leaves 2 on the cursor, and
    // the cursor is cleared only when it reaches 0.
    if (slot == null && selectedTab != CreativeTab.ADVANCED_CATEGORY.getId() && mode != 5)
    {
      inventory = mc.player.inventory;

      if (inventory.getCursorItem() != null)
      {
        if (button == 0)
        {
          mc.player.dropItemSimple(inventory.getCursorItem(), true);
          mc.playerController.sendDropStack(inventory.getCursorItem());
          inventory.setCursorItem(null);
        }

        if (button == 1)
        {
          stack = inventory.getCursorItem().split(1);
          mc.player.dropItemSimple(stack, true);
          mc.playerController.sendDropStack(stack);

          if (inventory.getCursorItem().count == 0)
          {
            inventory.setCursorItem(null);
          }
        }
      }
    }
    else if (slot == trashSlot && quickMove)
    {
      // A quick-move click on the trash slot sends an empty update for every slot index of the
      // player's own menu.
      for (index = 0; index < mc.player.moveHelper.getItemList().size(); ++index)
      {
        mc.playerController.sendSlotUpdate(null, index);
      }
    }
    else if (selectedTab == CreativeTab.ADVANCED_CATEGORY.getId())
    {
      // In the ADVANCED tab, a click on the trash slot simply discards the cursor stack.
      if (slot == trashSlot)
      {
        mc.player.inventory.setCursorItem(null);
      }
      else if (mode == 4 && slot != null && slot.hasStack())
      {
        // A throw takes 1 item with button 0, and otherwise up to a full stack, from the real slot
        // behind the wrapper.
        stack = slot.decrStackSize(button == 0 ? 1 : slot.getStack().getMaxStackSize());
        mc.player.dropItemSimple(stack, true);
        mc.playerController.sendDropStack(stack);
      }
      else if (mode == 4 && mc.player.inventory.getCursorItem() != null)
      {
        mc.player.dropItemSimple(mc.player.inventory.getCursorItem(), true);
        mc.playerController.sendDropStack(mc.player.inventory.getCursorItem());
        mc.player.inventory.setCursorItem(null);
      }
      else
      {
        // Every slot here except the trash slot, which was handled above, is a
        // CreativeSlotWrapper, so the click goes to the player's menu under the wrapped slot's own
        // number.
        mc.player.moveHelper.slotClick(slot == null ? slotId : ((CreativeSlotWrapper)slot).wrapped.slotNumber, button, mode, mc.player);
        mc.player.moveHelper.broadcastChanges();
      }
    }
    else if (mode != 5 && slot.inventory == creativeItems)
    {
      // Grid cells are never emptied by these clicks; every result is a copy of the cell's stack.
      inventory = mc.player.inventory;
      stack = inventory.getCursorItem();
      ItemStack slotStack = slot.getStack();

      if (mode == 2)
      {
        // For mode 2 the button is the hotbar index 0 to 8, which receives a stack of
        // getMaxStackSize() items.
        if (slotStack != null && button >= 0 && button < 9)
        {
          stack = slotStack.copy();
          stack.count = stack.getMaxStackSize();
          inventory.setItem(button, stack);
          mc.player.moveHelper.broadcastChanges();
        }

        return;
      }

      // Mode 3 gives a full stack, but only when the cursor is empty.
      if (mode == 3)
      {
        if (inventory.getCursorItem() == null && slot.hasStack())
        {
          stack = slot.getStack().copy();
          stack.count = stack.getMaxStackSize();
          inventory.setCursorItem(stack);
        }

        return;
      }

      if (mode == 4)
      {
        if (slotStack != null)
        {
          stack = slotStack.copy();
          // A throw drops a copy of 1 item with button 0, and otherwise a full stack.
          stack.count = button == 0 ? 1 : stack.getMaxStackSize();
          mc.player.dropItemSimple(stack, true);
          mc.playerController.sendDropStack(stack);
        }

        return;
      }

      // With the same item held, button 0 adds one up to the maximum, or fills to the maximum on
      // quick-move. Other buttons remove one and clear the cursor at 1 or fewer. Holding 63 of 64
      // and left-clicking gives 64, and a further click leaves it unchanged.
      if (stack != null && slotStack != null && stack.isSameItem(slotStack))
      {
        if (button == 0)
        {
          if (quickMove)
          {
            stack.count = stack.getMaxStackSize();
          }
          else if (stack.count < stack.getMaxStackSize())
          {
            ++stack.count;
          }
        }
        else if (stack.count <= 1)
        {
          inventory.setCursorItem(null);
        }
        else
        {
          --stack.count;
        }
      }
      else if (slotStack != null && stack == null)
      {
        // An empty cursor picks up a copy with the cell's count, or a full stack on quick-move.
        inventory.setCursorItem(ItemStack.copyOrNull(slotStack));
        stack = inventory.getCursorItem();

        if (quickMove)
        {
          stack.count = stack.getMaxStackSize();
        }
      }
      else
      {
        // A different item held, or an empty cell clicked, clears the cursor, so the held stack is
        // lost.
        inventory.setCursorItem(null);
      }
    }
    else
    {
      // Remaining clicks, on the player row in other tabs, go through the container's normal
      // handling and are then synced.
      container.slotClick(slot == null ? slotId : slot.slotNumber, button, mode, mc.player);

      if (AbstractContainerMenu.getDragType(button) == 2)
      {
        for (index = 0; index < 9; ++index)
        {
          // Drag type 2 resyncs all nine player-row slots, container slots 45 to 53, as inventory
          // indices 36 to 44.
          mc.playerController.sendSlotUpdate(container.getSlot(45 + index).getStack(), 36 + index);
        }
      }
      else if (slot != null)
      {
        stack = container.getSlot(slot.slotNumber).getStack();
        // The index is slotNumber - 54 + 9 + 36 in the 54-slot layout, so container slot 45 maps
        // to 36 and slot 50 to 41.
        mc.playerController.sendSlotUpdate(stack, slot.slotNumber - container.slots.size() + 9 + 36);
      }
    }
  }

  @Override
  protected void drawForeground(int mouseX, int mouseY)
  {
    CreativeTab tab = CreativeTab.BY_ID[selectedTab];

    if (tab.showsStats())
    {
      GlState.disableDepthTest();
      fontRenderer.drawString(I18n.translate(tab.getDisplayName()), 8, 6, 4210752);
    }
  }

  @Override
  protected void mouseClicked(int mouseX, int mouseY, int button)
  {
    if (button == 0)
    {
      // Left clicks on a tab are swallowed here; the tab is selected on release in mouseReleased.
      int relativeX = mouseX - guiLeft;
      int relativeY = mouseY - guiTop;
      CreativeTab[] tabs = CreativeTab.BY_ID;
      int count = tabs.length;

      for (int i = 0; i < count; ++i)
      {
        CreativeTab tab = tabs[i];

        if (isTabHit(tab, relativeX, relativeY))
        {
          return;
        }
      }
    }

    super.mouseClicked(mouseX, mouseY, button);
  }

  @Override
  protected void mouseReleased(int mouseX, int mouseY, int button)
  {
    if (button == 0)
    {
      int relativeX = mouseX - guiLeft;
      int relativeY = mouseY - guiTop;
      CreativeTab[] tabs = CreativeTab.BY_ID;
      int count = tabs.length;

      for (int i = 0; i < count; ++i)
      {
        CreativeTab tab = tabs[i];

        if (isTabHit(tab, relativeX, relativeY))
        {
          selectTab(tab);
          return;
        }
      }
    }

    super.mouseReleased(mouseX, mouseY, button);
  }

  private void selectTab(CreativeTab tab)
  {
    // previousTab is compared below to tell whether the ADVANCED layout must be undone.
    int previousTab = selectedTab;
    selectedTab = tab.getId();
    CreativeContainer menu = (CreativeContainer)container;
    dragSlots.clear();
    menu.filteredItems.clear();

    // The tab fills the freshly cleared list with its own items.
    tab.addToCreative(menu.filteredItems);

    if (tab == CreativeTab.ADVANCED_CATEGORY)
    {
      AbstractContainerMenu currentScreenHandler = mc.player.moveHelper;

      // The original slot list is saved only the first time, so selecting ADVANCED again while it
      // is active does not save the wrapper list over it.
      if (savedSlots == null)
      {
        savedSlots = menu.slots;
      }

      // Every menu slot is wrapped with its own index as the wrapper's index.
      menu.slots = Lists.newArrayList();

      for (int id = 0; id < currentScreenHandler.slots.size(); ++id)
      {
        CreativeSlotWrapper newSlot = new CreativeSlotWrapper(currentScreenHandler.slots.get(id), id);
        menu.slots.add(newSlot);
        int page;
        int index;

        // slots 5-8 in two columns, slots 0-4 moved off screen, the rest as the main grid and hotbar
        if (id >= 5 && id < 9)
        {
          // Slots 5 to 8 sit in a 2-by-2 block: page 0 at (9, 6), 1 at (9, 33), 2 at (63, 6) and 3
          // at (63, 33).
          page = id - 5;
          index = page / 2;
          int d = page % 2;
          newSlot.xPos = 9 + index * 54;
          newSlot.yPos = 6 + d * 27;
        }
        else if (id >= 0 && id < 5)
        {
          // Slots 0 to 4 stay in the list but are moved far off screen.
          newSlot.yPos = -2000;
          newSlot.xPos = -2000;
        }
        else
        {
          if (id >= currentScreenHandler.slots.size())
          {
            continue;
          }

          // From slot 9 on, rows of nine start at y 54, with ids 36 and up on the row at y 112. Id
          // 20 gives page 11: column 2, row 1, so it sits at (45, 72).
          page = id - 9;
          index = page % 9;
          int d = page / 9;
          newSlot.xPos = 9 + index * 18;

          if (id >= 36)
          {
            newSlot.yPos = 112;
          }
          else
          {
            newSlot.yPos = 54 + d * 18;
          }
        }
      }

      // The trash slot reuses cell 0 of creativeItems and is appended after all the wrappers.
      trashSlot = new Slot(creativeItems, 0, 173, 112);
      menu.slots.add(trashSlot);
    }
    else if (previousTab == CreativeTab.ADVANCED_CATEGORY.getId())
    {
      // Leaving ADVANCED puts the saved 54-slot list back and forgets it.
      menu.slots = savedSlots;
      savedSlots = null;
    }

    if (searchField != null)
    {
      // The search tab locks focus on the field, resets its text to a table entry and refilters at
      // once.
      if (tab == CreativeTab.LAMP_CATEGORY)
      {
        searchField.setEnabled(true);
        searchField.setCanLoseFocus(false);
        searchField.setFocused(true);
        searchField.setText(KeyTableQ.strings[0x1104 & ~0x5fed]);
        updateSearch();
      }
      else
      {
        searchField.setEnabled(false);
        searchField.setCanLoseFocus(true);
        searchField.setFocused(false);
      }
    }

    // Every tab switch returns to the top row.
    scrollAmount = 0.0F;
    menu.setScrollOffset(0.0F);
  }

  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks)
  {
    boolean buttonDown = Mouse.isButtonDown(0);
    int left = guiLeft;
    int top = guiTop;
    int scrollLeft = left + 175;
    int scrollTop = top + 18;
    int scrollRight = scrollLeft + 14;
    int scrollBottom = scrollTop + 112;

    // Only a fresh press inside the 14-by-112 scrollbar starts a drag, and only if the current tab
    // can scroll.
    if (!wasButtonDown && buttonDown && mouseX >= scrollLeft && mouseY >= scrollTop && mouseX < scrollRight && mouseY < scrollBottom)
    {
      draggingScrollbar = canScroll();
    }

    if (!buttonDown)
    {
      draggingScrollbar = false;
    }

    wasButtonDown = buttonDown;

    if (draggingScrollbar)
    {
      // The thumb's centre follows the mouse: 7.5 is half the 15-pixel thumb, and 112 - 15 = 97
      // pixels is its travel. mouseY at scrollTop + 56 gives (56 - 7.5) / 97 = 0.5.
      scrollAmount = (mouseY - scrollTop - 7.5F) / (scrollBottom - scrollTop - 15.0F);
      scrollAmount = MathHelper.clamp(scrollAmount, 0.0F, 1.0F);
      ((CreativeContainer)container).setScrollOffset(scrollAmount);
    }

    super.drawScreen(mouseX, mouseY, partialTicks);
    CreativeTab[] tabs = CreativeTab.BY_ID;
    int count = tabs.length;

    // The loop stops at the first tab that draws a tooltip.
    for (int i = 0; i < count && !drawTabTooltip(tabs[i], mouseX, mouseY); ++i)
    {
      ;
    }

    if (trashSlot != null && selectedTab == CreativeTab.ADVANCED_CATEGORY.getId() && isPointInRegion(trashSlot.xPos, trashSlot.yPos, 16, 16, mouseX, mouseY))
    {
      drawTooltip(I18n.translate(StringTable.strings[~0x7894 & 0x361]), mouseX, mouseY);
    }

    GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
    GlState.enableBlend();
  }

  @Override
  protected void updateLayout()
  {
    int oldLeft = guiLeft;
    super.updateLayout();

    // Only the field's x is moved when the window's left edge changes; its y is left as created.
    if (searchField != null && guiLeft != oldLeft)
    {
      searchField.x = guiLeft + 82;
    }
  }
}
