/*
 * Converts GeneratorSettingsBuilder objects to and from flat Gson JSON objects, with one property
 * per builder field. Gson calls serialize and deserialize, which hand off to writeFields and
 * readFields, and those two methods hold the whole mapping. Both use the same Strings3.strings
 * entry, indices 811 through 888, as the key for a given field, so an object written by
 * writeFields reads back into the same field values. readFields starts from a freshly constructed
 * builder and overwrites each field through a JsonUtils call that takes the field's current value
 * as its fallback, then clamps one integer to -1..37. The adapter has no fields, so each call
 * depends only on its arguments.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Implements both Gson interfaces for the same type, so a single adapter instance can be
 * registered for reading and for writing.
 */
public class SettingsJsonAdapter implements JsonDeserializer<GeneratorSettingsBuilder>, JsonSerializer<GeneratorSettingsBuilder>
{
    @Override
    public JsonElement serialize(GeneratorSettingsBuilder src, Type typeOfSrc, JsonSerializationContext context)
    {
        // Delegates unchanged to writeFields; the JSON tree is built by hand there rather than by
        // Gson's reflection.
        return writeFields(src, typeOfSrc, context);
    }

    @Override
    public GeneratorSettingsBuilder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        // Delegates unchanged to readFields and returns whatever builder it produces.
        return readFields(json, typeOfT, context);
    }
    
    /**
     * Builds the result in three steps: view the JSON as an object, create a builder holding
     * constructor values, then read 78 keys in a fixed order, each falling back to the field's
     * present value. It is public, so it can also be called directly.
     */
    public GeneratorSettingsBuilder readFields(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        // This sits outside the try block, so a JSON value that is not an object makes Gson's
        // getAsJsonObject throw before any field is read, and that exception reaches the caller
        // instead of being swallowed.
        JsonObject obj = json.getAsJsonObject();
		// Every field starts at its constructor value, so a key missing from the JSON leaves that
		// value in place and a partial JSON object still yields a complete builder.
		GeneratorSettingsBuilder sf = new GeneratorSettingsBuilder();
        // Any exception from the reads is caught and dropped. Fields assigned before the failing
        // key keep their JSON values, and the failing field and all later ones keep constructor
        // values. For example, if the read for key 830 throws, floatValue1..16, intValue1,
        // boolValue1 and boolValue2 come from the JSON, and everything from intValue2 onward does
        // not.
        try
            {
                // Keys 811 to 826 map in order onto floatValue1 to floatValue16. writeFields uses
                // the same sixteen indices, and changing an index on one side only breaks the
                // round trip for that field.
                sf.floatValue1 = JsonUtils.getFloatOr(obj, Strings3.strings[811], sf.floatValue1);
                sf.floatValue2 = JsonUtils.getFloatOr(obj, Strings3.strings[812], sf.floatValue2);
                sf.floatValue3 = JsonUtils.getFloatOr(obj, Strings3.strings[813], sf.floatValue3);
                sf.floatValue4 = JsonUtils.getFloatOr(obj, Strings3.strings[814], sf.floatValue4);
                sf.floatValue5 = JsonUtils.getFloatOr(obj, Strings3.strings[815], sf.floatValue5);
                sf.floatValue6 = JsonUtils.getFloatOr(obj, Strings3.strings[816], sf.floatValue6);
                sf.floatValue7 = JsonUtils.getFloatOr(obj, Strings3.strings[817], sf.floatValue7);
                sf.floatValue8 = JsonUtils.getFloatOr(obj, Strings3.strings[818], sf.floatValue8);
                sf.floatValue9 = JsonUtils.getFloatOr(obj, Strings3.strings[819], sf.floatValue9);
                sf.floatValue10 = JsonUtils.getFloatOr(obj, Strings3.strings[820], sf.floatValue10);
                sf.floatValue11 = JsonUtils.getFloatOr(obj, Strings3.strings[821], sf.floatValue11);
                sf.floatValue12 = JsonUtils.getFloatOr(obj, Strings3.strings[822], sf.floatValue12);
                sf.floatValue13 = JsonUtils.getFloatOr(obj, Strings3.strings[823], sf.floatValue13);
                sf.floatValue14 = JsonUtils.getFloatOr(obj, Strings3.strings[824], sf.floatValue14);
                sf.floatValue15 = JsonUtils.getFloatOr(obj, Strings3.strings[825], sf.floatValue15);
                sf.floatValue16 = JsonUtils.getFloatOr(obj, Strings3.strings[826], sf.floatValue16);
                
                // From 827 on, ints and booleans are interleaved rather than grouped, so a field's
                // index cannot be worked out from its number: intValue2 is 830 while boolValue3 is
                // 831. Each index must stay paired with the same field in both methods.
                sf.intValue1 = JsonUtils.getIntOr(obj, Strings3.strings[827], sf.intValue1);
                sf.boolValue1 = JsonUtils.getBooleanOr(obj, Strings3.strings[828], sf.boolValue1);
                sf.boolValue2 = JsonUtils.getBooleanOr(obj, Strings3.strings[829], sf.boolValue2);
                sf.intValue2 = JsonUtils.getIntOr(obj, Strings3.strings[830], sf.intValue2);
                sf.boolValue3 = JsonUtils.getBooleanOr(obj, Strings3.strings[831], sf.boolValue3);
                sf.boolValue4 = JsonUtils.getBooleanOr(obj, Strings3.strings[832], sf.boolValue4);
                sf.boolValue5 = JsonUtils.getBooleanOr(obj, Strings3.strings[833], sf.boolValue5);
                sf.boolValue6 = JsonUtils.getBooleanOr(obj, Strings3.strings[834], sf.boolValue6);
                sf.boolValue7 = JsonUtils.getBooleanOr(obj, Strings3.strings[835], sf.boolValue7);
                sf.boolValue8 = JsonUtils.getBooleanOr(obj, Strings3.strings[836], sf.boolValue8);
                sf.boolValue9 = JsonUtils.getBooleanOr(obj, Strings3.strings[837], sf.boolValue9);
                sf.intValue3 = JsonUtils.getIntOr(obj, Strings3.strings[838], sf.intValue3);
                sf.boolValue10 = JsonUtils.getBooleanOr(obj, Strings3.strings[839], sf.boolValue10);
                sf.intValue4 = JsonUtils.getIntOr(obj, Strings3.strings[840], sf.intValue4);
                sf.boolValue11 = JsonUtils.getBooleanOr(obj, Strings3.strings[841], sf.boolValue11);
                // The range check below also applies when the key is missing, because the
                // default then passes through the same check. For example, 38 and -2 become -1.
                // The value stays a slider index; GeneratorSettings shifts it to a biome ID.
                sf.intValue5 = JsonUtils.getIntOr(obj, Strings3.strings[842], sf.intValue5);
                //Values outside -1..37 fall back to -1.
                if (sf.intValue5 >= 38 || sf.intValue5 < -1) sf.intValue5 = -1;
                // The range check just above runs only if every earlier read succeeded. If one of
                // them threw, intValue5 keeps its constructor value without being checked. From
                // here, keys 843 through 888 map one to one onto intValue6 through intValue51, so
                // intValueN uses index 837 + N; for example, intValue51 uses 837 + 51 = 888.
                sf.intValue6 = JsonUtils.getIntOr(obj, Strings3.strings[843], sf.intValue6);
                sf.intValue7 = JsonUtils.getIntOr(obj, Strings3.strings[844], sf.intValue7);
                sf.intValue8 = JsonUtils.getIntOr(obj, Strings3.strings[845], sf.intValue8);
                sf.intValue9 = JsonUtils.getIntOr(obj, Strings3.strings[846], sf.intValue9);
                sf.intValue10 = JsonUtils.getIntOr(obj, Strings3.strings[847], sf.intValue10);
                sf.intValue11 = JsonUtils.getIntOr(obj, Strings3.strings[848], sf.intValue11);
                sf.intValue12 = JsonUtils.getIntOr(obj, Strings3.strings[849], sf.intValue12);
                sf.intValue13 = JsonUtils.getIntOr(obj, Strings3.strings[850], sf.intValue13);
                sf.intValue14 = JsonUtils.getIntOr(obj, Strings3.strings[851], sf.intValue14);
                sf.intValue15 = JsonUtils.getIntOr(obj, Strings3.strings[852], sf.intValue15);
                sf.intValue16 = JsonUtils.getIntOr(obj, Strings3.strings[853], sf.intValue16);
                sf.intValue17 = JsonUtils.getIntOr(obj, Strings3.strings[854], sf.intValue17);
                sf.intValue18 = JsonUtils.getIntOr(obj, Strings3.strings[855], sf.intValue18);
                sf.intValue19 = JsonUtils.getIntOr(obj, Strings3.strings[856], sf.intValue19);
                sf.intValue20 = JsonUtils.getIntOr(obj, Strings3.strings[857], sf.intValue20);
                sf.intValue21 = JsonUtils.getIntOr(obj, Strings3.strings[858], sf.intValue21);
                sf.intValue22 = JsonUtils.getIntOr(obj, Strings3.strings[859], sf.intValue22);
                sf.intValue23 = JsonUtils.getIntOr(obj, Strings3.strings[860], sf.intValue23);
                sf.intValue24 = JsonUtils.getIntOr(obj, Strings3.strings[861], sf.intValue24);
                sf.intValue25 = JsonUtils.getIntOr(obj, Strings3.strings[862], sf.intValue25);
                sf.intValue26 = JsonUtils.getIntOr(obj, Strings3.strings[863], sf.intValue26);
                sf.intValue27 = JsonUtils.getIntOr(obj, Strings3.strings[864], sf.intValue27);
                sf.intValue28 = JsonUtils.getIntOr(obj, Strings3.strings[865], sf.intValue28);
                sf.intValue29 = JsonUtils.getIntOr(obj, Strings3.strings[866], sf.intValue29);
                sf.intValue30 = JsonUtils.getIntOr(obj, Strings3.strings[867], sf.intValue30);
                sf.intValue31 = JsonUtils.getIntOr(obj, Strings3.strings[868], sf.intValue31);
                sf.intValue32 = JsonUtils.getIntOr(obj, Strings3.strings[869], sf.intValue32);
                sf.intValue33 = JsonUtils.getIntOr(obj, Strings3.strings[870], sf.intValue33);
                sf.intValue34 = JsonUtils.getIntOr(obj, Strings3.strings[871], sf.intValue34);
                sf.intValue35 = JsonUtils.getIntOr(obj, Strings3.strings[872], sf.intValue35);
                sf.intValue36 = JsonUtils.getIntOr(obj, Strings3.strings[873], sf.intValue36);
                sf.intValue37 = JsonUtils.getIntOr(obj, Strings3.strings[874], sf.intValue37);
                sf.intValue38 = JsonUtils.getIntOr(obj, Strings3.strings[875], sf.intValue38);
                sf.intValue39 = JsonUtils.getIntOr(obj, Strings3.strings[876], sf.intValue39);
                sf.intValue40 = JsonUtils.getIntOr(obj, Strings3.strings[877], sf.intValue40);
                sf.intValue41 = JsonUtils.getIntOr(obj, Strings3.strings[878], sf.intValue41);
                sf.intValue42 = JsonUtils.getIntOr(obj, Strings3.strings[879], sf.intValue42);
                sf.intValue43 = JsonUtils.getIntOr(obj, Strings3.strings[880], sf.intValue43);
                sf.intValue44 = JsonUtils.getIntOr(obj, Strings3.strings[881], sf.intValue44);
                sf.intValue45 = JsonUtils.getIntOr(obj, Strings3.strings[882], sf.intValue45);
                sf.intValue46 = JsonUtils.getIntOr(obj, Strings3.strings[883], sf.intValue46);
                sf.intValue47 = JsonUtils.getIntOr(obj, Strings3.strings[884], sf.intValue47);
                sf.intValue48 = JsonUtils.getIntOr(obj, Strings3.strings[885], sf.intValue48);
                sf.intValue49 = JsonUtils.getIntOr(obj, Strings3.strings[886], sf.intValue49);
                sf.intValue50 = JsonUtils.getIntOr(obj, Strings3.strings[887], sf.intValue50);
                // This is the final read. An exception here still leaves every earlier field
                // populated from the JSON.
                sf.intValue51 = JsonUtils.getIntOr(obj, Strings3.strings[888], sf.intValue51);
            } catch (Exception e) {}

        // Reached both after all reads succeed and after a caught exception; in the second case
        // the builder mixes JSON values and constructor values as described above.
        return sf;
    }
    
    /**
     * Writes all 78 fields with no branches, so the output always contains every key, even where a
     * value equals its constructor default. Nothing is checked or clamped here. An intValue5 of 40
     * is written as 40, and readFields turns it into -1 on the way back.
     */
    public JsonElement writeFields(GeneratorSettingsBuilder sf, Type typeOfSrc, JsonSerializationContext context)
    {
        // A new object is made on each call, so separate results share no JSON tree.
        JsonObject obj = new JsonObject();
        // Each float is autoboxed and stored as a JSON number. The key order follows readFields
        // exactly, which lets the two lists be compared line by line when a field is added or an
        // index moves.
        obj.addProperty(Strings3.strings[811], sf.floatValue1);
        obj.addProperty(Strings3.strings[812], sf.floatValue2);
        obj.addProperty(Strings3.strings[813], sf.floatValue3);
        obj.addProperty(Strings3.strings[814], sf.floatValue4);
        obj.addProperty(Strings3.strings[815], sf.floatValue5);
        obj.addProperty(Strings3.strings[816], sf.floatValue6);
        obj.addProperty(Strings3.strings[817], sf.floatValue7);
        obj.addProperty(Strings3.strings[818], sf.floatValue8);
        obj.addProperty(Strings3.strings[819], sf.floatValue9);
        obj.addProperty(Strings3.strings[820], sf.floatValue10);
        obj.addProperty(Strings3.strings[821], sf.floatValue11);
        obj.addProperty(Strings3.strings[822], sf.floatValue12);
        obj.addProperty(Strings3.strings[823], sf.floatValue13);
        obj.addProperty(Strings3.strings[824], sf.floatValue14);
        obj.addProperty(Strings3.strings[825], sf.floatValue15);
        obj.addProperty(Strings3.strings[826], sf.floatValue16);
        
        // Booleans are stored as JSON true or false and ints as JSON numbers. The interleaving
        // mirrors readFields key for key, starting with intValue1 at 827.
        obj.addProperty(Strings3.strings[827], sf.intValue1);
        obj.addProperty(Strings3.strings[828], sf.boolValue1);
        obj.addProperty(Strings3.strings[829], sf.boolValue2);
        obj.addProperty(Strings3.strings[830], sf.intValue2);
        obj.addProperty(Strings3.strings[831], sf.boolValue3);
        obj.addProperty(Strings3.strings[832], sf.boolValue4);
        obj.addProperty(Strings3.strings[833], sf.boolValue5);
        obj.addProperty(Strings3.strings[834], sf.boolValue6);
        obj.addProperty(Strings3.strings[835], sf.boolValue7);
        obj.addProperty(Strings3.strings[836], sf.boolValue8);
        obj.addProperty(Strings3.strings[837], sf.boolValue9);
        obj.addProperty(Strings3.strings[838], sf.intValue3);
        obj.addProperty(Strings3.strings[839], sf.boolValue10);
        obj.addProperty(Strings3.strings[840], sf.intValue4);
        obj.addProperty(Strings3.strings[841], sf.boolValue11);
        // The value is written exactly as held, the index readFields reads back.
        obj.addProperty(Strings3.strings[842], sf.intValue5);
        // From here to the end, each key is one index above the previous field's key, keeping the
        // intValueN = 837 + N pairing that readFields relies on.
        obj.addProperty(Strings3.strings[843], sf.intValue6);
        obj.addProperty(Strings3.strings[844], sf.intValue7);
        obj.addProperty(Strings3.strings[845], sf.intValue8);
        obj.addProperty(Strings3.strings[846], sf.intValue9);
        obj.addProperty(Strings3.strings[847], sf.intValue10);
        obj.addProperty(Strings3.strings[848], sf.intValue11);
        obj.addProperty(Strings3.strings[849], sf.intValue12);
        obj.addProperty(Strings3.strings[850], sf.intValue13);
        obj.addProperty(Strings3.strings[851], sf.intValue14);
        obj.addProperty(Strings3.strings[852], sf.intValue15);
        obj.addProperty(Strings3.strings[853], sf.intValue16);
        obj.addProperty(Strings3.strings[854], sf.intValue17);
        obj.addProperty(Strings3.strings[855], sf.intValue18);
        obj.addProperty(Strings3.strings[856], sf.intValue19);
        obj.addProperty(Strings3.strings[857], sf.intValue20);
        obj.addProperty(Strings3.strings[858], sf.intValue21);
        obj.addProperty(Strings3.strings[859], sf.intValue22);
        obj.addProperty(Strings3.strings[860], sf.intValue23);
        obj.addProperty(Strings3.strings[861], sf.intValue24);
        obj.addProperty(Strings3.strings[862], sf.intValue25);
        obj.addProperty(Strings3.strings[863], sf.intValue26);
        obj.addProperty(Strings3.strings[864], sf.intValue27);
        obj.addProperty(Strings3.strings[865], sf.intValue28);
        obj.addProperty(Strings3.strings[866], sf.intValue29);
        obj.addProperty(Strings3.strings[867], sf.intValue30);
        obj.addProperty(Strings3.strings[868], sf.intValue31);
        obj.addProperty(Strings3.strings[869], sf.intValue32);
        obj.addProperty(Strings3.strings[870], sf.intValue33);
        obj.addProperty(Strings3.strings[871], sf.intValue34);
        obj.addProperty(Strings3.strings[872], sf.intValue35);
        obj.addProperty(Strings3.strings[873], sf.intValue36);
        obj.addProperty(Strings3.strings[874], sf.intValue37);
        obj.addProperty(Strings3.strings[875], sf.intValue38);
        obj.addProperty(Strings3.strings[876], sf.intValue39);
        obj.addProperty(Strings3.strings[877], sf.intValue40);
        obj.addProperty(Strings3.strings[878], sf.intValue41);
        obj.addProperty(Strings3.strings[879], sf.intValue42);
        obj.addProperty(Strings3.strings[880], sf.intValue43);
        obj.addProperty(Strings3.strings[881], sf.intValue44);
        obj.addProperty(Strings3.strings[882], sf.intValue45);
        obj.addProperty(Strings3.strings[883], sf.intValue46);
        obj.addProperty(Strings3.strings[884], sf.intValue47);
        obj.addProperty(Strings3.strings[885], sf.intValue48);
        obj.addProperty(Strings3.strings[886], sf.intValue49);
        obj.addProperty(Strings3.strings[887], sf.intValue50);
        // The last property written; its key, 888, matches the final read in readFields.
        obj.addProperty(Strings3.strings[888], sf.intValue51);
        // Returned as a JsonElement to satisfy the JsonSerializer signature. serialize passes it
        // straight back to Gson.
        return obj;
    }
}
