package unnamed;

import java.util.List;

/**
 * A scrolling column of resource packs under a title: each row shows the pack's icon, name and
 * description, and a click on a row activates it.
 */
public abstract class AbstractPackList {
    protected final Minecraft game;
    protected final PackScreen screen;
    protected final List<ResourcePackEntry> packs;
    protected final int left;
    protected final int top;
    protected final int width;
    protected final int height;
    protected final int itemHeight;
    private final String title;
    private int scroll;
    private long lastClick;
    private int lastIndex = -1;

    protected AbstractPackList(PackScreen screen, int left, int top, int width, int height, int itemHeight, String title, List<ResourcePackEntry> packs) {
        this.game = Minecraft.getInstance();
        this.screen = screen;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.itemHeight = itemHeight;
        this.title = title;
        this.packs = packs;
    }

    public int getItemCount() {
        return this.packs.size();
    }

    protected abstract void onItemActivated(int index, boolean doubleClick);

    private int rowTop(int index) {
        return this.top + 16 + index * this.itemHeight - this.scroll;
    }

    public void draw(int mouseX, int mouseY) {
        FontRenderer font = this.game.fontRenderer;
        font.drawStringWithShadow(this.title, this.left + this.width / 2 - font.getStringWidth(this.title) / 2, this.top + 2, 0xFFFFFF);
        for (int i = 0; i < this.getItemCount(); ++i) {
            int y = this.rowTop(i);
            if (y < this.top + 16 || y + this.itemHeight > this.top + this.height) {
                continue;
            }
            int x = this.left + 40;
            boolean hovered = mouseX >= this.left && mouseX < this.left + this.width && mouseY >= y && mouseY < y + this.itemHeight;
            this.drawItem(i, x, y, this.itemHeight - 4, mouseX, mouseY, hovered);
        }
    }

    protected void drawItem(int index, int x, int y, int height, int mouseX, int mouseY, boolean hovered) {
        ResourcePackEntry pack = this.packs.get(index);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        pack.bindTexture(this.game.getTextureManager());
        GuiDrawHelper.drawScaledTextureRegion(this.left + 4, y, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
        FontRenderer font = this.game.fontRenderer;
        font.drawStringWithShadow(font.trimStringToWidth(pack.getName(), this.width - 44), x, y + 1, 0xFFFFFF);
        List<String> lines = font.wrapText(pack.getDescription(), this.width - 44);
        for (int i = 0; i < lines.size() && i < 2; ++i) {
            font.drawStringWithShadow(lines.get(i), x, y + 12 + 10 * i, 0x808080);
        }
    }

    public void mouseClicked(int mouseX, int mouseY) {
        if (mouseX < this.left || mouseX >= this.left + this.width || mouseY < this.top + 16 || mouseY >= this.top + this.height) {
            return;
        }
        int index = (mouseY - this.top - 16 + this.scroll) / this.itemHeight;
        if (index >= 0 && index < this.getItemCount()) {
            long now = System.currentTimeMillis();
            boolean doubleClick = index == this.lastIndex && now - this.lastClick < 250L;
            this.lastIndex = index;
            this.lastClick = now;
            this.onItemActivated(index, doubleClick);
        }
    }

    public void scroll(int amount) {
        int max = Math.max(0, this.getItemCount() * this.itemHeight - (this.height - 16));
        this.scroll = Math.max(0, Math.min(max, this.scroll + amount));
    }
}
