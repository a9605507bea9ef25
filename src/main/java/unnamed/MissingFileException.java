package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

/** A file a resource pack was asked for and does not hold. */
public class MissingFileException extends FileNotFoundException {
    public MissingFileException(File pack, String name) {
        super(String.format("'%s' in ResourcePack '%s'", name, pack));
    }
}
