/*
 * Shows a book item as a 192x192 page texture with a page counter, letting the player turn pages
 * and, when opened editable, type into pages and sign the book with a title. The constructor works
 * on a copy of the stack's page list; saveBook later puts that list back into the stack and sends
 * the stack in a PluginMessage through the network handler. Signing also stores author and title,
 * turns each page into JSON text and switches the item to a written book. Keys go to the title
 * editor or the page editor depending on the signing flag, and updateButtons must follow any
 * change to pageIndex, pageCount, signing or currentText. In read-only mode drawScreen parses the
 * current page into wrapped lines once per page index, and getComponentAt hit-tests those cached
 * lines for hover and click handling.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonParseException;

import io.netty.buffer.Unpooled;

import java.util.List;

import org.lwjgl.input.Keyboard;

public class BookEditScreen extends ScreenBase
{
    /** The player editing the book */
    private final PlayerEntity player;
    /**
     * The stack being shown; saveBook writes pages, author and title into its tag and may change
     * its item.
     */
    private final ItemStack bookTag;
    /** Whether the book's title or contents has been modified since being opened */
    private boolean dirty;
    /** Determines if the signing screen is open */
    private boolean signing;
    /**
     * Updates based on game time; controls speed of cursor (shown when ticks / 6 % 2 == 0)
     */
    private int ticks;
    /** Whether the book can be edited and signed */
    private final boolean editable;
    /** Done button. */
    private ButtonWidget2 doneButton;
    /** Cancel button in signing mode. */
    private ButtonWidget2 cancelSignButton;
    /** Finalize button in signing mode. */
    private ButtonWidget2 finalizeButton;
    /** Sign button in edit mode. */
    private ButtonWidget2 signButton;
    /** Next Page button. */
    private PageTurnButton nextPageButton;
    /** Previous Page button. */
    private PageTurnButton prevPageButton;
    /** The GUI texture for the book (page and background) */
    static final ResourceLocation pageBackground = new ResourceLocation(MessageConstants.strings[6845 & ~23872]);
    /**
     * Looked up in initGui and read by drawScreen, so drawScreen depends on initGui having run
     * first.
     */
    private AnimationModule profile;
    /** The current page of the book. */
    private int pageIndex;
    /** The title entered while signing the book. */
    private String currentText = KeyTableQ.strings[1861 & 16416];
    /**
     * Working page list; it stays null only when the stack has no page list and the screen is not
     * editable.
     */
    private TagList book;
    private final int bookWidth = 192;
    private final int bookHeight = 192;
    /**
     * Kept at least 1 even for an empty list, so the label never shows zero pages; addPage raises
     * it together with the list size.
     */
    private int pageCount = 1;
    /**
     * Wrapped lines of the current page, built only in read-only mode; null makes drawScreen draw
     * the raw text and makes getComponentAt return null.
     */
    private List<TreeNode> pageLines;
    /** Page index for which {@link #pageLines} was last built. */
    private int cachedPageIndex = -1;
    /**
     * Reset in initGui and advanced in drawScreen only while the profile's vsync setting is on.
     */
    private final SmoothValue pageFlipAnim;

    public BookEditScreen(PlayerEntity binding, ItemStack stack, boolean canEdit)
    {
        this.player = binding;
        this.bookTag = stack;
        this.editable = canEdit;

        if (stack.hasTag())
        {
            // Reads the page list with element type 8; if the result is null, book stays null and
            // the editable check below decides.
            this.book = stack.getTag().getList(KeyTableQ.strings[~23573 & 4075], 8);

            if (this.book != null)
            {
                // Edits go to the result of copy() rather than the list held by the stack's tag;
                // saveBook puts book back into the tag.
                this.book = (TagList)this.book.copy();
                this.pageCount = this.book.size();

                // An empty stored list still counts as one page; book.size() is then 0, so
                // getCurrentPageText returns its fallback string for page 0.
                if (this.pageCount < 1)
                {
                    this.pageCount = 1;
                }
            }
        }

        // An editable screen with no stored pages starts with one page so typing has a target.
        if (this.book == null && canEdit)
        {
            this.book = new TagList();
            this.book.add(new TagString(KeyTableQ.strings[~29542 & 24576]));
            this.pageCount = 1;
        }

        this.pageFlipAnim = new SmoothValue();
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void updateScreen()
    {
        super.updateScreen();
        // Drives the cursor blink: ticks / 6 % 2 switches every 6 ticks, so ticks 0 to 5 use one
        // cursor form and 6 to 11 the other.
        ++this.ticks;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui()
    {
        // Clearing first means a repeated initGui rebuilds the buttons instead of adding a second
        // set.
        this.buttons.clear();
        Keyboard.enableRepeatEvents(true);

        if (this.editable)
        {
            // Sign/done and finalize/cancel share the same two positions; updateButtons shows only
            // the pair matching the signing flag.
            this.buttons.add(this.signButton = new ButtonWidget2(3, this.width / 2 - 100, 4 + 192, 98, 20, I18n.translate(MessageConstants.strings[698 & 17400])));
            this.buttons.add(this.doneButton = new ButtonWidget2(0, this.width / 2 + 2, 4 + 192, 98, 20, I18n.translate(KeyTableQ.strings[~32664 & 13398])));
            this.buttons.add(this.finalizeButton = new ButtonWidget2(5, this.width / 2 - 100, 4 + 192, 98, 20, I18n.translate(MessageConstants.strings[8891 & ~9218])));
            this.buttons.add(this.cancelSignButton = new ButtonWidget2(4, this.width / 2 + 2, 4 + 192, 98, 20, I18n.translate(KeyTableQ.strings[~18384 & 17847])));
        }
        else
        {
            // Read-only books get a single 200-wide done button in place of the two 98-wide ones.
            this.buttons.add(this.doneButton = new ButtonWidget2(0, this.width / 2 - 100, 4 + 192, 200, 20, I18n.translate(KeyTableQ.strings[4166 & 614])));
        }

        // left centres the 192-wide book; the page-turn buttons sit at fixed offsets inside it.
        int left = (this.width - 192) / 2;
        int top = 2;
        this.buttons.add(this.nextPageButton = new PageTurnButton(1, left + 120, top + 154, true));
        this.buttons.add(this.prevPageButton = new PageTurnButton(2, left + 38, top + 154, false));
        // Must run after every button field is assigned, since it sets their visibility.
        this.updateButtons();
        this.pageFlipAnim.reset();
        this.profile = this.mc.services.get(AnimationModule.class);
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    private void saveBook(boolean sign)
    {
        if (this.editable && this.dirty && this.book != null)
        {
            // Drops empty pages from the end but keeps at least one, e.g. pages "a", "", "" become
            // just "a", while a single "" page stays.
            while (this.book.size() > 1 && this.book.getString(this.book.size() - 1).length() == 0)
            {
                this.book.remove(this.book.size() - 1);
            }

            // Uses put when the stack already has a tag, and setTagValue otherwise.
            if (this.bookTag.hasTag())
            {
                this.bookTag.getTag().put(KeyTableQ.strings[21486 & ~29717], this.book);
            }
            else
            {
                this.bookTag.setTagValue(KeyTableQ.strings[~29717 & 5114], this.book);
            }

            // The default channel is for plain saves; signing replaces it below.
            String channel = LookupStrings3.strings[9123 & 19875];

            if (sign)
            {
                channel = LookupStrings3.strings[494 & ~13400];
                this.bookTag.setTagValue(KeyTableQ.strings[20453 & ~31762], new TagString(this.player.getName()));
                this.bookTag.setTagValue(KeyTableQ.strings[17382 & ~21531], new TagString(this.currentText.trim()));

                // Each page's plain text is replaced in place by the JSON of a TextNode holding
                // that text.
                for (int page = 0; page < this.book.size(); ++page)
                {
                    String text = this.book.getString(page);
                    String json = NodeAdapter.toJson(new TextNode(text));
                    this.book.set(page, new TagString(json));
                }

                // Only signing changes the item, and only after pages, author and title are
                // written.
                this.bookTag.setItem(Items.WRITTEN_BOOK);
            }

            // Serialised after all tag changes, so the packet carries the final stack.
            PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
            buffer.writeItemStack(this.bookTag);
            this.mc.getNetworkHandler().sendPacket(new PluginMessage(channel, buffer));
        }
    }

    /**
     * Determines if the given coordinates are over the book text, and if so, returns the text component under the
     * cursor.
     */
    public TreeNode getComponentAt(int mouseX, int mouseY)
    {
        // Maps the mouse into the text area, whose origin is left + 36, top 2 + 16 + 16; e.g.
        // width 400 gives left 104, so mouse (150, 50) becomes textX 10, textY 16. Lines are
        // FONT_HEIGHT apart, at most 128 / FONT_HEIGHT of them (14 with a height of 9). Within the
        // line, text component widths are added from the left and the first component whose
        // running width exceeds textX is returned; components that are not TextNode add no width.
        if (this.pageLines == null)
        {
            return null;
        }
        else
        {
            int left = (this.width - 192) / 2;
            int textX = mouseX - left - 36;
            int textY = mouseY - 2 - 16 - 16;

            if (textX >= 0 && textY >= 0)
            {
                int maxLines = Math.min(128 / this.fontRenderer.FONT_HEIGHT, this.pageLines.size());

                // The 116-wide bound matches the wrap width used in drawScreen; the lineIndex
                // check below still rejects rows past maxLines.
                if (textX <= 116 && textY < this.mc.fontRenderer.FONT_HEIGHT * maxLines + maxLines)
                {
                    int lineIndex = textY / this.mc.fontRenderer.FONT_HEIGHT;

                    if (lineIndex >= 0 && lineIndex < maxLines)
                    {
                        TreeNode line = this.pageLines.get(lineIndex);
                        int lineWidth = 0;

                        for (TreeNode component : line)
                        {
                            if (component instanceof TextNode)
                            {
                                lineWidth += this.mc.fontRenderer.getStringWidth(((TextNode)component).getText());

                                if (lineWidth > textX)
                                {
                                    return component;
                                }
                            }
                        }
                    }

                    return null;
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Called when the mouse is clicked.
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // Only the left button (0) tries the text under the cursor, and a handled click skips the
        // base handler.
        if (mouseButton == 0)
        {
            TreeNode component = this.getComponentAt(mouseX, mouseY);

            if (this.handleComponentClick(component))
            {
                return;
            }
        }

        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Called when a button is pressed.
     */
    @Override
    protected void buttonClicked(ButtonWidget2 button)
    {
        if (button.enabled)
        {
            // Button ids: 0 done, 1 next page, 2 previous page, 3 sign, 4 cancel signing, 5
            // finalize.
            if (button.buttonId == 0)
            {
                this.mc.displayScreen((ScreenBase)null);
                this.saveBook(false);
            }
            else if (button.buttonId == 3 && this.editable)
            {
                this.signing = true;
            }
            else if (button.buttonId == 1)
            {
                // On the last page an editable book appends a page first; addPage refuses at 50
                // pages, so the index is only advanced if a page was actually added.
                if (this.pageIndex < this.pageCount - 1)
                {
                    ++this.pageIndex;
                }
                else if (this.editable)
                {
                    this.addPage();

                    if (this.pageIndex < this.pageCount - 1)
                    {
                        ++this.pageIndex;
                    }
                }
            }
            else if (button.buttonId == 2)
            {
                if (this.pageIndex > 0)
                {
                    --this.pageIndex;
                }
            }
            else if (button.buttonId == 5 && this.signing)
            {
                this.saveBook(true);
                this.mc.displayScreen((ScreenBase)null);
            }
            else if (button.buttonId == 4 && this.signing)
            {
                this.signing = false;
            }

            // Runs after every enabled button so visibility matches the new page or mode.
            this.updateButtons();
        }
    }

    private void addPage()
    {
        // Caps the book at 50 pages; a new page marks the book dirty so saveBook will send it.
        if (this.book != null && this.book.size() < 50)
        {
            this.book.add(new TagString(KeyTableQ.strings[386 & 20513]));
            ++this.pageCount;
            this.dirty = true;
        }
    }

    /**
     * Updates the visibility and enabled state of the buttons.
     */
    private void updateButtons()
    {
        // Next stays visible on the last page when editable, because pressing it adds a page.
        this.nextPageButton.visible = !this.signing && (this.pageIndex < this.pageCount - 1 || this.editable);
        this.prevPageButton.visible = !this.signing && this.pageIndex > 0;
        // A read-only done button is always visible; an editable one hides while signing.
        this.doneButton.visible = !this.editable || !this.signing;

        if (this.editable)
        {
            this.signButton.visible = !this.signing;
            this.cancelSignButton.visible = this.signing;
            this.finalizeButton.visible = this.signing;
            // Finalize needs a title with non-space text, e.g. "  " keeps it disabled.
            this.finalizeButton.enabled = this.currentText.trim().length() > 0;
        }
    }

    /**
     * Fired when a key is typed. This is the equivalent of KeyListener.keyTyped(KeyEvent e).
     */
    @Override
    protected void keyTyped(char character, int keyCode)
    {
        // The base handler runs first; only editable books route further, by signing mode.
        super.keyTyped(character, keyCode);

        if (this.editable)
        {
            if (this.signing)
            {
                this.handleSigningKey(character, keyCode);
            }
            else
            {
                this.handleEditKey(character, keyCode);
            }
        }
    }

    private void handleSigningKey(char character, int keyCode)
    {
        // Uses LWJGL key codes: 14 is backspace, 28 and 156 are the two enter keys.
        switch (keyCode)
        {
            case 14:
                if (!this.currentText.isEmpty())
                {
                    this.currentText = this.currentText.substring(0, this.currentText.length() - 1);
                    this.updateButtons();
                }

                return;
            case 28:
            case 156:
                // Enter signs and closes only when the title is not empty; otherwise it is
                // ignored.
                if (!this.currentText.isEmpty())
                {
                    this.saveBook(true);
                    this.mc.displayScreen((ScreenBase)null);
                }

                return;
            default:
                // Titles are capped at 16 characters and take only characters CharUtil allows.
                if (this.currentText.length() < 16 && CharUtil.isAllowed(character))
                {
                    this.currentText = this.currentText + character;
                    this.updateButtons();
                    this.dirty = true;
                }

                return;
        }
    }

    private String getCurrentPageText()
    {
        // Returns the page at pageIndex, or a fallback string when book is null or the index is
        // outside the list.
        return this.book != null && this.pageIndex >= 0 && this.pageIndex < this.book.size() ? this.book.getString(this.pageIndex) : KeyTableQ.strings[~12223 & 1040];
    }

    private void handleEditKey(char character, int keyCode)
    {
        // Pasted text goes through insertText, so the same size limits apply to it.
        if (isPasteKey(keyCode))
        {
            this.insertText(getClipboardString());
        }
        else
        {
            switch (keyCode)
            {
                case 14:
                    // Backspace always removes the last character of the page, since all editing
                    // happens at the end of the text.
                    String text = this.getCurrentPageText();

                    if (text.length() > 0)
                    {
                        this.replaceCurrentPage(text.substring(0, text.length() - 1));
                    }

                    return;
                case 28:
                case 156:
                    this.insertText(KeyTableQ.strings[19503 & ~32128]);
                    return;
                default:
                    if (CharUtil.isAllowed(character))
                    {
                        this.insertText(Character.toString(character));
                    }

                    return;
            }
        }
    }

    /**
     * Processes a component click within the book GUI. Returns {@code true} if the click was handled.
     */
    @Override
    protected boolean handleComponentClick(TreeNode component)
    {
        // A null component or one without a click event returns false so the caller falls back to
        // normal click handling.
        RegistryKey clickEvent = component == null ? null : component.getValueType().getClickEvent();

        if (clickEvent == null)
        {
            return false;
        }
        else if (clickEvent.getType() == ClickAction.CHANGE_PAGE)
        {
            String value = clickEvent.getName();

            try
            {
                // Page values are 1-based: "3" selects index 2, accepted only below pageCount and
                // different from the current page; a non-numeric value makes parseInt throw and
                // returns false.
                int page = Integer.parseInt(value) - 1;

                if (page >= 0 && page < this.pageCount && page != this.pageIndex)
                {
                    this.pageIndex = page;
                    this.updateButtons();
                    return true;
                }
                else
                {
                    return false;
                }
            }
            catch (Throwable throwable)
            {
                return false;
            }
        }
        else
        {
            boolean handled = super.handleComponentClick(component);

            // A handled run-command click also closes the book.
            if (handled && clickEvent.getType() == ClickAction.RUN_COMMAND)
            {
                this.mc.displayScreen((ScreenBase)null);
            }

            return handled;
        }
    }

    private void insertText(String text)
    {
        String current = this.getCurrentPageText();
        String combined = current + text;
        int maxWidth = 118;
        int maxHeight = 128;
        int maxLength = 256;

        // Accepts the appended text only if the wrapped height, measured with a suffix built like
        // the blinking cursor, fits 128 at width 118, and the length stays below 256 (255 passes,
        // 256 does not); rejected input is dropped.
        if (this.fontRenderer.getWordWrappedHeight(combined + KeyTableQ.strings[1352 & 2054] + ChatFormat.WHITE + StringTable2.strings[5055 & 11263], maxWidth) <= maxHeight && combined.length() < maxLength)
        {
            this.replaceCurrentPage(combined);
        }
    }

    private void replaceCurrentPage(String text)
    {
        // Ignores writes when there is no list or the index is out of range; any accepted write
        // marks the book dirty.
        if (this.book != null && this.pageIndex >= 0 && this.pageIndex < this.book.size())
        {
            this.book.set(this.pageIndex, new TagString(text));
            this.dirty = true;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Scales the screen by the animation value v about its centre: the translate is w/2 -
        // v*w/2, so at v = 0.5 it moves w/4 and the centre point w/2 maps to w/4 + 0.5*w/2 = w/2;
        // at v = 1 nothing changes.
        if (this.profile.vsync.getBoolValue())
        {
            this.pageFlipAnim.update(this.profile.renderDistance.getIntValue());
            GlState.translate(this.width / 2.0D - this.pageFlipAnim.getValue() * this.width / 2.0F, this.height / 2.0D - this.pageFlipAnim.getValue() * this.height / 2.0F, 0.0D);
            GlState.scale(this.pageFlipAnim.getValue() * this.width / this.width, this.pageFlipAnim.getValue() * this.height / this.height, 1.0F);
        }

        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(pageBackground);
        int left = (this.width - 192) / 2;
        int top = 2;
        // Draws the top-left 192x192 of the texture as the page; PageTurnButton reads its arrows
        // from below this area.
        this.drawTexturedQuad(left, top, 0, 0, 192, 192);

        if (this.signing)
        {
            String text = this.currentText;

            if (this.editable)
            {
                if (this.ticks / 6 % 2 == 0)
                {
                    text = text + KeyTableQ.strings[4644 & 11602] + ChatFormat.WHITE + StringTable2.strings[959 & 18367];
                }
                else
                {
                    text = text + KeyTableQ.strings[2 & ~28451] + ChatFormat.GRAY + StringTable2.strings[17343 & ~31744];
                }
            }

            String title = I18n.translate(MessageConstants.strings[~30020 & 4794]);
            int titleWidth = this.fontRenderer.getStringWidth(title);
            // Each signing line is centred in the 116-wide column starting at left + 36: x = left
            // + 36 + (116 - width) / 2.
            this.fontRenderer.drawString(title, left + 36 + (116 - titleWidth) / 2, top + 16 + 16, 0);
            int textWidth = this.fontRenderer.getStringWidth(text);
            this.fontRenderer.drawString(text, left + 36 + (116 - textWidth) / 2, top + 48, 0);
            String author = I18n.translate(KeyTableQ.strings[999 & 1007], this.player.getName());
            int authorWidth = this.fontRenderer.getStringWidth(author);
            this.fontRenderer.drawString(ChatFormat.DARK_GRAY + author, left + 36 + (116 - authorWidth) / 2, top + 48 + 10, 0);
            String hint = I18n.translate(MessageConstants.strings[703 & 2811]);
            this.fontRenderer.drawSplitString(hint, left + 36, top + 80, 116, 0);
        }
        else
        {
            // The label receives the 1-based page number and pageCount.
            String pageLabel = I18n.translate(StringTableE.strings[18861 & ~22632], this.pageIndex + 1, this.pageCount);
            String pageText = KeyTableQ.strings[~21331 & 320];

            if (this.book != null && this.pageIndex >= 0 && this.pageIndex < this.book.size())
            {
                pageText = this.book.getString(this.pageIndex);
            }

            if (this.editable)
            {
                // With the bidi flag set, a fixed suffix is appended in place of the blinking
                // cursor.
                if (this.fontRenderer.getBidiFlag())
                {
                    pageText = pageText + StringTable2.strings[4031 & ~31744];
                }
                else if (this.ticks / 6 % 2 == 0)
                {
                    pageText = pageText + KeyTableQ.strings[16900 & 9] + ChatFormat.WHITE + StringTable2.strings[15359 & 17343];
                }
                else
                {
                    pageText = pageText + KeyTableQ.strings[~16891 & 16672] + ChatFormat.GRAY + StringTable2.strings[21439 & 1983];
                }
            }
            else if (this.cachedPageIndex != this.pageIndex)
            {
                // An invalid book tag shows one red error line; a JSON parse failure leaves
                // pageLines null so the raw text is drawn.
                if (ItemWrittenBook.isValidBook(this.bookTag.getTag()))
                {
                    try
                    {
                        TreeNode root = NodeAdapter.fromJson(pageText);
                        this.pageLines = root != null ? TextWrapper.wrapFormattedStringToWidth(root, 116, this.fontRenderer, true, true) : null;
                    }
                    catch (JsonParseException jsonParseException)
                    {
                        this.pageLines = null;
                    }
                }
                else
                {
                    this.pageLines = Lists.<TreeNode>newArrayList(new TextNode(ChatFormat.RED + MessageConstants.strings[~31810 & 1788]));
                }

                this.cachedPageIndex = this.pageIndex;
            }

            int labelWidth = this.fontRenderer.getStringWidth(pageLabel);
            // Right-aligns the label so it ends at left + 148.
            this.fontRenderer.drawString(pageLabel, left - labelWidth + 192 - 44, top + 16, 0);

            if (this.pageLines == null)
            {
                this.fontRenderer.drawSplitString(pageText, left + 36, top + 16 + 16, 116, 0);
            }
            else
            {
                // Uses the same line limit and spacing as getComponentAt, so hover lookup matches
                // what is drawn.
                int maxLines = Math.min(128 / this.fontRenderer.FONT_HEIGHT, this.pageLines.size());

                for (int i = 0; i < maxLines; ++i)
                {
                    TreeNode line = this.pageLines.get(i);
                    this.fontRenderer.drawString(line.getDisplayName(), left + 36, top + 16 + 16 + i * this.fontRenderer.FONT_HEIGHT, 0);
                }

                TreeNode hovered = this.getComponentAt(mouseX, mouseY);

                if (hovered != null)
                {
                    this.handleComponentHover(hovered, mouseX, mouseY);
                }
            }
        }

        // Buttons are drawn last, on top of the page.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
