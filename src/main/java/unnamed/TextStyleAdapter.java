package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Serializes text styles to Json and reads them back. Only the properties set on the style itself are written;
 * the click and hover events are written as nested objects.
 * 
 */
public class TextStyleAdapter implements JsonDeserializer<TextStyle>, JsonSerializer<TextStyle> {
	@Override
	public JsonElement serialize(TextStyle src, Type typeOfSrc, JsonSerializationContext context) {
		return serializeStyle(src, typeOfSrc, context);
	}

	/**
	 * An empty style is written as null, so the property is left out.
	 */
	public JsonElement serializeStyle(TextStyle src, Type typeOfSrc, JsonSerializationContext context) {
		if (src.isEmpty()) {
			return null;
		}

		JsonObject result = new JsonObject();
		// Only the fields set on this style are written. Inherited values and the parent are not
		// written.
		if (src.obfuscated != null) {
			result.addProperty(u.q[~0x7840 & 0x3ab], src.obfuscated);
		}

		if (src.bold != null) {
			result.addProperty(u.q[0x5bac & ~0x7c13], src.bold);
		}

		if (src.italic != null) {
			result.addProperty(u.q[0x3fd & 0x3ad], src.italic);
		}

		if (src.underlined != null) {
			result.addProperty(u.q[0x2bbe & ~0x7c11], src.underlined);
		}

		if (src.strikethrough != null) {
			result.addProperty(u.q[~0x7c50 & 0x53ef], src.strikethrough);
		}

		if (src.color != null) {
			result.add(q.q[0x1539 & 0x213f], context.serialize(src.color));
		}

		if (src.insertion != null) {
			result.add(u.q[0x7bb5 & 0x7b0], context.serialize(src.insertion));
		}

		if (src.clickEvent != null) {
			JsonObject clickEvent = new JsonObject();
			// A click event is written as its action id together with its value string.
			clickEvent.addProperty(y.q[~0x3a29 & 0x13d6], src.clickEvent.getType().getId());
			clickEvent.addProperty(w.q[~0x1900 & 0x125f], src.clickEvent.getName());
			result.add(u.q[0x13bb & 0xbb5], clickEvent);
		}

		if (src.hoverEvent != null) {
			JsonObject hoverEvent = new JsonObject();
			hoverEvent.addProperty(y.q[0x41d6 & ~0x7a29], src.hoverEvent.getType().getId());
			// The hover value is serialized through the context and nested under its own key.
			hoverEvent.add(w.q[0x137f & 0x2adf], context.serialize(src.hoverEvent.getName()));
			result.add(u.q[0x7f2 & 0x13b6], hoverEvent);
		}

		return result;
	}

	/**
	 * Parses the json.
	 * 
	 * @param json The json to parse.
	 * @param typeOfT The type that was expected.
	 * @param context The context for deserialization.
	 * @return The deserialized object, or null if the json is not an object.
	 */
	public TextStyle deserializeStyle(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		// Non-object JSON gives null rather than an error.
		if (json.isJsonObject()) {
			TextStyle style = new TextStyle();
			JsonObject object = json.getAsJsonObject();
			if (object == null) {
				// Avoid returning junk if something screwed up
				return null;
			}
			if (object.has(u.q[0x13bb & ~0x5014])) {
				// Absent keys leave the field null, so that property stays inherited.
				style.obfuscated = object.get(u.q[0x3ab & ~0x6c54]).getAsBoolean();
			}

			if (object.has(u.q[~0x5c52 & 0x5bfe])) {
				style.bold = object.get(u.q[0x63fc & 0xbac]).getAsBoolean();
			}

			if (object.has(u.q[0xbaf & 0x17ed])) {
				style.italic = object.get(u.q[0x5baf & ~0x7c52]).getAsBoolean();
			}

			if (object.has(u.q[0x4baf & 0x13ae])) {
				style.underlined = object.get(u.q[0x23ae & 0x3af]).getAsBoolean();
			}

			if (object.has(u.q[0x2fbf & 0x3ef])) {
				style.strikethrough = object.get(u.q[0x43bf & 0x7af]).getAsBoolean();
			}

			if (object.has(q.q[~0x7e84 & 0x31b9])) {
				style.color =
					(ChatFormat) context.deserialize(object.get(q.q[~0x38c6 & 0x13d]), ChatFormat.class);
			}

			if (object.has(u.q[0x63b0 & 0x7f5])) {
				style.insertion = object.get(u.q[0x3b0 & ~0xc4f]).getAsString();
			}

			if (object.has(u.q[0x17b9 & 0x3f1])) {
				JsonObject clickEvent = object.getAsJsonObject(u.q[0x3b3 & 0x17f9]);
				if (clickEvent != null) {
					JsonPrimitive primitive = clickEvent.getAsJsonPrimitive(y.q[0x11d6 & 0x41df]);
					// The action is null when the id key is missing.
					ClickAction action =
						(primitive == null) ? null : ClickAction.byId(primitive.getAsString());
					JsonPrimitive primitive1 = clickEvent.getAsJsonPrimitive(w.q[~0x5d80 & 0x65f]);
					String result = (primitive1 == null) ? null : primitive1.getAsString();
					// The event is only set when both parts are present and the action is allowed
					if (action != null && result != null && action.isAllowed()) {
						style.clickEvent = new RegistryKey(action, result);
					}
				}
			}

			if (object.has(u.q[0x1bf6 & 0x3b2])) {
				JsonObject hoverEvent = object.getAsJsonObject(u.q[0x6bb6 & 0x13b3]);
				if (hoverEvent != null) {
					JsonPrimitive primitive = hoverEvent.getAsJsonPrimitive(y.q[0x1dd6 & 0x1fe]);
					EntityCategory action =
						(primitive == null) ? null : EntityCategory.byId(primitive.getAsString());
					// The hover value is read back through the context as a tree node.
					TreeNode result =
						(TreeNode) context.deserialize(hoverEvent.get(w.q[0x265f & ~0x6c80]), TreeNode
							.class);
					// The event is only set when both parts are present and the action is allowed
					if (action != null && result != null && action.isAllowed()) {
						style.hoverEvent = new RegistryEntry(action, result);
					}
				}
			}
			// The parent is never set here; the caller decides what the style inherits.
			return style;
		}
		// Not a json object
		return null;
	}

	@Override
	public TextStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return deserializeStyle(json, typeOfT, context);
	}
}
