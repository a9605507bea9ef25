package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The pieces of one structure and the box around them. Pieces build only their part inside the
 * area they are given; a piece that reports it is finished is dropped.
 */
public abstract class StartBase {
    protected List<StructurePiece> pieces = Lists.newLinkedList();
    protected BlockBox boundingBox;

    public StartBase() {
    }

    public StartBase(int chunkX, int chunkZ) {
    }

    public BlockBox getBoundingBox() {
        return this.boundingBox;
    }

    public List<StructurePiece> getPieces() {
        return this.pieces;
    }

    public void generateStructure(World world, Random random, BlockBox area) {
        Iterator<StructurePiece> iterator = this.pieces.iterator();
        while (iterator.hasNext()) {
            StructurePiece piece = iterator.next();
            if (piece.getBoundingBox().intersects(area) && !piece.addComponentParts(world, random, area)) {
                iterator.remove();
            }
        }
    }

    protected void updateBoundingBox() {
        this.boundingBox = BlockBox.createEmpty();
        for (StructurePiece piece : this.pieces) {
            this.boundingBox.expandTo(piece.getBoundingBox());
        }
    }

    /** Lowers the whole structure below sea level by a random amount, keeping offset blocks under it. */
    protected void postProcess(World world, Random random, int offset) {
        int top = world.getSeaLevel() - offset;
        int height = this.boundingBox.getYSize() + 1;
        if (height < top) {
            height += random.nextInt(top - height);
        }
        this.moveBy(height - this.boundingBox.maxY);
    }

    /** Raises or lowers the whole structure so its floor lands between min and max. */
    protected void setRandomHeight(Random random, int min, int max) {
        int range = max - min + 1 - this.boundingBox.getYSize();
        int y = range > 1 ? min + random.nextInt(range) : min;
        this.moveBy(y - this.boundingBox.minY);
    }

    private void moveBy(int dy) {
        this.boundingBox.move(0, dy, 0);
        for (StructurePiece piece : this.pieces) {
            piece.move(0, dy, 0);
        }
    }

    public void write(CompoundTag tag) {
    }

    /** The start as its generator saves it: id, chunk, box and pieces as loadFromTag reads them, then its own fields. */
    public CompoundTag createTag(int chunkX, int chunkZ) {
        CompoundTag tag = new CompoundTag();
        tag.setString(Strings3.strings[~0x4c20 & 0xbb7], PieceRegistry.getStartId(this));
        tag.setInteger(StringTable5.strings[0x328c & 0x2cc], chunkX);
        tag.setInteger(StringTable5.strings[~0x6d52 & 0x39d], chunkZ);
        tag.setTag(ConstantStrings.strings[496], this.boundingBox.toIntArrayTag());
        TagList list = new TagList();
        for (StructurePiece piece : this.pieces) {
            list.appendTag(piece.createTag());
        }
        tag.setTag("Children", list);
        this.write(tag);
        return tag;
    }

    public void read(CompoundTag tag) {
    }

    public void loadFromTag(World world, CompoundTag tag) {
        if (tag.hasKey(ConstantStrings.strings[496])) {
            this.boundingBox = new BlockBox(tag.getIntArray(ConstantStrings.strings[496]));
        }
        TagList list = tag.getTagList("Children", 10);
        for (int i = 0; i < list.size(); ++i) {
            StructurePiece piece = PieceRegistry.loadPiece(list.getCompound(i), world);
            if (piece != null) {
                this.pieces.add(piece);
            }
        }
        this.read(tag);
    }

    public boolean isValid() {
        return true;
    }
}
