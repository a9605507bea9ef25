/*
 * Checks a named field on a player object against an expected value and reports a cheat after
 * repeated mismatches. Each check method gets the Unsafe instance by reflection and resolves the
 * field on its first call, then reads the field's raw value at its offset as a long, float or
 * double and compares its string form with maxValue. Mismatches raise violationCount until it
 * passes a threshold, at which point reportCheat runs and the count resets. The Unsafe handle and
 * field are cached, so later calls reuse the field found in the first call's class.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public class UnsafeFieldChecker {
    private final String variableName;
    private final CheatValueType valueType;
    private final String maxValue;
    private final String cheatType;
    private final Minecraft mc;
    private Field field;
    private Unsafe unsafe;
    /**
     * Shared by all three check methods, so mismatches from different value types add to one
     * count.
     */
    public int violationCount = 0xa48 & 0x6530;

    public void checkLong(Class<?> pcClass, Object player) throws IllegalAccessException, NoSuchFieldException {
        if (this.unsafe == null) {
            Field f = Unsafe.class.getDeclaredField(CheckStrings.values[~0x286b & 0x5414 & (0x5af7 & 0x876)]);
            f.setAccessible((0x4021 & ~0x5f2a) != 0);
            this.unsafe = (Unsafe)f.get(null);
            // Looked up only on the first call; the pcClass passed later is ignored.
            this.field = pcClass.getDeclaredField(this.variableName);
        }
        // The offset is recomputed on every call from the cached field.
        long health = this.unsafe.objectFieldOffset(this.field);
        long value = this.unsafe.getLong(player, health);
        // The comparison is textual: a long field holding 20 matches "20", but a float holding 20
        // prints as "20.0", so maxValue must be written the way String.valueOf formats the type.
        if (!String.valueOf(value).equals(this.maxValue)) {
            if (this.violationCount <= (~0x57fb & 0x3c)) {
                ++this.violationCount;
            } else {
                // Reached only once the count has passed the threshold; the count is then reset,
                // so the next report needs a fresh run of mismatches.
                this.reportCheat();
                this.violationCount = 0x6524 & 0x20b;
            }
        }
    }

    /**
     * Replaces any running watchdog countdown with a new one, starts it, then shows a screen built
     * from the session's username and the cheat type.
     */
    public void reportCheat() {
        this.mc.services.watchdog.countdown = new ShutdownCountdown(this.mc);
        this.mc.services.watchdog.countdown.start();
        this.mc.displayScreen(new AboutScreen(this.mc.getSession().getUsername(), CheckStrings.values[~0x52e4 & ~0x7e60 & (0x6bb & 0x333)] + this.cheatType + CommonStrings.values[0x629e & ~0x4861 & (0x36 & 0x4476)]));
    }

    public void checkFloat(Class<?> pcClass, Object player) throws IllegalAccessException, NoSuchFieldException {
        if (this.unsafe == null) {
            Field f = Unsafe.class.getDeclaredField(CheckStrings.values[~0x582b & ~0xe9 & (0x19d4 & 0x2854)]);
            f.setAccessible((0x207 & 0x5589) != 0);
            this.unsafe = (Unsafe)f.get(null);
            this.field = pcClass.getDeclaredField(this.variableName);
        }
        long health = this.unsafe.objectFieldOffset(this.field);
        float value = this.unsafe.getFloat(player, health);
        // Same textual comparison as checkLong, using String.valueOf(float).
        if (!String.valueOf(value).equals(this.maxValue)) {
            if (this.violationCount <= (0xaf4 & 0x6007)) {
                this.violationCount += 0x3011 & 0x4d29;
            } else {
                this.reportCheat();
                this.violationCount = 0x2000 & ~0x3d9f;
            }
        }
    }

    public CheatValueType getValueType() {
        return this.valueType;
    }

    public void checkDouble(Class<?> pcClass, Object player) throws IllegalAccessException, NoSuchFieldException {
        if (this.unsafe == null) {
            Field f = Unsafe.class.getDeclaredField(CheckStrings.values[0x1515 & 0x7d5 & (0x38fc & ~0x62e9)]);
            f.setAccessible((0x4507 & 0x1889) != 0);
            this.unsafe = (Unsafe)f.get(null);
            this.field = pcClass.getDeclaredField(this.variableName);
        }
        long health = this.unsafe.objectFieldOffset(this.field);
        double value = this.unsafe.getDouble(player, health);
        // Same textual comparison, using String.valueOf(double).
        if (!String.valueOf(value).equals(this.maxValue)) {
            if (this.violationCount <= (0x50a4 & 0x814)) {
                this.violationCount += 0x1005 & 0x4811;
            } else {
                this.reportCheat();
                this.violationCount = 0x50 & ~0x34fd;
            }
        }
    }

    public UnsafeFieldChecker(Minecraft mc, String variableName, CheatValueType valueType, String maxValue, String cheatType) {
        this.mc = mc;
        this.variableName = variableName;
        this.valueType = valueType;
        this.maxValue = maxValue;
        this.cheatType = cheatType;
    }
}
