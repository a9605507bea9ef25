/*
 * Sends a built VertexBatch to OpenGL through client-side vertex arrays. For each format element
 * it points the matching array at the batch's byte buffer, draws, and then disables the same
 * states. Drawing uses the batch's per-texture path when tags are on, VertexTracker while a scene
 * is active, and otherwise one glDrawArrays call. The batch is reset afterwards, even when it
 * holds no vertices.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class VertexDrawer {
   public void draw(VertexBatch batch) {
      if(batch.getVertexCount() > 0) {
         VertexFormat format = batch.getFormat();
         int stride = format.getSize();
         ByteBuffer buffer = batch.getByteBuffer();
         List elements = format.getElements();

         int i;
         for(i = 0; i < elements.size(); ++i) {
            VertexFormatElement element = (VertexFormatElement)elements.get(i);
            ElementUsage usage = element.getUsage();
            int glType = element.getType().getGlConstant();
            int index = element.getIndex();
            // Each pointer call takes the buffer's current position as the element's start, so the
            // position is set to the element's offset first; stride is the full vertex size in
            // bytes.
            buffer.position(format.getOffset(i));
            // RotationSwitchMap turns the element usage into a case number; a usage without a case
            // gets no array.
            switch(RotationSwitchMap.orderMap[usage.ordinal()]) {
            case 1:
               GL11.glVertexPointer(element.getCount(), glType, stride, buffer);
               GL11.glEnableClientState('\u8074');
               break;
            case 2:
               // Texture coordinates go to the unit given by the element index, and the client
               // unit is switched back to the first unit afterwards.
               GlCompat.clientActiveTexture(GlCompat.texture0Unit + index);
               GL11.glTexCoordPointer(element.getCount(), glType, stride, buffer);
               GL11.glEnableClientState('\u8078');
               GlCompat.clientActiveTexture(GlCompat.texture0Unit);
               break;
            case 3:
               GL11.glColorPointer(element.getCount(), glType, stride, buffer);
               GL11.glEnableClientState('\u8076');
               break;
            case 4:
               GL11.glNormalPointer(glType, stride, buffer);
               GL11.glEnableClientState('\u8075');
            }
         }

         if(batch.hasTextures()) {
            batch.drawBatched();
         } else if(DisplayManager.isSceneActive()) {
            VertexTracker.drawVertexArrays(batch.getDrawMode(), 0, batch.getVertexCount(), batch);
         } else {
            GL11.glDrawArrays(batch.getDrawMode(), 0, batch.getVertexCount());
         }

         i = 0;

         for(int size = elements.size(); i < size; ++i) {
            VertexFormatElement element = (VertexFormatElement)elements.get(i);
            ElementUsage usage = element.getUsage();
            int index = element.getIndex();
            switch(RotationSwitchMap.orderMap[usage.ordinal()]) {
            case 1:
               GL11.glDisableClientState('\u8074');
               break;
            case 2:
               GlCompat.clientActiveTexture(GlCompat.texture0Unit + index);
               GL11.glDisableClientState('\u8078');
               GlCompat.clientActiveTexture(GlCompat.texture0Unit);
               break;
            case 3:
               GL11.glDisableClientState('\u8076');
               // Turning off the colour array is followed by GlState.resetColor.
               GlState.resetColor();
               break;
            case 4:
               GL11.glDisableClientState('\u8075');
            }
         }
      }

      batch.reset();
   }
}
