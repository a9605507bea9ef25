/*
 * A named group of faces, whose bone is filled from boneName by the ModelData constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ModelGroup {

    public String name;
    public List<FaceCorners> faces = new ArrayList<>();
    public ModelSkeleton bone;
    public String boneName;

    public ModelGroup(String name) {
        this.name = name;
    }

}
