package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Listeners are keyed by exact event class. dispatch walks superclasses, so parent-type
 * subscribers also receive subclass events.
 */
public class EventBus {
    private final ConcurrentHashMap<Class<? extends Event>, CopyOnWriteArrayList<Consumer>> listenersByType;

    public EventBus() {
        this.listenersByType = new ConcurrentHashMap();
    }

    public <T extends Event> boolean subscribe(Class<T> clazz, Consumer<T> consumer) {
        // Duplicates are kept, so a consumer added twice runs twice.
        return this.listenersByType.computeIfAbsent(clazz, key -> new CopyOnWriteArrayList()).add(consumer);
    }

    public void dispatch(Event event) {
        try {
            Class<?> currentClass = event.getClass();
            // Stops before Event, so listeners for Event.class never run, and interfaces are never
            // looked up.
            while (currentClass != null && currentClass != Event.class) {
                CopyOnWriteArrayList<Consumer> listeners = this.listenersByType.get(currentClass);
                if (listeners != null)
                    listeners.forEach(l -> l.accept(event));
                currentClass = currentClass.getSuperclass();
            }
        } catch (final Exception e) {
            GameClient.getInstance().getLogger().error(StringTable3.strings[~0x3100 & 0x6ff & (~0x15e0 & ~0x180)]+event.getClass().getSimpleName(), e);
        }
    }

    /**
     * Removes one occurrence only.
     */
    public <T extends Event> boolean unsubscribe(Class<T> clazz, Consumer<T> consumer) {
        var listeners = this.listenersByType.get(clazz);
        return listeners != null && listeners.remove(consumer) ? (0x4101 & 0x1013) != 0 : (0x2308 & 0x4491) != 0;
    }

    public <T extends Event> boolean register(Class<T> clazz, Consumer<T> consumer) {
        return this.subscribe(clazz, consumer);
    }

    public void post(Event event) {
        this.dispatch(event);
    }
}
