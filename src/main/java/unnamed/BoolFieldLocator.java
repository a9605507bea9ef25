/*
 * Finds, by reflection, the boolean field of ChunkColumn that tracks its loaded state, then reads
 * it. The first getFlag call probes a live column through findToggleField and caches the Field in
 * static state shared by all callers. When no single field is found, or a read throws, getFlag
 * answers true instead.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BoolFieldLocator {

    private static Field boolField = null;
    /**
     * Set after a failed probe or a failed read; getFlag only looks at it while boolField is still
     * null.
     */
    private static boolean lookupFailed = false;

    // Finds the single boolean field that setLoaded(false/true) switches from false to true.
    private static Field findToggleField(ChunkColumn column) {
        try {
            List<Field> fields = new ArrayList<>();
            List<Object> originalValues = new ArrayList<>();

            // Only fields declared on ChunkColumn itself are probed, not inherited ones, and the
            // column's values are saved before setLoaded changes them.
            for (Field field : ChunkColumn.class.getDeclaredFields()) {
                if (field.getType() == boolean.class) {
                    field.setAccessible(true);
                    fields.add(field);
                    originalValues.add(field.get(column));
                }
            }

            // A field counts only if it reads false after this call and true after the next one,
            // so the two calls must stay in this order.
            column.setLoaded(false);

            List<Object> falseValues = new ArrayList<>();
            for (Field field : fields) {
                falseValues.add(field.get(column));
            }

            column.setLoaded(true);

            List<Object> trueValues = new ArrayList<>();
            for (Field field : fields) {
                trueValues.add(field.get(column));
            }

            List<Field> matchingFields = new ArrayList<>();

            for (int i = 0; i < fields.size(); ++i) {
                Field field = fields.get(i);
                boolean falseValue = (Boolean) falseValues.get(i);
                boolean trueValue = (Boolean) trueValues.get(i);
                if (!falseValue && trueValue) {
                    matchingFields.add(field);
                    // Only candidates get their saved value back; other fields keep whatever
                    // setLoaded left in them.
                    field.set(column, originalValues.get(i));
                }
            }

            // Zero or several candidates fall through to the warning and a null result.
            if (matchingFields.size() == 1) {
                return matchingFields.get(0);
            }
        } catch (Exception e) {
            DisplayManager.logWarning(e.getClass().getName() + CommonStrings.strings[0x299f & 0x1df] + e.getMessage());
        }

        DisplayManager.logWarning(WarningStrings.strings[0x73f4 & ~0x7448]);
        return null;
    }

    public static boolean getFlag(ChunkColumn column) {
        if (boolField == null) {
            if (lookupFailed) {
                return true;
            }
            boolField = BoolFieldLocator.findToggleField(column);
            if (boolField == null) {
                lookupFailed = true;
                return true;
            }
        }

        try {
            return boolField.getBoolean(column);
        } catch (Exception e) {
            DisplayManager.logWarning(WarningStrings.strings[0x3b3 & ~0x3c4c]);
            DisplayManager.logWarning(e.getClass().getName() + CommonStrings.strings[~0x7a40 & 0x519f] + e.getMessage());
            lookupFailed = true;
            return true;
        }
    }

    /** The render list reads the flag under this name: a column counts once it is loaded. */
    public static boolean hasEntities(ChunkColumn column) {
        return getFlag(column);
    }
}
