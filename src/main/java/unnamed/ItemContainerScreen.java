/*
 * Turns mouse and key input over a container menu's slots into window clicks sent through the
 * player controller, and draws the slots, the item under the cursor and a short return animation.
 * Mouse press, drag and release share state: a press records the clicked slot and time and may
 * start a drag-split or, when showNameTags is set, a held-slot gesture; moves add drag targets or
 * repeat single-item transfers; the release sends the final clicks. drawScreen reads that same
 * state each frame to preview split counts and drag distributions. initGui must run before
 * drawScreen, because settings and the GUI origin are only assigned there.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

import org.lwjgl.input.Keyboard;

public abstract class ItemContainerScreen extends ScreenBase {

    private final SmoothValue animation;
    /**
     * Looked up in initGui; drawScreen reads it each frame, so it is null until the first initGui.
     */
    private AnimationModule settings;
    /**
     * Rebuilt every frame by drawScreen; keyboard shortcuts act on whichever slot it last found
     * under the mouse.
     */
    private Slot hoveredSlot;
    public AbstractContainerMenu container;
    protected int guiWidth = 176;
    protected int guiHeight;
    protected int guiLeft;
    protected int guiTop;
    private boolean doubleClickPending;
    private Slot lastClickedSlot;
    private Slot heldSlot;
    private int lastClickButton;
    /**
     * Time of the last press; reset to 0 after a double click and when a release leaves the cursor
     * empty, which stops a later press from counting as a double click.
     */
    private long lastClickTime3;
    private long lastDragTime;
    private Slot lastHoverSlot;
    /**
     * 0, 1 or 2, taken from left button, right button or the pick-item mouse binding when a drag
     * starts.
     */
    private int dragMode;
    private int dragButton;
    /**
     * Items the cursor would keep after the current drag preview; recalculated by
     * redistributeDrag.
     */
    private int dragRemainder;
    /**
     * Set when a press has already sent its click, so the matching release sends nothing more; the
     * constructor sets it so the first release after opening is ignored.
     */
    private boolean skipNextRelease;
    protected boolean dragSplitting;
    private ItemStack pickedStack;
    private ItemStack returningStack;
    private Slot returnSlot;
    private long returnStartTime;
    /**
     * Start point of the return animation, relative to the GUI origin.
     */
    private int returnOffsetX;
    private int returnOffsetY;
    private ItemStack splitSourceStack;
    /**
     * True when the held-slot gesture began with the right button, meaning half the stack is being
     * moved.
     */
    private boolean splitStack;
    protected final Set<Slot> dragSlots;
    public static final ResourceLocation texture = new ResourceLocation(MessageConstants.strings[0x520d & ~0x7ff2]);

    /**
     * Only acts with an empty cursor and a hovered slot; a match against hotbar binding i sends
     * mode 2 with button i, so key binding 3 swaps the hovered slot with hotbar index 2.
     */
    protected boolean handleHotbarKey(int keyCode) {
        if (mc.player.inventory.getCursorItem() == null && hoveredSlot != null) {
            for (int slotIndex = 0; slotIndex < 9; slotIndex++) {
                if (keyCode == mc.options.keyBindsHotbar[slotIndex].getKeyCode()) {
                    this.clickSlot(hoveredSlot, hoveredSlot.slotNumber, slotIndex, 2);
                    return true;
                }
            }
        }
        return false;
    }

    private void drawItemStack(ItemStack stack, int x, int y, String text) {
        GlState.translate(0.0F, 0.0F, 32.0F);
        this.zLevel = 200.0F;
        this.itemRenderer.zLevel = 200.0F;
        this.itemRenderer.renderItemIntoGUI(stack, x, y);
        // While a held-slot gesture is active the count overlay is drawn 8 pixels higher, matching
        // the larger offset used for the dragged stack.
        this.itemRenderer.renderItemOverlays(this.fontRenderer, stack, x, y - (splitSourceStack == null ? 0 : 8), text);
        this.zLevel = 0.0F;
        this.itemRenderer.zLevel = 0.0F;
    }

    protected void drawForeground(int mouseX, int mouseY) {
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
        int savedLeft = guiLeft;
        int savedTop = guiTop;
        if (mc.services.getSettings().debugOverlay.getBoolValue()) {
            SpriteDrawer.drawIcon(mc, width, height);
        }

        // Scales around the screen centre: with value v the translate is (1-v) times half the
        // size, so for width 400 and v 0.5 the shift is 100 and x 200 still maps to 200.
        if (settings.vsync.getBoolValue()) {
            animation.update(settings.renderDistance.getIntValue());
            GlState.translate(width / 2.0 - animation.getValue() * width / 2.0F, height / 2.0 - animation.getValue() * height / 2.0F, 0.0);
            GlState.scale(animation.getValue() * width / width, animation.getValue() * height / height, 1.0F);
        }

        this.drawGuiBackground(partialTicks, mouseX, mouseY);
        GlState.disableRescaleNormal();
        LightingHelper.disableItemLighting();
        GlState.disableLighting();
        GlState.disableDepth();
        super.drawScreen(mouseX, mouseY, partialTicks);
        LightingHelper.enableGuiItemLighting();
        GlState.pushMatrix();

        GlState.translate(savedLeft, savedTop, 0.0F);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.enableRescaleNormal();
        // Cleared before the slot loop; since the loop does not stop at a match, a later enabled
        // slot under the mouse replaces an earlier one.
        hoveredSlot = null;
        float lightmapX = 240 / 1.0F;
        float lightmapY = 240 / 1.0F;
        GlCompat.multiTexCoord2f(GlCompat.texture1Unit, lightmapX, lightmapY);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);

        for (int slotIndex = 0; slotIndex < container.slots.size(); ++slotIndex) {
            Slot slot = container.slots.get(slotIndex);
            this.drawSlot(slot);
            if (this.isOverSlot(slot, mouseX, mouseY) && slot.isEnabled()) {
                hoveredSlot = slot;
                GlState.disableLighting();
                GlState.disableDepth();
                int slotX = slot.xPos;
                int slotY = slot.yPos;
                GlState.colorMask(true, true, true, false);
                // The same colour is passed as both gradient ends, so the hover fill is flat; the
                // colour mask keeps the destination alpha unchanged.
                this.drawGradientRect(slotX, slotY, slotX + 16, slotY + 16, -2130706433, -2130706433);
                GlState.colorMask(true, true, true, true);
                GlState.enableLighting();
                GlState.enableDepth();
            }
        }

        LightingHelper.disableItemLighting();
        this.drawForeground(mouseX, mouseY);
        LightingHelper.enableGuiItemLighting();
        PlayerInventory inventory = mc.player.inventory;
        ItemStack cursorStack = splitSourceStack == null ? inventory.getCursorItem() : splitSourceStack;
        if (cursorStack != null) {
            int offsetX = 8;
            // An offset of 8 centres the 16-pixel item on the mouse; during a held-slot gesture it
            // sits 16 pixels up instead.
            int offsetY = splitSourceStack == null ? offsetX : 16;
            String countText = null;
            if (splitSourceStack != null && splitStack) {
                cursorStack = cursorStack.copy();
                // Right-button split preview rounds up for the moving half, so a stack of 5 shows
                // 3 here while drawSlot shows 2 left in the slot.
                cursorStack.count = MathHelper.ceil(cursorStack.count / 2.0F);
            } else if (dragSplitting && dragSlots.size() > 1) {
                cursorStack = cursorStack.copy();
                cursorStack.count = dragRemainder;
                if (cursorStack.count == 0) {
                    countText = KeyTableQ.strings[~0x3ccd & 0x3880] + ChatFormat.sectionSign + StringTable2.strings[~0x6f29 & 0x496];
                }
            }

            this.drawItemStack(cursorStack, mouseX - savedLeft - offsetX, mouseY - savedTop - offsetY, countText);
        }

        if (returningStack != null) {
            // The return slide lasts 100 ms; progress is clamped at 1 and the stack cleared, so
            // the last frame draws it exactly on the slot.
            float progress = (Minecraft.getSystemTime() - returnStartTime) / 100.0F;
            if (progress >= 1.0F) {
                progress = 1.0F;
                returningStack = null;
            }

            int deltaX = returnSlot.xPos - returnOffsetX;
            int deltaY = returnSlot.yPos - returnOffsetY;
            int drawX = returnOffsetX + (int) (deltaX * progress);
            int drawY = returnOffsetY + (int) (deltaY * progress);
            this.drawItemStack(returningStack, drawX, drawY, null);
        }

        GlState.popMatrix();
        // Tooltips only appear while the cursor is empty, so they never cover a carried item.
        if (inventory.getCursorItem() == null && hoveredSlot != null && hoveredSlot.hasStack()) {
            ItemStack tooltipStack = hoveredSlot.getStack();
            this.renderToolTip(tooltipStack, mouseX, mouseY);
        }

        GlState.enableLighting();
        GlState.enableDepth();
        LightingHelper.enableItemLighting();
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button) {
        super.mouseClicked(mouseX, mouseY, button);
        // Mouse buttons bound to keys are stored as the button number minus 100, so a binding of
        // -98 matches button 2.
        boolean pickBlockClick = button == mc.options.keyPickItem.getKeyCode() + 100;
        Slot clickedSlot = this.getSlotAt(mouseX, mouseY);
        long now = Minecraft.getSystemTime();
        // A double click needs the same slot, the same button and under 250 ms since the previous
        // press.
        doubleClickPending = lastClickedSlot == clickedSlot && now - lastClickTime3 < 250L && lastClickButton == button;
        skipNextRelease = false;

        if (button == 0 || button == 1 || pickBlockClick) {
            int left = guiLeft;
            int top = guiTop;
            boolean outside = mouseX < left || mouseY < top || mouseX >= left + guiWidth || mouseY >= top + guiHeight;
            int slotNumber = -1;
            if (clickedSlot != null) {
                slotNumber = clickedSlot.slotNumber;
            }

            // -999 marks a click outside the GUI area
            if (outside) {
                slotNumber = -999;
            }

            // With showNameTags set, clicking outside the GUI with nothing carried closes the
            // screen instead of dropping anything.
            if (mc.options.showNameTags && outside && mc.player.inventory.getCursorItem() == null) {
                mc.displayGuiScreen(null);
                return;
            }

            if (slotNumber != -1) {
                // In this mode a press only remembers the slot to hold; clicks are sent later by
                // moves and the release.
                if (mc.options.showNameTags) {
                    if (clickedSlot != null && clickedSlot.hasStack()) {
                        heldSlot = clickedSlot;
                        splitSourceStack = null;
                        splitStack = button == 1;
                    } else {
                        heldSlot = null;
                    }
                } else if (!dragSplitting) {
                    if (mc.player.inventory.getCursorItem() == null) {
                        if (button == mc.options.keyPickItem.getKeyCode() + 100) {
                            this.clickSlot(clickedSlot, slotNumber, button, 3);
                        } else {
                            // Key codes 42 and 54 are the LWJGL left and right shift keys; shift
                            // is ignored for outside clicks, which instead use mode 4.
                            boolean shiftDown = slotNumber != -999 && (Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54));
                            int clickMode = 0;
                            if (shiftDown) {
                                pickedStack = clickedSlot != null && clickedSlot.hasStack() ? clickedSlot.getStack() : null;
                                clickMode = 1;
                            } else if (slotNumber == -999) {
                                clickMode = 4;
                            }

                            this.clickSlot(clickedSlot, slotNumber, button, clickMode);
                        }

                        skipNextRelease = true;
                    } else {
                        // With an item already on the cursor the press begins a drag instead of
                        // clicking; the release decides whether it was a single placement or a
                        // spread.
                        dragSplitting = true;
                        dragButton = button;
                        dragSlots.clear();
                        if (button == 0) {
                            dragMode = 0;
                        } else if (button == 1) {
                            dragMode = 1;
                        } else if (button == mc.options.keyPickItem.getKeyCode() + 100) {
                            dragMode = 2;
                        }
                    }
                }
            }
        }

        lastClickedSlot = clickedSlot;
        lastClickTime3 = now;
        lastClickButton = button;
        // Extra mouse buttons are turned back into binding codes, so button 3 checks the hotbar
        // bindings against -97.
        if (button > 2 && mc.services.getSettings().quickSwapEnabled.getBoolValue()) {
            handleHotbarKey(-100 + button);
        }
    }

    @Override
    protected void mouseClickMove(int mouseX, int mouseY, int button, long timeSinceClick) {
        Slot slot = this.getSlotAt(mouseX, mouseY);
        ItemStack cursorStack = mc.player.inventory.getCursorItem();
        if (heldSlot != null && mc.options.showNameTags) {
            if (button == 0 || button == 1) {
                if (splitSourceStack == null) {
                    // The first move off the held slot takes a copy of its stack, which starts the
                    // preview in drawScreen and drawSlot.
                    if (slot != heldSlot && heldSlot.getStack() != null) {
                        splitSourceStack = heldSlot.getStack().copy();
                    }
                } else if (splitSourceStack.count > 1 && slot != null && AbstractContainerMenu.canAddItemToSlot(slot, splitSourceStack, false)) {
                    long now = Minecraft.getSystemTime();
                    if (lastHoverSlot == slot) {
                        // After 500 ms on one target, three clicks pick up the held stack,
                        // right-click one item into the target and put the rest back; setting
                        // lastDragTime 750 ms ahead makes the next repeat wait over 1250 ms.
                        if (now - lastDragTime > 500L) {
                            this.clickSlot(heldSlot, heldSlot.slotNumber, 0, 0);
                            this.clickSlot(slot, slot.slotNumber, 1, 0);
                            this.clickSlot(heldSlot, heldSlot.slotNumber, 0, 0);
                            lastDragTime = now + 750L;
                            // Counts down the local copy only; transfers stop once it reaches 1.
                            --splitSourceStack.count;
                        }
                    } else {
                        lastHoverSlot = slot;
                        lastDragTime = now;
                    }
                }
            }
        } else if (dragSplitting && slot != null && cursorStack != null && cursorStack.count > dragSlots.size() && AbstractContainerMenu.canAddItemToSlot(slot, cursorStack, true) && slot.isItemValid(cursorStack) && container.canDragTo(slot)) {
            dragSlots.add(slot);
            this.redistributeDrag();
        }
    }

    @Override
    public void onGuiClosed() {
        if (mc.player != null) {
            container.onContainerClosed(mc.player);
        }
    }

    /**
     * Starts from the full cursor count and subtracts what each slot would gain after the same
     * caps drawSlot applies.
     */
    private void redistributeDrag() {
        ItemStack stack = mc.player.inventory.getCursorItem();
        if (stack != null && dragSplitting) {
            dragRemainder = stack.count;

            for (Slot slot : dragSlots) {
                ItemStack itemstack = stack.copy();
                int wantedSize = slot.getStack() == null ? 0 : slot.getStack().count;
                AbstractContainerMenu.distributeStackSize(dragSlots, dragMode, itemstack, wantedSize);
                // Capped first by getMaxStackSize() and then by the slot's own limit, the same caps
                // the slot preview applies.
                if (itemstack.count > itemstack.getMaxStackSize()) {
                    itemstack.count = itemstack.getMaxStackSize();
                }

                if (itemstack.count > slot.getItemStackLimit(itemstack)) {
                    itemstack.count = slot.getItemStackLimit(itemstack);
                }

                // Only the increase is subtracted: a slot already holding 10 whose capped preview
                // is 64 takes 54 from the remainder.
                dragRemainder -= itemstack.count - wantedSize;
            }
        }
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int button) {
        Slot slot = this.getSlotAt(mouseX, mouseY);
        int left = guiLeft;
        int top = guiTop;
        boolean outside = mouseX < left || mouseY < top || mouseX >= left + guiWidth || mouseY >= top + guiHeight;
        int slotNumber = -1;
        if (slot != null) {
            slotNumber = slot.slotNumber;
        }

        if (outside) {
            slotNumber = -999;
        }

        // A left-button double click collects items: with shift it shift-clicks every takeable
        // slot of the same inventory that accepts the earlier shift-clicked stack, otherwise it
        // sends mode 6 on the slot.
        if (doubleClickPending && slot != null && button == 0 && container.canMerge(null, slot)) {
            if (isShiftKeyDown()) {
                if (slot != null && slot.slotInventory != null && pickedStack != null) {
                    for (Slot other : container.slots) {
                        if (other != null && other.canTakeItem(mc.player) && other.hasStack() && other.slotInventory == slot.slotInventory && AbstractContainerMenu.canAddItemToSlot(other, pickedStack, true)) {
                            this.clickSlot(other, other.slotNumber, button, 1);
                        }
                    }
                }
            } else {
                this.clickSlot(slot, slotNumber, button, 6);
            }

            doubleClickPending = false;
            lastClickTime3 = 0L;
        } else {
            // Releasing a different button than the one that started the drag cancels it and also
            // skips the following release.
            if (dragSplitting && dragButton != button) {
                dragSplitting = false;
                dragSlots.clear();
                skipNextRelease = true;
                return;
            }

            if (skipNextRelease) {
                skipNextRelease = false;
                return;
            }

            if (heldSlot != null && mc.options.showNameTags) {
                if (button == 0 || button == 1) {
                    // Holds a reference to the slot's stack, not a copy, when the release happens
                    // without a prior move.
                    if (splitSourceStack == null && slot != heldSlot) {
                        splitSourceStack = heldSlot.getStack();
                    }

                    boolean canPlace = AbstractContainerMenu.canAddItemToSlot(slot, splitSourceStack, false);
                    if (slotNumber != -1 && splitSourceStack != null && canPlace) {
                        this.clickSlot(heldSlot, heldSlot.slotNumber, button, 0);
                        this.clickSlot(slot, slotNumber, 0, 0);
                        // If items are still on the cursor after placing, they go back to the held
                        // slot and the return animation starts from the mouse point.
                        if (mc.player.inventory.getCursorItem() != null) {
                            this.clickSlot(heldSlot, heldSlot.slotNumber, button, 0);
                            returnOffsetX = mouseX - left;
                            returnOffsetY = mouseY - top;
                            returnSlot = heldSlot;
                            returningStack = splitSourceStack;
                            returnStartTime = Minecraft.getSystemTime();
                        } else {
                            returningStack = null;
                        }
                    } else if (splitSourceStack != null) {
                        returnOffsetX = mouseX - left;
                        returnOffsetY = mouseY - top;
                        returnSlot = heldSlot;
                        returningStack = splitSourceStack;
                        returnStartTime = Minecraft.getSystemTime();
                    }

                    splitSourceStack = null;
                    heldSlot = null;
                }
            } else if (dragSplitting && !dragSlots.isEmpty()) {
                // A spread is sent as one start click, one click per target and one end click, all
                // in mode 5, with -999 standing for no slot at the start and end.
                this.clickSlot(null, -999, AbstractContainerMenu.getDragTypeFor(0, dragMode), 5);

                for (Slot dragSlot : dragSlots) {
                    this.clickSlot(dragSlot, dragSlot.slotNumber, AbstractContainerMenu.getDragTypeFor(1, dragMode), 5);
                }

                this.clickSlot(null, -999, AbstractContainerMenu.getDragTypeFor(2, dragMode), 5);
            } else if (mc.player.inventory.getCursorItem() != null) {
                // Reached when the drag never spread, so the cursor item is placed as a plain
                // click, shift-click or pick-item click.
                if (button == mc.options.keyPickItem.getKeyCode() + 100) {
                    this.clickSlot(slot, slotNumber, button, 3);
                } else {
                    boolean shiftDown = slotNumber != -999 && (Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54));
                    if (shiftDown) {
                        pickedStack = slot != null && slot.hasStack() ? slot.getStack() : null;
                    }

                    this.clickSlot(slot, slotNumber, button, shiftDown ? 1 : 0);
                }
            }
        }

        if (mc.player.inventory.getCursorItem() == null) {
            lastClickTime3 = 0L;
        }

        // Cleared on every release path that reaches here, so a drag never outlives its button.
        dragSplitting = false;
    }

    /**
     * Returns the first slot in list order under the mouse, disabled ones included, using the same
     * one-pixel margin as hovering.
     */
    private Slot getSlotAt(int mouseX, int mouseY) {
        for (int slotIndex = 0; slotIndex < container.slots.size(); ++slotIndex) {
            Slot slot = container.slots.get(slotIndex);
            if (this.isOverSlot(slot, mouseX, mouseY)) {
                return slot;
            }
        }

        return null;
    }

    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }

    private void drawSlot(Slot slot) {
        int x = slot.xPos;
        int y = slot.yPos;
        ItemStack stack = slot.getStack();
        boolean highlight = false;
        // A whole-stack hold hides the held slot's item so it looks picked up.
        boolean skipItem = slot == heldSlot && splitSourceStack != null && !splitStack;
        ItemStack cursorStack = mc.player.inventory.getCursorItem();
        String countText = null;
        if (slot == heldSlot && splitSourceStack != null && splitStack && stack != null) {
            stack = stack.copy();
            stack.count /= 2;
        } else if (dragSplitting && dragSlots.contains(slot) && cursorStack != null) {
            if (dragSlots.size() == 1) {
                // A lone drag target is left blank; the carried item drawn at the mouse already
                // shows it.
                return;
            }
            // Targets that stop accepting the cursor item are dropped and the remainder
            // recomputed, so the preview tracks container changes.
            if (AbstractContainerMenu.canAddItemToSlot(slot, cursorStack, true) && container.canDragTo(slot)) {
                stack = cursorStack.copy();
                highlight = true;
                AbstractContainerMenu.distributeStackSize(dragSlots, dragMode, stack, slot.getStack() == null ? 0 : slot.getStack().count);
                // When a cap trims the preview, the count label is replaced by a formatted label
                // naming the cap.
                if (stack.count > stack.getMaxStackSize()) {
                    countText = ChatFormat.sectionSign + KeyTableQ.strings[1 & 0x4096] + stack.getMaxStackSize();
                    stack.count = stack.getMaxStackSize();
                }

                if (stack.count > slot.getItemStackLimit(stack)) {
                    countText = ChatFormat.sectionSign + KeyTableQ.strings[~0x753f & 0x6124] + slot.getItemStackLimit(stack);
                    stack.count = slot.getItemStackLimit(stack);
                }
            } else {
                dragSlots.remove(slot);
                this.redistributeDrag();
            }
        }

        this.zLevel = 100.0F;
        this.itemRenderer.zLevel = 100.0F;
        if (stack == null) {
            String spriteName = slot.getBackgroundSprite();
            if (spriteName != null) {
                Sprite sprite = mc.getTileMap().getTileOrEmpty(spriteName);
                GlState.disableLighting();
                mc.getTextureManager().bindTexture(TileMap.atlasLocation);
                drawSpriteQuad(x, y, sprite, 16, 16);
                GlState.enableLighting();
                // A background icon stands in for an empty slot, so no item pass follows.
                skipItem = true;
            }
        }

        if (!skipItem) {
            if (highlight) {
                drawColoredRect(x, y, x + 16, y + 16, -2130706433);
            }

            GlState.enableDepth();
            this.itemRenderer.renderItemIntoGUI(stack, x, y);
            this.itemRenderer.renderItemOverlays(this.fontRenderer, stack, x, y, countText);
        }

        this.itemRenderer.zLevel = 0.0F;
        this.zLevel = 0.0F;
    }

    public ItemContainerScreen(AbstractContainerMenu menu) {
        guiHeight = 166;
        dragSlots = Sets.newHashSet();
        this.container = menu;
        // Ignores the release of the press that opened the screen.
        skipNextRelease = true;
        animation = new SmoothValue();
    }

    private boolean isOverSlot(Slot slot, int mouseX, int mouseY) {
        return isPointInRegion(slot.xPos, slot.yPos, 16, 16, mouseX, mouseY);
    }

    protected abstract void drawGuiBackground(float partialTicks, int mouseX, int mouseY);

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        // LWJGL key 1 is Escape; closing does not end processing, so the remaining shortcuts still
        // run for this key.
        if (keyCode == 1 || keyCode == mc.options.keyInventory.getKeyCode()) {
            mc.player.closeScreen();
        }

        handleHotbarKey(keyCode);
        if (hoveredSlot != null && hoveredSlot.hasStack()) {
            if (keyCode == mc.options.keyPickItem.getKeyCode()) {
                clickSlot(hoveredSlot, hoveredSlot.slotNumber, 0, 3);
            } else if (keyCode == mc.options.keyDrop.getKeyCode()) {
                // Drop sends mode 4, with button 1 when Ctrl is held and button 0 otherwise.
                clickSlot(hoveredSlot, hoveredSlot.slotNumber, this.isCtrlKeyDown() ? 1 : 0, 4);
            }
        }
    }

    protected boolean isPointInRegion(int regionX, int regionY, int regionWidth, int regionHeight, int pointX, int pointY) {
        int originX = guiLeft;
        int originY = guiTop;
        int relX = pointX - originX;
        int relY = pointY - originY;
        // Adds a one-pixel margin on each side in GUI-relative coordinates: with guiLeft 100 and a
        // 16-wide slot at x 8, screen x 107 to 124 counts as inside.
        return relX >= regionX - 1 && relX < regionX + regionWidth + 1 && relY >= regionY - 1 && relY < regionY + regionHeight + 1;
    }

    @Override
    public void initGui() {
        super.initGui();
        mc.player.moveHelperActive = container;
        // Integer division centres the panel, so width 480 and guiWidth 176 give guiLeft 152.
        guiLeft = (width - guiWidth) / 2;
        guiTop = (height - guiHeight) / 2;
        animation.reset();
        settings = (AnimationModule) mc.services.getService(AnimationModule.class);
    }

    protected void clickSlot(Slot slot, int slotNumber, int button, int mode) {
        if (slot != null) {
            // A real slot always sends its own number; the passed number only matters for null
            // slots such as -999.
            slotNumber = slot.slotNumber;
        }

        mc.playerController.windowClick(container.windowId, slotNumber, button, mode, mc.player);
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        // Closes the screen when the player is no longer alive, so input is not sent for a dead
        // player.
        if (!mc.player.isAlive() || mc.player.isDead) {
            mc.player.closeScreen();
        }
    }
}
