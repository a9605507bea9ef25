/*
 * Reads and writes compound tag trees as binary data, either gzip-compressed streams or plain
 * files. Every path ends in writeTag or readTag, which frame the root as a type byte, a name
 * string and the tag body, and every reader requires that root to be a compound. saveToFile writes
 * a temporary sibling file first and then renames it over the target, so the old file is deleted
 * only after the new data has been fully written.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

public class CompressedNbtIo {
    public static void saveToFile(CompoundTag compoundTag, File file) throws IOException {
        // write to a temporary file first, then replace the target
        File tempFile = new File(file.getAbsolutePath() + MessageConstants.strings[20279 & 12591]);
        if (tempFile.exists()) {
            tempFile.delete();
        }
        writeToFile(compoundTag, tempFile);
        if (file.exists()) {
            file.delete();
        }
        // If the delete failed, the target still exists and the rename below could not succeed, so
        // this case is reported with the target's path.
        if (file.exists()) {
            throw new IOException(MessageConstants.strings[938 & 10536] + file);
        }
        // File.renameTo signals failure by returning false rather than throwing, so the result
        // must be checked.
        if (!tempFile.renameTo(file)) {
            throw new IOException("Could not rename " + tempFile + " to " + file);
        }
    }

    public static CompoundTag readCompressed(InputStream inputStream) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(inputStream)));
        try {
            CompoundTag compoundTag = CompressedNbtIo.read((DataInput)dataInputStream, NbtAccounter.UNLIMITED);
            return compoundTag;
        } finally {
            // Closing the DataInputStream also closes the buffered and gzip streams under it,
            // including the caller's stream.
            dataInputStream.close();
        }
    }

    public static void write(CompoundTag compoundTag, DataOutput dataOutput) throws IOException {
        CompressedNbtIo.writeTag(compoundTag, dataOutput);
    }

    @SneakyThrows
    public static CompoundTag read(DataInput dataInput, NbtAccounter nbtAccounter) {
        Tag tag = CompressedNbtIo.readTag(dataInput, 0, nbtAccounter);
        // An end tag (type 0) or any other non-compound root falls through to the exception.
        if (tag instanceof CompoundTag) {
            return (CompoundTag)tag;
        }
        throw new IOException(MessageConstants.strings[301 & ~20118]);
    }

    public static void writeToFile(CompoundTag compoundTag, File file) throws IOException {
        // Writes without compression, unlike writeCompressed; readFromFile is its matching reader.
        DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file));
        try {
            CompressedNbtIo.write(compoundTag, dataOutputStream);
        } finally {
            dataOutputStream.close();
        }
    }

    public static void writeCompressed(CompoundTag compoundTag, OutputStream outputStream) throws IOException {
        // Closing the outer stream flushes the buffer and finishes the gzip trailer; output that
        // is never closed would be incomplete.
        DataOutputStream dataOutputStream = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(outputStream)));
        try {
            CompressedNbtIo.write(compoundTag, dataOutputStream);
        } finally {
            dataOutputStream.close();
        }
    }

    private static Tag readTag(DataInput dataInput, int depth, NbtAccounter nbtAccounter) throws IOException {
        byte tagType = dataInput.readByte();
        // Type 0 is the end tag, which has no name or body, so reading stops after the single
        // byte.
        if (tagType == 0) {
            return new TagEnd();
        }
        // the root tag's name is read and discarded
        dataInput.readUTF();
        // createTag builds an empty tag of the given type, and read then fills it, starting at
        // depth 0 for the root.
        Tag tag = Tag.createTag(tagType);
        try {
            tag.read(dataInput, depth, nbtAccounter);
            return tag;
        } catch (IOException e) {
            CrashReport crashReport = CrashReport.from(e, StringTable2.strings[19190 & 1110]);
            CrashReportSection crashReportSection = crashReport.addSection(StringTable2.strings[~28296 & 8287]);
            crashReportSection.addEntry(StringTable2.strings[349 & 6263], MessageConstants.strings[~28373 & 9530]);
            crashReportSection.addEntry(StringTable2.strings[2171 & ~28579], Byte.valueOf(tagType));
            throw new ReportedException(crashReport);
        }
    }

    public static CompoundTag readFromFile(File file) throws IOException {
        if (!file.exists()) {
            // A missing file gives null rather than an exception, so callers must check the
            // result.
            return null;
        }
        DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file));
        try {
            CompoundTag compoundTag = CompressedNbtIo.read((DataInput)dataInputStream, NbtAccounter.UNLIMITED);
            return compoundTag;
        } finally {
            dataInputStream.close();
        }
    }

    public static CompoundTag read(DataInputStream dataInputStream) {
        return CompressedNbtIo.read((DataInput)dataInputStream, NbtAccounter.UNLIMITED);
    }

    private static void writeTag(Tag tag, DataOutput dataOutput) throws IOException {
        // Mirrors readTag: the type byte first, then a name and the body, both skipped for the end
        // tag (type 0).
        dataOutput.writeByte(tag.getId());
        if (tag.getId() != 0) {
            dataOutput.writeUTF(KeyTableQ.strings[10708 & 513]);
            tag.write(dataOutput);
        }
    }
}
