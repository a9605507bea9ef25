package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads and writes text components as JSON: a plain string, an array (the first element with the
 * rest as children), or an object with text, translate and with, or score, plus style and extra.
 */
public class NodeAdapter implements JsonSerializer<TreeNode>, JsonDeserializer<TreeNode> {
   private static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(TreeNode.class, new NodeAdapter())
           .registerTypeHierarchyAdapter(TextStyle.class, new TextStyleAdapter()).registerTypeAdapterFactory(new LowerCaseEnumAdapterFactory())
           .disableHtmlEscaping().create();

   public static String toJson(TreeNode node) {
      return GSON.toJson(node);
   }

   public static TreeNode fromJson(String json) {
      return GSON.fromJson(json, TreeNode.class);
   }

   @Override
   public TreeNode deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
      if (json.isJsonPrimitive()) {
         return new TextNode(json.getAsString());
      }
      if (json.isJsonArray()) {
         TreeNode first = null;
         for (JsonElement element : json.getAsJsonArray()) {
            TreeNode node = this.deserialize(element, element.getClass(), context);
            if (first == null) {
               first = node;
            } else {
               first.addChild(node);
            }
         }
         return first;
      }
      if (!json.isJsonObject()) {
         throw new JsonParseException("Don't know how to turn " + json + " into a Component");
      }
      JsonObject object = json.getAsJsonObject();
      TreeNode node;
      if (object.has("text")) {
         node = new TextNode(object.get("text").getAsString());
      } else if (object.has("translate")) {
         Object[] args = new Object[0];
         if (object.has("with")) {
            JsonArray with = object.getAsJsonArray("with");
            args = new Object[with.size()];
            for (int i = 0; i < args.length; ++i) {
               TreeNode arg = this.deserialize(with.get(i), type, context);
               args[i] = arg instanceof TextNode && arg.getValueType().isEmpty() && arg.getChildren().isEmpty()
                       ? ((TextNode)arg).getText() : arg;
            }
         }
         node = new FormattedText(object.get("translate").getAsString(), args);
      } else if (object.has("score")) {
         JsonObject score = object.getAsJsonObject("score");
         node = new ScoreComponent(score.get("name").getAsString(), score.get("objective").getAsString());
      } else {
         throw new JsonParseException("Don't know how to turn " + json + " into a Component");
      }
      if (object.has("extra")) {
         for (JsonElement element : object.getAsJsonArray("extra")) {
            node.addChild(this.deserialize(element, type, context));
         }
      }
      TextStyle style = (TextStyle)context.deserialize(json, TextStyle.class);
      if (style != null) {
         node.setValueType(style);
      }
      return node;
   }

   @Override
   public JsonElement serialize(TreeNode node, Type type, JsonSerializationContext context) {
      JsonObject object = new JsonObject();
      if (!node.getValueType().isEmpty()) {
         JsonElement style = context.serialize(node.getValueType());
         if (style != null && style.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : style.getAsJsonObject().entrySet()) {
               object.add(entry.getKey(), entry.getValue());
            }
         }
      }
      if (!node.getChildren().isEmpty()) {
         JsonArray extra = new JsonArray();
         for (TreeNode child : node.getChildren()) {
            extra.add(this.serialize(child, child.getClass(), context));
         }
         object.add("extra", extra);
      }
      if (node instanceof TextNode) {
         object.addProperty("text", ((TextNode)node).getText());
      } else if (node instanceof FormattedText) {
         FormattedText text = (FormattedText)node;
         object.addProperty("translate", text.getKey());
         if (text.getArgs() != null && text.getArgs().length > 0) {
            JsonArray with = new JsonArray();
            for (Object arg : text.getArgs()) {
               with.add(arg instanceof TreeNode ? this.serialize((TreeNode)arg, arg.getClass(), context) : new JsonPrimitive(String.valueOf(arg)));
            }
            object.add("with", with);
         }
      } else if (node instanceof ScoreComponent) {
         ScoreComponent score = (ScoreComponent)node;
         JsonObject scoreObject = new JsonObject();
         scoreObject.addProperty("name", score.getName2());
         scoreObject.addProperty("objective", score.getObjective());
         object.add("score", scoreObject);
      } else {
         throw new IllegalArgumentException("Don't know how to serialize " + node + " as a Component");
      }
      return object;
   }
}
