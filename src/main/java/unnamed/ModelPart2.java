package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * One posable part of an entity model: a list of boxes plus child parts, turned about its rotation
 * point. The boxes are compiled into a display list on first render.
 */
public class ModelPart2 {
    public float textureWidth;
    public float textureHeight;
    private int textureOffsetX;
    private int textureOffsetY;
    public float rotationPointX;
    public float rotationPointY;
    public float rotationPointZ;
    public float rotateAngleX;
    public float rotateAngleY;
    public float rotateAngleZ;
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    private boolean compiled;
    private int displayList;
    public boolean mirror;
    public boolean mirrorY;
    public boolean showModel = true;
    public boolean unlit;
    public List<ModelCuboid> cubeList = Lists.newArrayList();
    public List<ModelCuboid> cuboids = this.cubeList;
    public List<ModelCuboid> cubes = this.cubeList;
    public List<ModelPart2> childModels;
    public final String boxName;
    private final AbstractModel baseModel;

    public ModelPart2(AbstractModel model, String name) {
        this.textureWidth = 64.0F;
        this.textureHeight = 32.0F;
        this.baseModel = model;
        model.cubes.add(this);
        this.boxName = name;
        this.setTextureSize(model.textureWidth, model.textureHeight);
    }

    public ModelPart2(AbstractModel model) {
        this(model, (String)null);
    }

    public ModelPart2(AbstractModel model, int texOffX, int texOffY) {
        this(model);
        this.setTextureOffset(texOffX, texOffY);
    }

    public void addChild(ModelPart2 child) {
        if (this.childModels == null) {
            this.childModels = Lists.newArrayList();
        }
        this.childModels.add(child);
    }

    public ModelPart2 setTextureOffset(int x, int y) {
        this.textureOffsetX = x;
        this.textureOffsetY = y;
        return this;
    }

    /**
     * The name is joined to this part's name and looked up in the model's box offsets.
     */
    public ModelPart2 addBox(String name, float x, float y, float z, int width, int height, int depth) {
        name = this.boxName + "." + name;
        GridPos offset = this.baseModel.getBox(name);
        this.setTextureOffset(offset.gridX, offset.gridY);
        this.cubeList.add(new ModelCuboid(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F).withTextureName(name));
        return this;
    }

    public ModelPart2 addBox(float x, float y, float z, int width, int height, int depth) {
        this.cubeList.add(new ModelCuboid(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F));
        return this;
    }

    public ModelPart2 addBox(float x, float y, float z, int width, int height, int depth, float scale) {
        this.cubeList.add(new ModelCuboid(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, scale));
        return this;
    }

    public ModelPart2 addCuboid(float x, float y, float z, int width, int height, int depth) {
        return this.addBox(x, y, z, width, height, depth);
    }

    public void addInflatedCuboid(float x, float y, float z, int width, int height, int depth, float scale) {
        this.addBox(x, y, z, width, height, depth, scale);
    }

    public void addMirroredBox(float x, float y, float z, int width, int height, int depth, float scale) {
        this.cubeList.add(new ModelCuboid(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, scale, !this.mirror));
    }

    public void setRotationPoint(float x, float y, float z) {
        this.rotationPointX = x;
        this.rotationPointY = y;
        this.rotationPointZ = z;
    }

    public void setPosition(float x, float y, float z) {
        this.setRotationPoint(x, y, z);
    }

    public void setPivot(float x, float y, float z) {
        this.setRotationPoint(x, y, z);
    }

    public void render(float scale) {
        if (this.isHidden() || !this.showModel) {
            return;
        }
        if (!this.compiled) {
            this.compileDisplayList(scale);
        }
        if (this.unlit) {
            GlState.disableLighting();
        }
        GlState.translate(this.offsetX, this.offsetY, this.offsetZ);
        boolean turned = this.rotateAngleX != 0.0F || this.rotateAngleY != 0.0F || this.rotateAngleZ != 0.0F;
        boolean moved = this.rotationPointX != 0.0F || this.rotationPointY != 0.0F || this.rotationPointZ != 0.0F;
        if (turned || moved) {
            GlState.pushMatrix();
            GlState.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
            this.rotate();
        }
        GlState.callList(this.displayList);
        if (this.childModels != null) {
            for (ModelPart2 child : this.childModels) {
                child.render(scale);
            }
        }
        if (turned || moved) {
            GlState.popMatrix();
        }
        GlState.translate(-this.offsetX, -this.offsetY, -this.offsetZ);
        if (this.unlit) {
            GlState.enableLighting();
        }
    }

    private boolean isHidden() {
        return this.cubeList.isEmpty() && this.childModels == null;
    }

    private void rotate() {
        if (this.rotateAngleZ != 0.0F) {
            GlState.rotate(this.rotateAngleZ * 57.295776F, 0.0F, 0.0F, 1.0F);
        }
        if (this.rotateAngleY != 0.0F) {
            GlState.rotate(this.rotateAngleY * 57.295776F, 0.0F, 1.0F, 0.0F);
        }
        if (this.rotateAngleX != 0.0F) {
            GlState.rotate(this.rotateAngleX * 57.295776F, 1.0F, 0.0F, 0.0F);
        }
    }

    /**
     * Applies this part's pivot and rotation to the current matrix, so that something drawn next
     * follows the part.
     */
    public void postRender(float scale) {
        if (this.isHidden() || !this.showModel) {
            return;
        }
        if (!this.compiled) {
            this.compileDisplayList(scale);
        }
        GlState.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
        this.rotate();
    }

    public void setScale(float scale) {
        this.postRender(scale);
    }

    public void setProgress(float scale) {
        this.postRender(scale);
    }

    private void compileDisplayList(float scale) {
        this.displayList = BufferAllocator.generateDisplayLists(1);
        GL11.glNewList(this.displayList, GL11.GL_COMPILE);
        VertexBatch buffer = Tessellator.getInstance().getBuffer();
        for (ModelCuboid cuboid : this.cubeList) {
            cuboid.render(buffer, scale);
        }
        GL11.glEndList();
        this.compiled = true;
    }

    public ModelPart2 setTextureSize(float width, float height) {
        this.textureWidth = width;
        this.textureHeight = height;
        return this;
    }
}
