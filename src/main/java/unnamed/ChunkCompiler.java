package unnamed;

public class ChunkCompiler {
}
