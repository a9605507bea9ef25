package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** The type of a model part's channel map, for Gson. */
public class AchTypeToken extends TypeToken<Map<String, RenderState>> {
   AchTypeToken(ProfileDeserializer owner) {
   }
}
