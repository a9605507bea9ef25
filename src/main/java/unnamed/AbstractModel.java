/*
 * Base for the models here: it holds the shared texture size, scale, child and visibility flags, a
 * list of cubes and named texture offsets, and offers empty hooks for subclasses to fill. Callers
 * pose a model through setAngles, which by default forwards to setRotationAngles, so a subclass
 * may override either one; render and setLivingAnimations do nothing unless overridden.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class AbstractModel {
   public List<ModelPart2> cubes = Lists.newArrayList();
   /**
    * Keyed by name: adding a name again replaces its earlier offset, and getBox returns null for a
    * name never added.
    */
   private final Map<String, GridPos> boxOffsets = Maps.newHashMap();
   public boolean isChild;
   public int textureHeight;
   public float scale;
   public boolean visible;
   public int textureWidth;

   protected void addBox(String name, int x, int y) {
      this.boxOffsets.put(name, new GridPos(x, y));
   }

   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
   }

   /**
    * Copies only scale, isChild and visible; texture size, cubes and box offsets keep their own
    * values.
    */
   public void copyFrom(AbstractModel other) {
      this.scale = other.scale;
      this.isChild = other.isChild;
      this.visible = other.visible;
   }

   public void setLivingAnimations(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
   }

   /**
    * Copies rotation and pivot but not visibility or boxes, so the target part is placed and
    * turned like the source.
    */
   public static void copyAngles(ModelPart2 source, ModelPart2 target) {
      target.rotateAngleX = source.rotateAngleX;
      target.rotateAngleY = source.rotateAngleY;
      target.rotateAngleZ = source.rotateAngleZ;
      target.rotationPointX = source.rotationPointX;
      target.rotationPointY = source.rotationPointY;
      target.rotationPointZ = source.rotationPointZ;
   }

   public GridPos getBox(String name) {
      return this.boxOffsets.get(name);
   }

   /**
    * Throws when cubes is empty, because Random.nextInt rejects a bound of zero.
    */
   public ModelPart2 randomCube(Random random) {
      return this.cubes.get(random.nextInt(this.cubes.size()));
   }

   public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
      this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
   }

   public AbstractModel() {
      this.visible = true;
      this.textureWidth = 64;
      this.textureHeight = 32;
   }

   public void setModelAttributes(AbstractModel other) {
      this.copyFrom(other);
   }

   /** The name some models override to pose their parts; setAngles hands on to it. */
   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
   }
}
