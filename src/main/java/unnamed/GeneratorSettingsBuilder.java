package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Mutable generator settings, kept as JSON in a world's options. The fields follow the keys of
 * SettingsJsonAdapter in order: 16 terrain floats, 51 ints (sea level, chances, biome sizes, then
 * size, count and height pairs of eleven ore bodies) and 11 switches.
 */
public class GeneratorSettingsBuilder {
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(GeneratorSettingsBuilder.class, new SettingsJsonAdapter()).create();

    public float floatValue1, floatValue2, floatValue3, floatValue4, floatValue5, floatValue6, floatValue7, floatValue8, floatValue9, floatValue10, floatValue11, floatValue12, floatValue13, floatValue14, floatValue15, floatValue16;
    public int intValue1, intValue2, intValue3, intValue4, intValue5, intValue6, intValue7, intValue8, intValue9, intValue10, intValue11, intValue12, intValue13, intValue14, intValue15, intValue16, intValue17, intValue18, intValue19, intValue20, intValue21, intValue22, intValue23, intValue24, intValue25, intValue26, intValue27, intValue28, intValue29, intValue30, intValue31, intValue32, intValue33, intValue34, intValue35, intValue36, intValue37, intValue38, intValue39, intValue40, intValue41, intValue42, intValue43, intValue44, intValue45, intValue46, intValue47, intValue48, intValue49, intValue50, intValue51;
    public boolean boolValue1, boolValue2, boolValue3, boolValue4, boolValue5, boolValue6, boolValue7, boolValue8, boolValue9, boolValue10, boolValue11;

    public GeneratorSettingsBuilder() {
        this.setDefaults();
    }

    public void setDefaults() {
        this.floatValue1 = 684.412F; this.floatValue2 = 684.412F; this.floatValue3 = 512.0F; this.floatValue4 = 512.0F;
        this.floatValue5 = 200.0F; this.floatValue6 = 200.0F; this.floatValue7 = 0.5F; this.floatValue8 = 80.0F;
        this.floatValue9 = 160.0F; this.floatValue10 = 80.0F; this.floatValue11 = 8.5F; this.floatValue12 = 12.0F;
        this.floatValue13 = 1.0F; this.floatValue14 = 0.0F; this.floatValue15 = 1.0F; this.floatValue16 = 0.0F;
        this.intValue1 = 63; this.intValue2 = 8; this.intValue3 = 4; this.intValue4 = 80; this.intValue5 = -1; this.intValue6 = 4;
        this.intValue7 = 4; this.intValue8 = 33; this.intValue9 = 10; this.intValue10 = 0; this.intValue11 = 256;
        this.intValue12 = 33; this.intValue13 = 8; this.intValue14 = 0; this.intValue15 = 256; this.intValue16 = 33;
        this.intValue17 = 10; this.intValue18 = 0; this.intValue19 = 80; this.intValue20 = 33; this.intValue21 = 10;
        this.intValue22 = 0; this.intValue23 = 80; this.intValue24 = 33; this.intValue25 = 10; this.intValue26 = 0;
        this.intValue27 = 80; this.intValue28 = 17; this.intValue29 = 20; this.intValue30 = 0; this.intValue31 = 128;
        this.intValue32 = 9; this.intValue33 = 20; this.intValue34 = 0; this.intValue35 = 64; this.intValue36 = 9;
        this.intValue37 = 2; this.intValue38 = 0; this.intValue39 = 32; this.intValue40 = 8; this.intValue41 = 8;
        this.intValue42 = 0; this.intValue43 = 16; this.intValue44 = 8; this.intValue45 = 1; this.intValue46 = 0;
        this.intValue47 = 16; this.intValue48 = 7; this.intValue49 = 1; this.intValue50 = 16; this.intValue51 = 16;
        this.boolValue1 = true; this.boolValue2 = true; this.boolValue3 = true; this.boolValue4 = true; this.boolValue5 = true;
        this.boolValue6 = true; this.boolValue7 = true; this.boolValue8 = true; this.boolValue9 = true; this.boolValue10 = true;
        this.boolValue11 = false;
    }

    /** Settings from their JSON form; an empty or unreadable string gives the defaults. */
    public static GeneratorSettingsBuilder fromString(String json) {
        if (json == null || json.isEmpty()) {
            return new GeneratorSettingsBuilder();
        }
        try {
            return gson.fromJson(json, GeneratorSettingsBuilder.class);
        } catch (Exception exception) {
            return new GeneratorSettingsBuilder();
        }
    }

    public static GeneratorSettingsBuilder parse(String json) {
        return fromString(json);
    }

    public GeneratorSettings build() {
        return new GeneratorSettings(this);
    }

    @Override
    public String toString() {
        return gson.toJson(this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GeneratorSettingsBuilder && this.toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }
}
