package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads the sound events of every pack's sounds.json into the registry and hands sounds to the
 * sound manager to play.
 */
public class SoundHandler implements ResourceReloadListener, Tickable {
    private static final Logger LOGGER = LogManager.getLogger();
    public static final SoundEntry EMPTY = new SoundEntry(new ResourceLocation("meta:missing_sound"), 0.0D, 0.0D, false);
    private final KeyedRegistry registry = new KeyedRegistry();
    private final SoundManager manager;
    private final Random random = new Random();

    public SoundHandler(GameOptions2 settings) {
        this.manager = new SoundManager(this, settings);
    }

    @Override
    public void reload(ResourceManager resourceManager) {
        this.manager.reset();
        this.registry.clear();
        for (String namespace : resourceManager.getNamespaces()) {
            try {
                for (ResourceEntry resource : resourceManager.getResources(new NamespacedId(namespace, "sounds.json"))) {
                    try (Reader reader = new InputStreamReader(resource.getInputStream(), StandardCharsets.UTF_8)) {
                        JsonObject events = new JsonParser().parse(reader).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> event : events.entrySet()) {
                            this.loadEvent(namespace, event.getKey(), event.getValue().getAsJsonObject());
                        }
                    } catch (RuntimeException e) {
                        LOGGER.warn("Invalid sounds.json", e);
                    }
                }
            } catch (Exception e) {
                LOGGER.debug("No sounds.json in " + namespace);
            }
        }
    }

    private void loadEvent(String namespace, String name, JsonObject json) {
        ResourceLocation location = new ResourceLocation(namespace, name);
        SoundEventAccessor accessor = this.registry.get(location);
        if (accessor == null || json.has("replace") && json.get("replace").getAsBoolean()) {
            String categoryName = json.has("category") ? json.get("category").getAsString() : "master";
            accessor = new SoundEventAccessor(location, categoryOf(categoryName));
            this.registry.register(accessor);
        }
        if (!json.has("sounds")) {
            return;
        }
        for (JsonElement element : json.getAsJsonArray("sounds")) {
            String path;
            double volume = 1.0D;
            double pitch = 1.0D;
            int weight = 1;
            boolean stream = false;
            if (element.isJsonObject()) {
                JsonObject sound = element.getAsJsonObject();
                path = sound.get("name").getAsString();
                volume = sound.has("volume") ? sound.get("volume").getAsDouble() : volume;
                pitch = sound.has("pitch") ? sound.get("pitch").getAsDouble() : pitch;
                weight = sound.has("weight") ? sound.get("weight").getAsInt() : weight;
                stream = sound.has("stream") && sound.get("stream").getAsBoolean();
            } else {
                path = element.getAsString();
            }
            String soundNamespace = path.contains(":") ? path.substring(0, path.indexOf(':')) : namespace;
            String soundPath = path.contains(":") ? path.substring(path.indexOf(':') + 1) : path;
            ResourceLocation file = new ResourceLocation(soundNamespace, "sounds/" + soundPath + ".ogg");
            accessor.add(new SoundEntry(file, pitch, volume, stream), weight);
        }
    }

    private static FloatOption categoryOf(String name) {
        for (FloatOption option : FloatOption.values()) {
            if (option.getKey().equals(name)) {
                return option;
            }
        }
        return FloatOption.MASTER;
    }

    public SoundEventAccessor getAccessor(NamespacedId location) {
        return this.registry.get(new ResourceLocation(location.getNamespace(), location.getPath()));
    }

    /**
     * A random event among those of the given categories, or null when there is none.
     */
    public SoundEventAccessor getSound(FloatOption... categories) {
        List<SoundEventAccessor> matching = Lists.newArrayList();
        for (ResourceLocation key : this.registry.keySet()) {
            SoundEventAccessor accessor = this.registry.get(key);
            for (FloatOption category : categories) {
                if (accessor.getType() == category) {
                    matching.add(accessor);
                }
            }
        }
        return matching.isEmpty() ? null : matching.get(this.random.nextInt(matching.size()));
    }

    public void playSound(SoundInstance sound) {
        this.manager.playSound(sound);
    }

    public void play(SoundInstance sound) {
        this.playSound(sound);
    }

    public void stopSound(SoundInstance sound) {
        this.manager.stopSound(sound);
    }

    public void setVolume(FloatOption category, float volume) {
        this.manager.setCategoryVolume(category, volume);
    }

    /**
     * Lets paused sounds play on, as on a screen that does not pause the game.
     */
    public void pauseParticles() {
        this.manager.resumeAll();
    }

    public void update() {
        this.tick();
    }

    @Override
    public void tick() {
        this.manager.tick();
    }

    public void playDelayedSound(SoundInstance sound, int delay) {
        this.manager.stopAfterTicks(sound, delay);
    }

    public void restart() {
        this.manager.restart();
    }

    public SoundManager getMixer() {
        return this.manager;
    }

    /**
     * A random event among the named ones that are registered, or null when none is.
     */
    public SoundEventAccessor getSound(NamespacedId... locations) {
        List<SoundEventAccessor> found = Lists.newArrayList();
        for (NamespacedId location : locations) {
            SoundEventAccessor accessor = this.getAccessor(location);
            if (accessor != null) {
                found.add(accessor);
            }
        }
        return found.isEmpty() ? null : found.get(this.random.nextInt(found.size()));
    }
}
