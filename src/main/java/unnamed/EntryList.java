/*
 * Scrolling list for EntryPickerScreen that shows each entry of the shared static list as a framed
 * 32x32 icon with its label. Clicking selects the entry, refreshes the owner's done button and
 * copies the entry's payload text into the owner's input field.
 */
package unnamed;

class EntryList extends SlotList
{
    /**
     * The owner's fields and updateDoneButton are used directly.
     */
    final EntryPickerScreen owner;
    /**
     * -1 means nothing is selected; the owner's canConfirm checks it against the entry count.
     */
    public int selectedIndex = -1;

    private void drawSlotFrame(int x, int y, ResourceLocation icon)
    {
        // The frame lies one pixel outside a 32x32 square starting 5 pixels in, and the icon fills
        // that square with texture coordinates running 0 to 1.
        int left = x + 5;
        this.owner.drawHorizontalLine(left - 1, left + 32, y - 1, -2039584);
        this.owner.drawHorizontalLine(left - 1, left + 32, y + 32, -6250336);
        this.owner.drawVerticalLine(left - 1, y - 1, y + 32, -2039584);
        this.owner.drawVerticalLine(left + 32, y - 1, y + 32, -6250336);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.parentScreen.getTextureManager().bindTexture(icon);
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        buffer.vertex(left, y + 32, 0.0D).texCoord(0.0D, 1.0D).nextVertex();
        buffer.vertex(left + 32, y + 32, 0.0D).texCoord(1.0D, 1.0D).nextVertex();
        buffer.vertex(left + 32, y, 0.0D).texCoord(1.0D, 0.0D).nextVertex();
        buffer.vertex(left, y, 0.0D).texCoord(0.0D, 0.0D).nextVertex();
        tessellator.draw();
    }

    /**
     * Draws the slot to the screen.
     */
    @Override
    protected void drawSlot(int slotIndex, int xPos, int yPos, int slotWidth, int slotHeight, int mouseOver)
    {
        // Slot indexes map straight into the static entry list; the label starts 42 pixels right
        // of the slot.
        PickerEntry entry = EntryPickerScreen.entries.get(slotIndex);
        this.drawSlotFrame(xPos, yPos, entry.icon);
        this.owner.fontRenderer.drawString(entry.label, xPos + 32 + 10, yPos + 14, 16777215);
    }

    /**
     * Returns true if the element passed in is currently selected
     */
    @Override
    protected boolean isSlotSelected(int index)
    {
        return index == this.selectedIndex;
    }

    @Override
    protected int getSlotCount()
    {
        return EntryPickerScreen.entries.size();
    }

    /**
     * Called when a slot is clicked by the user.
     */
    @Override
    protected void slotClicked(int index, boolean doubleClick, int mouseX, int mouseY)
    {
        // The index is stored before updateDoneButton, since canConfirm reads it through the
        // owner.
        this.selectedIndex = index;
        this.owner.updateDoneButton();
        this.owner.inputField.setText(EntryPickerScreen.entries.get(this.owner.entryList.selectedIndex).payload.toString());
    }

    @Override
    protected void updateSlots()
    {
    }

    public EntryList(EntryPickerScreen screen)
    {
        super(screen.mc, screen.width, screen.height, 80, screen.height - 32, 38);
        this.owner = screen;
    }
}
