package unnamed;

import java.util.Map;

/**
 * Maps each state of a block to the model variant that draws it.
 */
public interface StateMapper {
    Map<BlockState, VariantKey> putStateModelLocations(Block2 block);
}
