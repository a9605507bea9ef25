package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;

/** Builds the activity that the presence client sends: state, details, images, party and secret. */
public class PresenceBuilder {
    private final JsonObject activity = new JsonObject();

    private JsonObject child(String name) {
        if (!this.activity.has(name)) {
            this.activity.add(name, new JsonObject());
        }
        return this.activity.getAsJsonObject(name);
    }

    public PresenceBuilder setState(String state) {
        this.activity.addProperty("state", state);
        return this;
    }

    public PresenceBuilder setDetails(String details) {
        this.activity.addProperty("details", details);
        return this;
    }

    public PresenceBuilder setStartTimestamp(OffsetDateTime start) {
        this.child("timestamps").addProperty("start", start.toEpochSecond());
        return this;
    }

    public PresenceBuilder setParty(String id, int size, int max) {
        JsonObject party = this.child("party");
        party.addProperty("id", id);
        JsonArray sizes = new JsonArray();
        sizes.add(new com.google.gson.JsonPrimitive(size));
        sizes.add(new com.google.gson.JsonPrimitive(max));
        party.add("size", sizes);
        return this;
    }

    public PresenceBuilder setJoinSecret(String secret) {
        this.child("secrets").addProperty("join", secret);
        return this;
    }

    public PresenceBuilder setSmallImageKey(String key) {
        this.child("assets").addProperty("small_image", key);
        return this;
    }

    public PresenceBuilder setSmallImage(String key, String text) {
        this.setSmallImageKey(key);
        this.child("assets").addProperty("small_text", text);
        return this;
    }

    public PresenceBuilder setLargeImage(String key, String text) {
        this.child("assets").addProperty("large_image", key);
        this.child("assets").addProperty("large_text", text);
        return this;
    }

    public Request build() {
        final JsonObject built = this.activity;
        return () -> built;
    }
}
