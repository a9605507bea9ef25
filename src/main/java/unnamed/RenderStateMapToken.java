/*
 * Guava type token whose subclassing keeps the full Map<String, RenderState> type at runtime.
 */
package unnamed;

import com.google.common.reflect.TypeToken;

import java.util.Map;

class RenderStateMapToken extends TypeToken<Map<String, RenderState>> {
    final ProfileDeserializer owner;

    RenderStateMapToken(ProfileDeserializer owner) {
        this.owner = owner;
    }
}
