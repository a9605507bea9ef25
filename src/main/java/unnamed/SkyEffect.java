/*
 * One sky layer: a textured box whose opacity follows a daily fade schedule read from properties,
 * optionally rotating with game time and shown only on selected days of a repeating cycle. The
 * constructor parses times into ticks of a 24000-tick day. applyConfig must then run to resolve
 * the texture path, derive a missing fade-out start and validate the schedule. After that,
 * isVisibleAt and render work from the stored times, and render binds the public glTextureId as it
 * stands.
 */
package unnamed;

import java.util.Properties;

public class SkyEffect {
   public String sourceText;
   private final int fadeInStart;
   private final int fadeInEnd;
   private int fadeOutStart;
   private final int fadeOutEnd;
   private final int blendFunc;
   private final boolean rotates;
   private final float rotationFactor;
   public static final float[] DEFAULT_ROTATION_AXIS = new float[]{1.0F, 0.0F, 0.0F};
   private float[] rotationAxis;
   /**
    * Day indices within the daysCount-day cycle on which the layer shows; null means every day.
    */
   private IntRangeSet daysIds;
   private int daysCount;
   public int glTextureId;

   /**
    * Defaults are set first: 8 days per cycle, the default axis and texture id −1. sourceText
    * falls back to path, and a missing time becomes −1, which applyConfig rejects for every time
    * but the fade-out start.
    */
   public SkyEffect(Properties props, String path) {
      this.rotationAxis = DEFAULT_ROTATION_AXIS;
      this.daysIds = null;
      this.daysCount = 8;
      this.glTextureId = -1;
      PropertyReader propertyReader = new PropertyReader(TextPool.strings[0x8cb & 0x14cb]);
      this.sourceText = props.getProperty(PropertyKeys.strings[0x716d & 0x7f], path);
      this.fadeInStart = this.parseTime(props.getProperty(TextPool.strings[0x44cc & ~0x6f31]));
      this.fadeInEnd = this.parseTime(props.getProperty(TextPool.strings[~0x1e30 & 0x6cd]));
      this.fadeOutStart = this.parseTime(props.getProperty(TextPool.strings[0xee & 0x28de]));
      this.fadeOutEnd = this.parseTime(props.getProperty(TextPool.strings[0x10ef & 0xcf]));
      this.blendFunc = BlendStates.parseBlendName(props.getProperty(SettingKeys.strings[0x34ef & ~0x7640]));
      this.rotates = this.parseFlag(props.getProperty(PropertyKeys.strings[~0x1a84 & 0x137b]));
      this.rotationFactor = this.parseScale(props.getProperty(OptionKeys.strings[0xfcf & ~0x1c38]));
      this.rotationAxis = this.parseAxis(props.getProperty(JsonKeys.strings[0x10e7 & ~0x5fb8]));
      this.daysIds = propertyReader.parseRangeSet(props.getProperty(TextPool.strings[0xd0 & ~0x7f26]));
      this.daysCount = propertyReader.parseIntOr(props.getProperty(TextPool.strings[0x46d1 & ~0x5f28]), 8);
   }

   /**
    * Hidden from fadeOutEnd to fadeInStart, both inclusive and wrapping past midnight; otherwise
    * the day filter decides. Days count from fadeInStart, and negative offsets are lifted by whole
    * cycles first; e.g. total time 50000, fadeInStart 1000 and 8 days give 49000 / 24000 = 2, so
    * day 2.
    */
   public boolean isVisibleAt(World level, int time) {
      if (this.inRange(time, this.fadeOutEnd, this.fadeInStart)) {
         return false;
      } else if (this.daysIds != null) {
         long timeFromStart = level.getTotalTime() - (long)this.fadeInStart;

         while(timeFromStart < 0L) {
            timeFromStart += (long)(24000 * this.daysCount);
         }

         int day = (int)(timeFromStart / 24000L) % this.daysCount;
         return this.daysIds.contains(day);
      } else {
         return true;
      }
   }

   /**
    * Draws one 200×200 quad at y = −100 and takes the texture cell of face from a 3-column, 2-row
    * layout (column face % 3, row face / 3); e.g. face 4 uses u 1/3–2/3 and v 0.5–1.
    */
   private void renderFace(Tessellator tessellator, int face) {
      VertexBatch vertexBufferDrawer = tessellator.getBuffer();
      double f = (double)(face % 3) / (double)3.0F;
      double g = (double)(face / 3) / (double)2.0F;
      vertexBufferDrawer.begin(7, DefaultVertexFormats.POSITION_TEX);
      vertexBufferDrawer.vertex((double)-100.0F, (double)-100.0F, (double)-100.0F).texCoord(f, g).nextVertex();
      vertexBufferDrawer.vertex((double)-100.0F, (double)-100.0F, (double)100.0F).texCoord(f, g + (double)0.5F).nextVertex();
      vertexBufferDrawer.vertex((double)100.0F, (double)-100.0F, (double)100.0F).texCoord(f + 0.3333333333333333, g + (double)0.5F).nextVertex();
      vertexBufferDrawer.vertex((double)100.0F, (double)-100.0F, (double)-100.0F).texCoord(f + 0.3333333333333333, g).nextVertex();
      tessellator.draw();
   }

   /**
    * Alpha is brightness × blend, clamped to 0–1; below 0.0001 nothing is bound or drawn. The
    * rotation angle is gameTime × 360 × rotationFactor degrees; e.g. 0.25 × 360 × 2 = 180.
    */
   public void render(int time, float gameTime, float brightness) {
      float alpha = DisplayManager.clampFloat(brightness * this.getBlend(time), 0.0F, 1.0F);
      if (alpha >= 1.0E-4F) {
         GlState.bindTexture(this.glTextureId);
         BlendStates.applyBlend(this.blendFunc, alpha);
         GlState.pushMatrix();
         if (this.rotates) {
            float angle = gameTime * 360.0F * this.rotationFactor;
            GlState.rotate(angle, this.rotationAxis[0], this.rotationAxis[1], this.rotationAxis[2]);
         }

         Tessellator tessellator = Tessellator.getInstance();
         // Each rotation turns the same quad onto another side of the box. The inner push/pop
         // pairs keep faces 1 and 0 from affecting later turns, and the outer pop restores the
         // caller's matrix.
         GlState.rotate(90.0F, 1.0F, 0.0F, 0.0F);
         GlState.rotate(-90.0F, 0.0F, 0.0F, 1.0F);
         this.renderFace(tessellator, 4);
         GlState.pushMatrix();
         GlState.rotate(90.0F, 1.0F, 0.0F, 0.0F);
         this.renderFace(tessellator, 1);
         GlState.popMatrix();
         GlState.pushMatrix();
         GlState.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
         this.renderFace(tessellator, 0);
         GlState.popMatrix();
         // Three successive quarter turns about z place faces 5, 2 and 3 in turn.
         GlState.rotate(90.0F, 0.0F, 0.0F, 1.0F);
         this.renderFace(tessellator, 5);
         GlState.rotate(90.0F, 0.0F, 0.0F, 1.0F);
         this.renderFace(tessellator, 2);
         GlState.rotate(90.0F, 0.0F, 0.0F, 1.0F);
         this.renderFace(tessellator, 3);
         GlState.popMatrix();
      }
   }

   /**
    * Shifts by whole days into 0–23999; e.g. −2000 becomes 22000 and 25000 becomes 1000.
    */
   private int wrapTime(int time) {
      while(time >= 24000) {
         time -= 24000;
      }

      while(time < 0) {
         time += 24000;
      }

      return time;
   }

   /**
    * Inclusive range check that wraps when min > max: for 22000 to 2000, both 23000 and 1000 are
    * inside and 12000 is not.
    */
   private boolean inRange(int val, int min, int max) {
      if (min <= max) {
         return val >= min && val <= max;
      } else {
         return val >= min || val <= max;
      }
   }

   /**
    * Ranges are tested in order, so a shared boundary belongs to the earlier one. Fade-in rises
    * from 0 to 1 (start 0, end 2000, time 500 gives 0.25), fade-out falls as 1 − ratio, and the
    * rest of the day gives 0.
    */
   private float getBlend(int time) {
      if (this.inRange(time, this.fadeInStart, this.fadeInEnd)) {
         int fadeDuration = this.wrapTime(this.fadeInEnd - this.fadeInStart);
         int progress = this.wrapTime(time - this.fadeInStart);
         return (float)progress / (float)fadeDuration;
      } else if (this.inRange(time, this.fadeInEnd, this.fadeOutStart)) {
         return 1.0F;
      } else if (this.inRange(time, this.fadeOutStart, this.fadeOutEnd)) {
         int fadeDuration = this.wrapTime(this.fadeOutEnd - this.fadeOutStart);
         int progress = this.wrapTime(time - this.fadeOutStart);
         return 1.0F - (float)progress / (float)fadeDuration;
      } else {
         return 0.0F;
      }
   }

   /**
    * Needs two tokens, an hour from 0 to 23 and a minute from 0 to 59; anything else warns and
    * returns −1. Each hour is 1000 ticks and minutes are scaled to match, so 18:30 gives 12 × 1000
    * + 500 = 12500 and 03:00 gives 21000.
    */
   private int parseTime(String str) {
      if (str == null) {
         return -1;
      } else {
         String[] strs = DisplayManager.splitTokens(str, JsonKeys.strings[~0x76bc & 0x145]);
         if (strs.length != 2) {
            DisplayManager.logWarning(TextPool.strings[~0x7f0c & 0x65d6] + str);
            return -1;
         } else {
            String hourStr = strs[0];
            String minStr = strs[1];
            int hour = DisplayManager.parseInt(hourStr, -1);
            int min = DisplayManager.parseInt(minStr, -1);
            if (hour >= 0 && hour <= 23 && min >= 0 && min <= 59) {
               // shift so that 06:00 maps to tick 0
               hour -= 6;
               if (hour < 0) {
                  hour += 24;
               }

               int timeValue = hour * 1000 + (int)((double)min / (double)60.0F * (double)1000.0F);
               return timeValue;
            } else {
               DisplayManager.logWarning(TextPool.strings[0x18db & ~0x5f2d] + str);
               return -1;
            }
         }
      }
   }

   private float parseScale(String str) {
      if (str == null) {
         return 1.0F;
      } else {
         float val = DisplayManager.parseFloat(str, Float.MIN_VALUE);
         if (val == Float.MIN_VALUE) {
            DisplayManager.logWarning(TextPool.strings[0xcdc & ~0x6e2b] + str);
            return 1.0F;
         } else {
            return val;
         }
      }
   }

   /**
    * Absent text means true. Two recognised words map to true and false regardless of case, and
    * anything else warns and yields true.
    */
   private boolean parseFlag(String str) {
      if (str == null) {
         return true;
      } else if (str.equalsIgnoreCase(JsonKeys.strings[0x216e & ~0x2a91])) {
         return true;
      } else if (str.equalsIgnoreCase(JsonKeys.strings[~0x7894 & 0x59ee])) {
         return false;
      } else {
         DisplayManager.logWarning(TextPool.strings[~0x7f24 & 0x4d7] + str);
         return true;
      }
   }

   /**
    * Needs three components, each from −1 to 1, with squared length at least 0.00001; any failure
    * warns and falls back to the default axis. A valid axis is reordered to (z, y, −x), so 1 0 0
    * becomes {0, 0, −1}.
    */
   private float[] parseAxis(String str) {
      if (str == null) {
         return DEFAULT_ROTATION_AXIS;
      } else {
         String[] strs = DisplayManager.splitTokens(str, LookupStrings2.strings[~0x3460 & 0x1ff]);
         if (strs.length != 3) {
            DisplayManager.logWarning(TextPool.strings[0x12d7 & 0xd5] + str);
            return DEFAULT_ROTATION_AXIS;
         } else {
            float[] fs = new float[3];

            for(int i = 0; i < strs.length; ++i) {
               fs[i] = DisplayManager.parseFloat(strs[i], Float.MIN_VALUE);
               if (fs[i] == Float.MIN_VALUE) {
                  DisplayManager.logWarning(TextPool.strings[0x5edd & 0xd7] + str);
                  return DEFAULT_ROTATION_AXIS;
               }

               if (fs[i] < -1.0F || fs[i] > 1.0F) {
                  DisplayManager.logWarning(TextPool.strings[~0x7f28 & 0xd6] + str);
                  return DEFAULT_ROTATION_AXIS;
               }
            }

            float f0 = fs[0];
            float f1 = fs[1];
            float f2 = fs[2];
            float f3 = f0 * f0 + f1 * f1 + f2 * f2;
            if (f3 < 1.0E-5F) {
               DisplayManager.logWarning(TextPool.strings[0x64ff & ~0x7e29] + str);
               return DEFAULT_ROTATION_AXIS;
            } else {
               float[] fsf = new float[]{f2, f1, -f0};
               return fsf;
            }
         }
      }
   }

   /**
    * Resolves sourceText against the parent of path, then requires the fade-in start, fade-in end
    * and fade-out end to be set, the four day segments to sum to exactly 24000, a non-negative
    * rotation factor and a positive day count.
    */
   public boolean applyConfig(String path) {
      if (this.sourceText == null) {
         DisplayManager.logWarning(TextPool.strings[~0x4e28 & 0x48ff] + path);
         return false;
      } else {
         this.sourceText = TextureUtil2.resolvePath(this.sourceText, TextureUtil2.parentPath(path));
         if (this.fadeInStart >= 0 && this.fadeInEnd >= 0 && this.fadeOutEnd >= 0) {
            int fadeInDuration = this.wrapTime(this.fadeInEnd - this.fadeInStart);
            if (this.fadeOutStart < 0) {
               // A missing fade-out start copies the fade-in length back from fadeOutEnd, and is
               // moved to fadeInEnd if it lands inside the fade-in.
               this.fadeOutStart = this.wrapTime(this.fadeOutEnd - fadeInDuration);
               if (this.inRange(this.fadeOutStart, this.fadeInStart, this.fadeInEnd)) {
                  this.fadeOutStart = this.fadeInEnd;
               }
            }

            int fadeOutDuration = this.wrapTime(this.fadeOutStart - this.fadeInEnd);
            int endDuration = this.wrapTime(this.fadeOutEnd - this.fadeOutStart);
            int startDuration = this.wrapTime(this.fadeInStart - this.fadeOutEnd);
            int dayDuration = fadeInDuration + fadeOutDuration + endDuration + startDuration;
            // Times out of order make the wrapped segments overrun a day. E.g. in 20:00, in-end
            // 21:00 and out-end 04:00 are 14000, 15000 and 22000, so the derived fade-out start is
            // 21000 and the segments are 1000 + 6000 + 1000 + 16000 = 24000.
            if (dayDuration != 24000) {
               DisplayManager.logWarning(TextPool.strings[0x43d8 & 0x8f8] + dayDuration);
               return false;
            } else if (this.rotationFactor < 0.0F) {
               DisplayManager.logWarning(TextPool.strings[0x3d9 & 0x7cdd] + this.rotationFactor);
               return false;
            } else if (this.daysCount <= 0) {
               DisplayManager.logWarning(TextPool.strings[~0x3b24 & 0x2da] + this.daysCount);
               return false;
            } else {
               return true;
            }
         } else {
            DisplayManager.logWarning(TextPool.strings[0x40fb & 0x18db]);
            return false;
         }
      }
   }
}
