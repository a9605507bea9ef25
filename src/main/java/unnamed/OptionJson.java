/*
 * Converts option values to and from Gson JSON. writeOption stores a color option as a nested
 * object holding its offset and, only while its effect is active, its period; every other type
 * goes through putPrimitive under the option's label. readOption switches on the option type and
 * calls the matching setter, giving the optional color field a default. putValue exposes the same
 * primitive writer for any key.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class OptionJson {
    public static void writeOption(JsonObject jsonObject, ElementBuilder optionImpl, Object object) {
        if(optionImpl.getType() == SettingType.COLOR) {
            JsonObject innerObject = new JsonObject();
            RainbowEffect pair = optionImpl.getNumberValue();
            innerObject.addProperty(StringTable5.strings[0x675f&~0xd80&(~0x7c00&~0x4500)], pair.getOffset());
            if(pair.isActive()) {
                innerObject.addProperty(StringTable5.strings[~0x3880&0x167f&(0x325e&~0x44a1)], pair.getPeriod());
            }
            OptionJson.putPrimitive(jsonObject, optionImpl.getLabel(), innerObject);
        } else {
            OptionJson.putPrimitive(jsonObject, optionImpl.getLabel(), object);
        }
    }

    public static void readOption(ElementBuilder optionImpl, JsonElement jsonElement) {
        switch (optionImpl.getType()) {
            case COLOR: {
                JsonObject pairObject = jsonElement.getAsJsonObject();
                // Kept as the second value of the pair when the optional key is missing from the
                // stored object.
                int animation = 0x1114&0x20e9;
                if(pairObject.get(StringTable5.strings[0x4a5e&0x46df&(~0x6900&0x167f)]) != null) {
                    animation = pairObject.get(StringTable5.strings[~0x7c81&~0x2d01&(0x23df&~0xd20)]).getAsInt();
                }
                // This key is required: JsonObject.get returns null for an absent key, so getAsInt
                // would throw NullPointerException.
                optionImpl.setIntPair(pairObject.get(StringTable5.strings[~0x2920&0x365f&(0x1fff&~0x3400)]).getAsInt(), animation);
                break;
            }
            case INTEGER:
            case MODE: {
                // INTEGER and MODE share this branch, so both are read back as plain ints.
                optionImpl.setNumber(jsonElement.getAsInt());
                break;
            }
            case FLOAT: {
                optionImpl.setNumber(jsonElement.getAsFloat());
                break;
            }
            case BOOLEAN: {
                optionImpl.setBoolean(jsonElement.getAsBoolean());
                break;
            }
            case TIMER: {
                // Rebuilds the timer from the integer that putPrimitive wrote through getSlot.
                optionImpl.setMode(new CooldownTimer(jsonElement.getAsInt()));
                break;
            }
            default: {
                // Any type without a case, including a newly added enum constant, throws with the
                // type appended to the message.
                throw new IllegalStateException(StringTable5.strings[~0x6997&~0x7917&(~0x448c&0x3f76)] + optionImpl.getType());
            }
        }
    }

    /**
     * Values of any other type, including null, match no branch, so the key is simply left unset.
     */
    private static void putPrimitive(JsonObject jsonObject, String key, Object object) {
        if(object instanceof String) {
            jsonObject.addProperty(key, (String) object);
        } else if(object instanceof Number) {
            jsonObject.addProperty(key, (Number) object);
        } else if(object instanceof Boolean) {
            jsonObject.addProperty(key, (Boolean) object);
        } else if(object instanceof CooldownTimer) {
            jsonObject.addProperty(key, ((CooldownTimer) object).getSlot());
        } else if(object instanceof JsonObject) {
            jsonObject.add(key, (JsonObject) object);
        }
    }

    public static void putValue(JsonObject base, String key, Object value) {
        OptionJson.putPrimitive(base, key, value);
    }
}
