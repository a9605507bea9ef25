/*
 * Holds one entry of four values (an amount, a label, a start and an end) and converts it to and
 * from a JSON object through Gson. parseJson and toString use the same four keys in the same
 * order, so a string from toString can be read back by parseJson. The transient marked flag is
 * left out of the JSON and out of Java serialization.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class ChatMacro implements Serializable
{
    public int amount;
    public String label;
    public int start;
    public int end;
    /**
     * Position matters: index 0 holds amount, 1 label, 2 start and 3 end, in both parseJson and
     * toString.
     */
    private static final String[] keys = {StringPool.strings[77], ConstantStrings.strings[395], Strings3.strings[919], StringTable5.strings[607]};
    public transient boolean marked = false;
    
    public ChatMacro(final int amount, final String label, final int start, final int end) {
        this.amount = amount;
        this.label = label;
        this.start = start;
        this.end = end;
    }
    
    public static ChatMacro parseJson(final String json) {
        final JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
        // If a key is absent, get returns null and the getAs call throws a NullPointerException,
        // so the JSON must carry all four keys.
        return new ChatMacro(jsonObject.get(ChatMacro.keys[0]).getAsInt(), jsonObject.get(ChatMacro.keys[1]).getAsString(), jsonObject.get(ChatMacro.keys[2]).getAsInt(), jsonObject.get(ChatMacro.keys[3]).getAsInt());
    }
    
    @Override
    public String toString() {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(ChatMacro.keys[0], (Number)this.amount);
        jsonObject.addProperty(ChatMacro.keys[1], this.label);
        jsonObject.addProperty(ChatMacro.keys[2], (Number)this.start);
        jsonObject.addProperty(ChatMacro.keys[3], (Number)this.end);
        return jsonObject.toString();
    }
}
