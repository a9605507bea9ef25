/*
 * Runs a panel where an effect is picked from tiers 0–2 and another from tier 3, then sent or
 * cancelled. The choices live in the container's values: 0 gates which tiers are enabled, 1 holds
 * the effect chosen in tiers 0–2 and 2 the one chosen in tier 3. Each initGui adds send and close
 * and arms a flag, and the next updateScreen builds the effect slots once. Clicking a slot writes
 * its effect back and rebuilds every button; send posts values 1 and 2 as a plugin message and
 * closes.
 */
package unnamed;

import io.netty.buffer.Unpooled;

public class ResearchScreen extends ItemContainerScreen {
    static final NamespacedId texture2 = new NamespacedId(StringTable2.strings[0x12c1 & 0x4ad5]);
    private boolean initialized;
    private SendButton sendButton;
    private final Container data;

    @Override
    protected void buttonClicked(ButtonWidget2 button) {
        // Ids -2 and -1 are the close and send buttons added in initGui.
        if (button.buttonId == -2) {
            this.mc.setScreen((ScreenBase) null);
        } else if (button.buttonId == -1) {
            String string = ErrorStrings.strings[0x1af & ~0x7e51];
            PacketBuffer packetbuffer = new PacketBuffer(Unpooled.buffer());
            // The payload is two ints, value 1 first and then value 2.
            packetbuffer.writeInt(this.data.getSlotLimit(1));
            packetbuffer.writeInt(this.data.getSlotLimit(2));
            this.mc.getPacketHandler().sendPacket(new PluginMessage(string, packetbuffer));
            this.mc.setScreen((ScreenBase) null);
        } else if (button instanceof ResearchSlot) {
            // Clicking a slot that is already selected changes nothing.
            if (((ResearchSlot) button).getSelected()) {
                return;
            }

            // slot ids carry the tier in the high bits and the effect id in the low byte
            int i = button.buttonId;
            int j = i & 255;
            // For example, id 0x305 has tier 3 and so stores 5 in value 2, while id 0x105 stores 5
            // in value 1.
            if (i >> 8 < 3) {
                this.data.setData(1, j);
            } else {
                this.data.setData(2, j);
            }

            // After clearing, initGui re-adds send and close and re-arms the flag, so this
            // updateScreen call rebuilds the slots with the new selection marked.
            this.buttons.clear();
            this.initGui();
            this.updateScreen();
        }
    }

    public ResearchScreen(PlayerInventory data1, Container data2) {
        super(new BeaconMenu(data1, data2));
        this.data = data2;
        // These fixed sizes are what drawGuiBackground and the button positions centre on.
        this.guiWidth = 230;
        this.guiHeight = 219;
    }

    @Override
    protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY) {
        GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(texture2);
        int i = (this.width - this.guiWidth) / 2;
        int j = (this.height - this.guiHeight) / 2;
        this.drawTexturedQuad(i, j, 0, 0, this.guiWidth, this.guiHeight);
        // The item z level is raised for these four icons and set back to 0, so later item draws
        // keep the default.
        this.itemRenderer.zLevel = 100.0F;
        this.itemRenderer.renderItem(new ItemStack(ItemRegistry.emerald), i + 42, j + 109);
        this.itemRenderer.renderItem(new ItemStack(ItemRegistry.diamond), i + 42 + 22, j + 109);
        this.itemRenderer.renderItem(new ItemStack(ItemRegistry.goldIngot), i + 42 + 44, j + 109);
        this.itemRenderer.renderItem(new ItemStack(ItemRegistry.ironIngot), i + 42 + 66, j + 109);
        this.itemRenderer.zLevel = 0.0F;
    }

    @Override
    public void initGui() {
        super.initGui();
        // Send and close take ids -1 and -2, the values that buttonClicked dispatches on.
        this.buttons.add(this.sendButton = new SendButton(this, -1, this.guiLeft + 164, this.guiTop + 107));
        this.buttons.add(new CloseButton(this, -2, this.guiLeft + 190, this.guiTop + 107));
        // The flag tells updateScreen to build the effect slots. Send starts disabled until
        // updateScreen's check enables it.
        this.initialized = true;
        this.sendButton.enabled = false;
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        int i = this.data.getSlotLimit(0);
        int j = this.data.getSlotLimit(1);
        int k = this.data.getSlotLimit(2);
        // Slots are built once per initGui, and only when value 0 is non-negative. A negative
        // value leaves the flag set, so building is retried on a later update.
        if (this.initialized && i >= 0) {
            this.initialized = false;

            for (int l = 0; l <= 2; ++l) {
                int tier = BeaconBlockEntity.EFFECT_TIERS[l].length;
                // This is the row width for n 22-pixel buttons with 2-pixel gaps. For example, 2
                // effects give 46, so the row starts 23 pixels left of guiLeft + 76, and each
                // button is 24 pixels after the last.
                int width = tier * 22 + (tier - 1) * 2;

                for (int rank = 0; rank < tier; ++rank) {
                    int effectId = BeaconBlockEntity.EFFECT_TIERS[l][rank].id;
                    ResearchSlot slot = new ResearchSlot(this, l << 8 | effectId, this.guiLeft + 76 + rank * 24 - width / 2, this.guiTop + 22 + l * 25, effectId, l);
                    this.buttons.add(slot);
                    // Tiers at or above value 0 are disabled. In an enabled tier, the slot whose
                    // effect equals value 1 is marked selected, so a disabled slot is never
                    // marked.
                    if (l >= i) {
                        slot.enabled = false;
                    } else if (effectId == j) {
                        slot.setSelected(true);
                    }
                }
            }

            int effectId = 3;
            // The tier 3 row is sized for one more button than it has effects, leaving room for
            // the extra slot added below, and is centred on guiLeft + 167.
            int tier = BeaconBlockEntity.EFFECT_TIERS[effectId].length + 1;
            int width = tier * 22 + (tier - 1) * 2;

            int rank;
            for (rank = 0; rank < tier - 1; ++rank) {
                int effectId2 = BeaconBlockEntity.EFFECT_TIERS[effectId][rank].id;
                ResearchSlot slot = new ResearchSlot(this, effectId << 8 | effectId2, this.guiLeft + 167 + rank * 24 - width / 2, this.guiTop + 47, effectId2, effectId);
                this.buttons.add(slot);
                // The whole row stays disabled unless value 0 exceeds 3; otherwise the slot
                // matching value 2 is selected.
                if (effectId >= i) {
                    slot.enabled = false;
                } else if (effectId2 == k) {
                    slot.setSelected(true);
                }
            }

            // When value 1 is positive, the reserved last position gets that same effect as a tier
            // 3 slot, selected if value 2 equals it. Its id 3 << 8 | j sends a click to value 2.
            // When value 1 is not positive, the position stays empty.
            if (j > 0) {
                rank = j;
                ResearchSlot slot = new ResearchSlot(this, effectId << 8 | rank, this.guiLeft + 167 + (tier - 1) * 24 - width / 2, this.guiTop + 47, rank, effectId);
                this.buttons.add(slot);
                if (effectId >= i) {
                    slot.enabled = false;
                } else if (j == k) {
                    slot.setSelected(true);
                }
            }
        }

        // This runs on every update, not only when slots are built: send is enabled only while
        // container slot 0 holds an item and value 1 is positive.
        this.sendButton.enabled = this.data.getItem(0) != null && j > 0;
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        LightingHelper.enable();
        this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable2.strings[0x1aff & 0x2bf]), 62, 10, 14737632);
        this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable2.strings[~0x703f & 0x12f0]), 169, 10, 14737632);

        // Only the first hovered button draws its tooltip. The mouse is made panel-relative to
        // match the panel-relative positions of the titles above.
        for (ButtonWidget2 ButtonBase : this.buttons) {
            if (ButtonBase.getHovered()) {
                ButtonBase.mouseReleased(mouseX - this.guiLeft, mouseY - this.guiTop);
                break;
            }
        }

        LightingHelper.disable();
    }
}
