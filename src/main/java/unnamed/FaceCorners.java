/*
 * Turns the three corner strings of a face record into SelectionRange objects holding zero-based
 * position, texture and normal indices for ModelParser.fillBuffers.
 */
package unnamed;

public class FaceCorners {

    public SelectionRange[] corners;

    public FaceCorners(String v1, String v2, String v3) {
        corners = new SelectionRange[3];
        corners[0] = parseCorner(v1);
        corners[1] = parseCorner(v2);
        corners[2] = parseCorner(v3);
    }

    private SelectionRange parseCorner(String type) {
        SelectionRange c = new SelectionRange();
        String[] parts = type.split(NavigableSets.strings[95]);
        int l = parts.length;
        // One-based numbers become zero-based: parts 5, 2, 7 give endIndex 4, startIndex 1,
        // currentIndex 6; an empty or missing part leaves its field untouched.
        c.endIndex = Integer.parseInt(parts[0]) - 1;
        if (l > 1) {
            String texCoordIndex = parts[1];
            if (!texCoordIndex.isEmpty()) {
                c.startIndex = Integer.parseInt(texCoordIndex) - 1;
            }
            if (l > 2) {
                c.currentIndex = Integer.parseInt(parts[2]) - 1;
            }
        }
        return c;
    }

}
