/*
 * Keeps per-batch layout data and a small stack of packed block values for a VertexBatch, and uses
 * them to fill extra per-vertex fields. readVertexLayout turns the batch format into int offsets.
 * recordFace and popState push and pop the current block value, which writeStackTop and
 * restoreNormals copy into ints 12 and 13 of vertices. completeQuad, restoreNormals and
 * processAllQuads call writeNormals to store a packed normal, a signed tangent and a mid texture
 * coordinate for each finished quad. drawVertexArrays exposes those fields as shader attributes
 * for 56-byte vertices.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class VertexTracker
{
    /**
     * hasColor records whether the format has UV set 0, and colorOffset holds that set's int
     * offset; writeNormals reads texture coordinates from there.
     */
    boolean hasColor;
    boolean hasNormals;
    boolean normalsEnabled;
    int colorOffset;
    int normalOffset;
    int uvOffset;
    /**
     * Offsets and stride are counted in 4-byte ints, not bytes, so they index the batch's int and
     * float views directly.
     */
    int stride;
    /**
     * The constructor sets slot 0 as a base value of 0, which is never pushed, so pushes fill
     * slots 1 to 9. A tenth nested push indexes past the array and throws
     * ArrayIndexOutOfBoundsException.
     */
    final long[] stack = new long[10];
    int stackIndex;

    public void pushValue(long value)
    {
        // The index is incremented before the store, so stackIndex always points at the latest
        // value, which readers treat as the current one.
        stackIndex++;
        stack[stackIndex] = value;
    }

    public void popValue()
    {
        // The slot is cleared before the index moves down, so no stale value is left above the
        // top.
        stack[stackIndex] = 0L;
        stackIndex--;
    }

    public VertexTracker()
    {
        stackIndex = 0;
        stack[stackIndex] = 0L;
    }

    public static void createState(VertexBatch parBuff)
    {
        parBuff.listener = new VertexTracker();
    }

    // Packs metadata, render data and the remapped block id into one value on the stack
    public static void recordFace(BlockState state, VertexBatch dynBuff)
    {
        Block2 block = state.getBlock();
        int id;
        int meta;

        // States of this type report their id and metadata directly; any other state goes through
        // the block registry, and getExpDrop supplies the metadata.
        if (state instanceof AbstractBlockState)
        {
            AbstractBlockState base = (AbstractBlockState)state;
            id = base.getBlockId();
            meta = base.getMetadata();
        }
        else
        {
            id = Block2.getIdFromBlock(block);
            meta = block.getExpDrop(state);
        }

        // The id is remapped with its metadata before packing. Bits 0–15 hold the low half of the
        // remapped id, bits 16–31 the low half of getRenderLayerCount, and bits 32 and up the low
        // 16 bits of meta. For example, id 5, layer count 2 and meta 3 give packed 0x20005 and
        // value 0x300020005.
        id = RemapTable.remap(id, meta);
        int low = id & 0xFFFF;
        int high = block.getRenderLayerCount() & 0xFFFF;
        int packed = (high << 16) + low;
        meta = meta & 0xFFFF;

        long value = ((long)meta << 32) + packed;
        dynBuff.listener.pushValue(value);
    }

    public static void popState(VertexBatch parBuff)
    {
        parBuff.listener.popValue();
    }

    public static void ensureLayout(VertexBatch dynBuff)
    {
        // The layout is read only while the batch holds no vertices, so it is taken once at the
        // start of a batch rather than once per vertex.
        if (dynBuff.vertexCount == 0)
        {
            readVertexLayout(dynBuff);
        }
    }

    public static void readVertexLayout(VertexBatch dynBuff)
    {
        VertexTracker vertBuff = dynBuff.listener;
        VertexFormat format = dynBuff.getFormat();
        // Byte sizes and offsets are divided by 4 to become int indices; a 56-byte format gives a
        // stride of 14.
        vertBuff.stride = format.getSize() / 4;
        vertBuff.hasNormals = format.hasNormal();
        vertBuff.normalsEnabled = vertBuff.hasNormals;
        vertBuff.hasColor = format.hasUvOffset(0);
        vertBuff.normalOffset = vertBuff.hasNormals ? format.getNormalOffset() / 4 : 0;
        vertBuff.colorOffset = vertBuff.hasColor ? format.getUvOffset(0) / 4 : 0;
        // uvOffset is fixed at int 8 (byte 32) whatever the format says; writeNormals puts the mid
        // texture coordinate in that slot.
        vertBuff.uvOffset = 8;
    }

    public static void processAllQuads(VertexBatch parBuff)
    {
        // Draw mode 7 is the GL_QUADS value. The pass is skipped for other modes, for formats
        // without a normal, and when the vertex count is not a multiple of 4.
        if (parBuff.getFormat().hasNormal() && parBuff.drawMode == 7 && parBuff.vertexCount % 4 == 0)
        {
            VertexTracker buff = parBuff.listener;
            readVertexLayout(parBuff);
            // count is in ints and each step covers one quad of four vertices. For example, 8
            // vertices with a stride of 14 give a count of 112 and quads starting at ints 0 and
            // 56.
            int count = parBuff.vertexCount * buff.stride;

            for(int i = 0; i < count; i += buff.stride * 4)
            {
                buff.writeNormals(parBuff, i);
            }
        }
    }

    public static void writeStackTop(VertexBatch parBuff, int[] ints)
    {
        if (parBuff.vertexCount == 0)
        {
            readVertexLayout(parBuff);
        }

        VertexTracker buff = parBuff.listener;

        // The stack value is written only for the 14-int layout. i starts at int 12 and steps one
        // vertex at a time, and the i + 1 < length test stops a trailing partial vertex from being
        // written past the array. The low 32 bits go to int 12 and the high 32 bits to int 13.
        if (buff.stride == 14)
        {
            long value = buff.stack[buff.stackIndex];

            for(int i = 12; i + 1 < ints.length; i += 14)
            {
                ints[i] = (int)value;
                ints[i + 1] = (int)(value >> 32);
            }
        }
    }

    public static void completeQuad(VertexBatch dynBuff)
    {
        VertexTracker tracker = dynBuff.listener;

        if (tracker.stride == 14)
        {
            // When the count reaches a multiple of 4 in quad mode, the last four vertices form a
            // finished quad that starts one quad before the end. For example, an intCount of 112
            // with a stride of 14 gives a start of 56.
            if (dynBuff.drawMode == 7 && dynBuff.vertexCount % 4 == 0)
            {
                tracker.writeNormals(dynBuff, dynBuff.intCount() - 4 * tracker.stride);
            }
        }
    }

    public static void restoreNormals(VertexBatch dynBuff)
    {
        VertexTracker tracker = dynBuff.listener;

        if (tracker.stride == 14)
        {
            if (dynBuff.drawMode == 7 && dynBuff.vertexCount % 4 == 0)
            {
                tracker.writeNormals(dynBuff, dynBuff.intCount() - 4 * tracker.stride);
            }

            // After the quad pass, the current stack value goes into ints 12 and 13 of the last
            // vertex, which starts at intCount - 14.
            long values = tracker.stack[tracker.stackIndex];
            int i = dynBuff.intCount() - 14 + 12;
            dynBuff.intBuffer.put(i, (int)values);
            dynBuff.intBuffer.put(i + 1, (int)(values >> 32));
        }
    }

    public static void drawVertexArrays(int mode, int first, int count, VertexBatch parBuff)
    {
        // A zero count skips both the draw and all attribute setup.
        if (count != 0)
        {
            VertexFormat fmt = parBuff.getFormat();
            int size = fmt.getSize();
            // Only 56-byte vertices carry the extra fields; other formats draw with whatever
            // attribute arrays are already enabled.
            if (size == 56)
            {
                ByteBuffer buff = parBuff.getByteBuffer();
                // LWJGL takes the start address from the buffer's current position, so each
                // position call selects one field: byte 32 for two floats, 40 for four shorts and
                // 48 for three shorts, all with a stride of 56. The shorts are passed
                // unnormalised, and the final reset to 0 returns the buffer to its start.
                buff.position(32);
                GL20.glVertexAttribPointer(Formatter.midTexCoordAttrib, 2, GL11.GL_FLOAT, false, size, buff);
                buff.position(40);
                GL20.glVertexAttribPointer(Formatter.tangentAttrib, 4, GL11.GL_SHORT, false, size, buff);
                buff.position(48);
                GL20.glVertexAttribPointer(Formatter.blockDataAttrib, 3, GL11.GL_SHORT, false, size, buff);
                buff.position(0);

                // The three arrays are enabled only for this draw and disabled straight after it,
                // so later draws with other formats do not read them.
                GL20.glEnableVertexAttribArray(Formatter.midTexCoordAttrib);
                GL20.glEnableVertexAttribArray(Formatter.tangentAttrib);
                GL20.glEnableVertexAttribArray(Formatter.blockDataAttrib);
                GL11.glDrawArrays(mode, first, count);
                GL20.glDisableVertexAttribArray(Formatter.midTexCoordAttrib);
                GL20.glDisableVertexAttribArray(Formatter.tangentAttrib);
                GL20.glDisableVertexAttribArray(Formatter.blockDataAttrib);
            }
            else
            {
                GL11.glDrawArrays(mode, first, count);
            }
        }
    }

    // Computes the normal, tangent and mid texture coordinate of a quad and writes them into all four vertices
    public void writeNormals(VertexBatch parBuff, int ints)
    {
        // ints is the absolute int index of the quad's first vertex. The absolute get and put
        // calls leave both buffer positions unchanged.
        FloatBuffer floats = parBuff.floatBuffer;
        IntBuffer intBuff = parBuff.intBuffer;

        float va0x = floats.get(ints);
        float va0y = floats.get(ints + 1);
        float va0z = floats.get(ints + 2);

        // Texture coordinates are read from the colorOffset slot of each vertex, next to the
        // position floats at offsets 0 to 2.
        float va0u = floats.get(ints + colorOffset);
        float va0v = floats.get(ints + colorOffset + 1);

        ints += stride;

        float va1x = floats.get(ints);
        float va1y = floats.get(ints + 1);
        float va1z = floats.get(ints + 2);

        float va1u = floats.get(ints + colorOffset);
        float va1v = floats.get(ints + colorOffset + 1);

        ints += stride;

        float va2x = floats.get(ints);
        float va2y = floats.get(ints + 1);
        float va2z = floats.get(ints + 2);

        float va2u = floats.get(ints + colorOffset);
        float va2v = floats.get(ints + colorOffset + 1);

        ints += stride;

        float va3x = floats.get(ints);
        float va3y = floats.get(ints + 1);
        float va3z = floats.get(ints + 2);

        float va3u = floats.get(ints + colorOffset);
        float va3v = floats.get(ints + colorOffset + 1);

        // The normal is the cross product of the diagonals v0→v2 and v1→v3, which gives one normal
        // for the whole quad. If its length is zero it is left unscaled instead of being divided
        // by zero.
        float dxa = va2x - va0x;
        float dya = va2y - va0y;
        float dza = va2z - va0z;

        float dxb = va3x - va1x;
        float dyb = va3y - va1y;
        float dzb = va3z - va1z;

        float cx = dya * dzb - dyb * dza;
        float cy = dza * dxb - dzb * dxa;
        float cz = dxa * dyb - dxb * dya;

        float invLen = cx * cx + cy * cy + cz * cz;
        invLen = invLen == 0.0D ? 1.0F : (float)(1.0D / Math.sqrt((double)invLen));

        cx *= invLen;
        cy *= invLen;
        cz *= invLen;

        float d2xa = va1x - va0x;
        float d2ya = va1y - va0y;
        float d2za = va1z - va0z;
        float d2ua = va1u - va0u;
        float d2va = va1v - va0v;

        float d2xb = va2x - va0x;
        float d2yb = va2y - va0y;
        float d2zb = va2z - va0z;
        float d2ub = va2u - va0u;
        float d2vb = va2v - va0v;

        // The tangent and bitangent solve the edges v0→v1 and v0→v2 against their UV deltas. A
        // zero UV determinant, for example when two of these vertices share texture coordinates,
        // is replaced by 1 instead of being inverted.
        float det = (d2ua * d2vb - d2ub * d2va);
        det = det == 0.0F ? 1.0F : 1.0F / det;
        float tx = det * (d2vb * d2xa - d2va * d2xb);
        float ty = det * (d2vb * d2ya - d2va * d2yb);
        float tz = det * (d2vb * d2za - d2va * d2zb);

        float bx = det * (d2ua * d2xb - d2ub * d2xa);
        float by = det * (d2ua * d2yb - d2ub * d2ya);
        float bz = det * (d2ua * d2zb - d2ub * d2za);

        float tlen = (tx * tx + ty * ty + tz * tz);
        tlen = tlen == 0.0D ? 1.0F : (float)(1.0D / Math.sqrt((double)tlen));
        tx *= tlen;
        ty *= tlen;
        tz *= tlen;

        float blen = (bx * bx + by * by + bz * bz);
        blen = blen == 0.0D ? 1.0F : (float)(1.0D / Math.sqrt((double)blen));
        bx *= blen;
        by *= blen;
        bz *= blen;

        // The sign is b · (t × n), reduced to -1 or +1, and it is stored alongside the tangent.
        det = bx * (cz * ty - cy * tz) + by * (cx * tz - cz * tx) + bz * (cy * tx - cx * ty);
        det = det < 0.0F ? -1.0F : 1.0F;

        // Each normal component becomes a signed byte scaled by 127, placed at bits 0, 8 and 16.
        // For example, (0, 1, 0) gives 127 << 8 = 32512, and a component of -1 becomes -127 & 255
        // = 129.
        int code = ((int)(cx * 127.0F) & 255) + (((int)(cy * 127.0F) & 255) << 8) + (((int)(cz * 127.0F) & 255) << 16);

        // ints points at v3 at this point, so the normal writes go to v3, v0, v1 and v2, and the
        // index ends back at v0.
        intBuff.put(ints + normalOffset, code);
        ints -= stride * 3;
        intBuff.put(ints + normalOffset, code);
        ints += stride;
        intBuff.put(ints + normalOffset, code);
        ints += stride;
        intBuff.put(ints + normalOffset, code);
        ints -= stride * 2;
        int offset = 10;

        // Tangent x and y share one int as 16-bit values scaled by 32767, and z shares the next
        // int with the sign; they go in ints 10 and 11. For example, t = (1, 0, 0) with sign 1
        // gives 32767 and 32767 << 16.
        code = ((int)(tx * 32767.0F) & '\uffff') + (((int)(ty * 32767.0F) & '\uffff') << 16);
        int code2 = ((int)(tz * 32767.0F) & '\uffff') + (((int)(det * 32767.0F) & '\uffff') << 16);
        intBuff.put(ints + offset, code);
        intBuff.put(ints + offset + 1, code2);
        ints += stride;
        intBuff.put(ints + offset, code);
        intBuff.put(ints + offset + 1, code2);
        ints += stride;
        intBuff.put(ints + offset, code);
        intBuff.put(ints + offset + 1, code2);
        ints += stride;
        intBuff.put(ints + offset, code);
        intBuff.put(ints + offset + 1, code2);

        // The average of the four UVs goes into ints 8 and 9 of every vertex. For example, u
        // values of 0, 1, 1 and 0 average to 0.5.
        offset = 8;
        float va = (va0u + va1u + va2u + va3u) / 4.0F;
        float vb = (va0v + va1v + va2v + va3v) / 4.0F;

        floats.put(ints + offset, va);
        floats.put(ints + offset + 1, vb);
        ints -= stride * 3;
        floats.put(ints + offset, va);
        floats.put(ints + offset + 1, vb);
        ints += stride;
        floats.put(ints + offset, va);
        floats.put(ints + offset + 1, vb);
        ints += stride;
        floats.put(ints + offset, va);
        floats.put(ints + offset + 1, vb);
    }
}
