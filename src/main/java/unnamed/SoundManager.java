/*
 * Plays, tracks and retires positional sounds through a paulscode sound system that initAsync
 * builds on a background thread and that is used only while enabled is true. playSound turns a
 * sound into an entry and a randomly named source and records it in maps keyed by source or sound.
 * tick, called once per game tick, updates tickable sounds, removes finished sources and plays
 * sounds scheduled for later ticks.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import io.netty.util.internal.ThreadLocalRandom;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

import paulscode.sound.SoundSystemConfig;
import paulscode.sound.SoundSystemException;
import paulscode.sound.codecs.CodecJOrbis;
import paulscode.sound.libraries.LibraryLWJGLOpenAL;

public class SoundManager {
    static final Logger LOGGER;
    final GameOptions2 options;
    /**
     * Maps each sound to the absolute tick at which tick() hands it to playSound; filled by
     * stopAfterTicks and by repeating sounds whose source ended.
     */
    private final Map<SoundInstance, Integer> soundStopTicks;
    /**
     * Source names per volume category, so setCategoryVolume touches only that category's sources.
     */
    private final Multimap<FloatOption, String> sourcesByCategory;
    /**
     * Counts calls to tick(); every scheduled tick stored in the maps is an absolute value of this
     * counter.
     */
    private int tickCount;
    private final SoundHandler soundHandler;
    /**
     * Set by the initializer thread and by SoundLogBridge; an error while both this and enabled
     * are false triggers a restart.
     */
    boolean initialized;
    /**
     * Source name to the tick before which tick() will not remove the source, set 20 ticks after
     * it starts.
     */
    private final Map<String, Integer> sourceStopTicks;
    private final List<String> pausedSources;
    SoundSystemDelegate soundSystem;
    /**
     * True from a successful initialization until shutdown; while false, playback, volume and
     * listener calls do nothing.
     */
    public boolean enabled;
    /**
     * Inverse view of sourceSounds, so a put or remove on either map is seen by the other.
     */
    private final Map<SoundInstance, String> sourceNames;
    static final Marker LOG_MARKER;
    private final List<TickableSoundInstance> tickingSounds;
    /**
     * Source name to sound, held in a bimap, so a sound can be bound to at most one source name.
     */
    private final Map<String, SoundInstance> sourceSounds;
    /**
     * Entry picked for each playing sound, kept so later volume and pitch updates use the same
     * entry.
     */
    private final Map<SoundInstance, SoundEntry> soundEntries;

    /**
     * Stops every known source, then empties the tracking maps; clearing sourceSounds also empties
     * sourceNames through the bimap view.
     */
    public void reset() {
        if (this.enabled) {
            final Iterator<String> iterator = this.sourceSounds.keySet().iterator();

            while (iterator.hasNext()) {
                final String source = iterator.next();
                this.soundSystem.stop(source);
            }

            this.sourceSounds.clear();
            this.soundStopTicks.clear();
            this.tickingSounds.clear();
            this.sourcesByCategory.clear();
            this.soundEntries.clear();
            this.sourceStopTicks.clear();
        }
    }

    /**
     * A sound counts as playing when the library reports its source as playing, or when its
     * sourceStopTicks value is at or before the current tick; a sound without a source never does.
     */
    public boolean isPlaying(final SoundInstance sound) {
        if (!this.enabled) {
            return false;
        } else {
            final String source = this.sourceNames.get(sound);
            return source != null && (this.soundSystem.playing(source) || this.sourceStopTicks.containsKey(source) && this.sourceStopTicks.get(source) <= this.tickCount);
        }
    }

    public void restart() {
        this.shutdown();
        this.initAsync();
    }

    public void shutdown() {
        if (this.enabled) {
            this.reset();
            this.soundSystem.cleanup();
            this.enabled = false;
        }
    }

    /**
     * Clamps alpha times entry volume to 0.5..2.0 and uses it as playback pitch; 1.5 times 2.0
     * gives 3.0, which becomes 2.0.
     */
    private float getPitch(final SoundInstance sound, final SoundEntry entry) {
        return (float)MathHelper.clamp(sound.getAlpha() * entry.getVolume(), 0.5, 2.0);
    }

    /**
     * Runs three passes in order: refresh or stop tickable sounds, remove finished sources, then
     * play scheduled sounds whose tick has come.
     */
    public void tick() {
        ++this.tickCount;
        final Iterator<TickableSoundInstance> tickingIterator = this.tickingSounds.iterator();

        while (tickingIterator.hasNext()) {
            final TickableSoundInstance tickable = tickingIterator.next();
            tickable.tick();
            // Stopping only halts the source; its bookkeeping is dropped by the next pass once the
            // source has stopped and its grace tick has passed.
            if (tickable.isExpired()) {
                this.stopSound(tickable);
            } else {
                final String source = this.sourceNames.get(tickable);
                this.soundSystem.setVolume(source, this.getVolume(tickable, this.soundEntries.get(tickable), this.soundHandler.getAccessor(tickable.getSprite()).getType()));
                this.soundSystem.setPitch(source, this.getPitch(tickable, this.soundEntries.get(tickable)));
                this.soundSystem.setPosition(source, tickable.getX(), tickable.getY(), tickable.getZ());
            }
        }

        final Iterator<Map.Entry<String, SoundInstance>> sourceIterator = this.sourceSounds.entrySet().iterator();

        while (sourceIterator.hasNext()) {
            final Map.Entry<String, SoundInstance> sourceEntry = sourceIterator.next();
            final String source = sourceEntry.getKey();
            final SoundInstance sound = sourceEntry.getValue();
            // A source started at tick 100 survives until at least tick 120, even if the library
            // reports it stopped sooner.
            if (!this.soundSystem.playing(source) && this.sourceStopTicks.get(source) <= this.tickCount) {
                final int age = sound.getAge();
                // A full-bright sound with a positive age repeats: ending at tick 130 with age 40,
                // it is scheduled to play again at tick 170.
                if (sound.isFullBright() && age > 0) {
                    this.soundStopTicks.put(sound, this.tickCount + age);
                }

                sourceIterator.remove();
                SoundManager.LOGGER.debug(SoundManager.LOG_MARKER, t.q[0x3bfd & 0x3e1], new Object[] { source });
                this.soundSystem.removeSource(source);
                this.sourceStopTicks.remove(source);
                this.soundEntries.remove(sound);

                // If the sprite no longer resolves to an accessor, getType throws; the exception
                // is ignored so removal from tickingSounds still happens.
                try {
                    this.sourcesByCategory.remove(this.soundHandler.getAccessor(sound.getSprite()).getType(), source);
                }
                catch (final RuntimeException ex) {}

                if (sound instanceof TickableSoundInstance) {
                    this.tickingSounds.remove(sound);
                }
            }
        }

        final Iterator<Map.Entry<SoundInstance, Integer>> delayedIterator = this.soundStopTicks.entrySet().iterator();

        // Play scheduled sounds whose tick has come
        while (delayedIterator.hasNext()) {
            final Map.Entry<SoundInstance, Integer> delayedEntry = delayedIterator.next();
            // playSound never writes soundStopTicks, so this iterator stays valid across the call.
            if (this.tickCount >= delayedEntry.getValue()) {
                final SoundInstance sound = delayedEntry.getKey();
                // Tickable sounds are ticked once first, so their state is current when the source
                // is created.
                if (sound instanceof TickableSoundInstance) {
                    ((TickableSoundInstance)sound).tick();
                }

                this.playSound(sound);
                delayedIterator.remove();
            }
        }
    }

    /**
     * Interpolates the listener between the previous and current tick by partialTick and places it
     * at eye height.
     */
    public void updateListener(final PlayerEntity listener, final float partialTick) {
        if (this.enabled && listener != null) {
            final float prevYaw = listener.prevRotationYaw + (listener.rotationYaw - listener.prevRotationYaw) * partialTick;
            final float prevPitch = listener.prevRotationPitch + (listener.rotationPitch - listener.prevRotationPitch) * partialTick;
            final double playerPrevX = listener.prevPosX + (listener.posX - listener.prevPosX) * partialTick;
            final double playerPrevY = listener.prevPosY + (listener.posY - listener.prevPosY) * partialTick + listener.getEyeHeight();
            final double playerPrevZ = listener.prevPosZ + (listener.posZ - listener.prevPosZ) * partialTick;
            // 0.017453292 converts degrees to radians; yaw is offset by 90 degrees before
            // computing the horizontal direction.
            final float yawSin = MathHelper.sin((prevYaw + 90.0f) * 0.017453292f);
            final float yawCos = MathHelper.cos((prevYaw + 90.0f) * 0.017453292f);
            final float pitchSin = MathHelper.sin(-prevPitch * 0.017453292f);
            final float pitchCos = MathHelper.cos(-prevPitch * 0.017453292f);
            final float upPitchSin = MathHelper.sin((-prevPitch + 90.0f) * 0.017453292f);
            final float upPitchCos = MathHelper.cos((-prevPitch + 90.0f) * 0.017453292f);
            // Look uses pitch, and up uses pitch shifted by 90 degrees; at yaw 0 and pitch 0 this
            // gives look (0,0,1) and up (0,1,0).
            final float lookX = yawCos * pitchCos;
            final float lookZ = yawSin * pitchCos;
            final float upX = yawCos * upPitchCos;
            final float upZ = yawSin * upPitchCos;
            this.soundSystem.setListenerPosition((float)playerPrevX, (float)playerPrevY, (float)playerPrevZ);
            this.soundSystem.setListenerOrientation(lookX, pitchSin, lookZ, upX, upPitchSin, upZ);
        }
    }

    /**
     * Clamps scale times entry pitch to 0..1, then multiplies by the category volume; 0.8 times
     * 1.5 is clamped to 1.0, and a category volume of 0.5 yields 0.5.
     */
    private float getVolume(final SoundInstance sound, final SoundEntry entry, final FloatOption category) {
        return (float)MathHelper.clamp(sound.getScale() * entry.getPitch(), 0.0, 1.0) * this.getCategoryVolume(category);
    }

    public void stopSound(final SoundInstance sound) {
        if (this.enabled) {
            final String source = this.sourceNames.get(sound);
            if (source != null) {
                this.soundSystem.stop(source);
            }
        }
    }

    /**
     * Master and null give 1.0, because the master volume is applied to the whole sound system
     * through setMasterVolume and would otherwise count twice.
     */
    private float getCategoryVolume(final FloatOption category) {
        return (category != null && category != FloatOption.MASTER) ? this.options.getFloatOption(category) : 1.0f;
    }

    /**
     * Only sources that isPlaying accepts are paused and remembered, so resumeAll restarts just
     * those.
     */
    public void pauseAll() {
        for (final String source : this.sourceSounds.keySet()) {
            SoundManager.LOGGER.debug(SoundManager.LOG_MARKER, t.q[0x17e7 & ~0x7c18], new Object[] { source });
            if (this.isPlaying(this.sourceSounds.get(source))) {
                this.soundSystem.pause(source);
                this.pausedSources.add(source);
            }
        }
    }

    public synchronized void initAsync() {
        if (!this.enabled) {
            try {
                new Thread(new SoundInitializer(this), t.q[0x7ff & 0x6bdf]).start();
            }
            catch (final RuntimeException e) {
                SoundManager.LOGGER.error(SoundManager.LOG_MARKER, t.q[0xbe1 & 0x3e4], (Throwable)e);
                this.options.setFloatOption(FloatOption.MASTER, 0.0f);
                this.options.saveOptions();
            }
        }
    }

    /**
     * Builds the tracking maps, with sourceNames as the inverse of the sourceSounds bimap, then
     * registers the OpenAL library and the JOrbis codec; a registration failure is only logged.
     */
    public SoundManager(final SoundHandler soundHandler, final GameOptions2 options) {
        this.tickCount = 0;
        this.pausedSources = new ArrayList<>();
        this.sourceSounds = (Map)HashBiMap.create();
        this.sourceNames = ((BiMap<String, SoundInstance>)this.sourceSounds).inverse();
        this.soundEntries = Maps.newHashMap();
        this.sourcesByCategory = HashMultimap.create();
        this.tickingSounds = Lists.newArrayList();
        this.soundStopTicks = Maps.newHashMap();
        this.sourceStopTicks = Maps.newHashMap();
        this.soundHandler = soundHandler;
        this.options = options;
        try {
            SoundSystemConfig.addLibrary(LibraryLWJGLOpenAL.class);
            SoundSystemConfig.setCodec(t.q[~0x7822 & 0x13dd], CodecJOrbis.class);
        }
        catch (final SoundSystemException e) {
            SoundManager.LOGGER.error(SoundManager.LOG_MARKER, t.q[~0x7c21 & 0x27df], (Throwable)e);
        }
    }

    public void resumeAll() {
        for (final String source : this.pausedSources) {
            SoundManager.LOGGER.debug(SoundManager.LOG_MARKER, t.q[0x23ee & 0x3e8], new Object[] { source });
            this.soundSystem.play(source);
        }
        this.pausedSources.clear();
    }

    /**
     * Master is forwarded to the library; any other category recomputes each of its sources and
     * stops those whose volume drops to 0 instead of leaving them silent.
     */
    public void setCategoryVolume(final FloatOption category, final float volume) {
        if (this.enabled) {
            if (category == FloatOption.MASTER) {
                this.soundSystem.setMasterVolume(volume);
            }
            else {
                for (final String source : this.sourcesByCategory.get(category)) {
                    final SoundInstance sound = this.sourceSounds.get(source);
                    final float soundVolume = this.getVolume(sound, this.soundEntries.get(sound), category);
                    if (soundVolume <= 0.0f) {
                        this.stopSound(sound);
                    }
                    else {
                        this.soundSystem.setVolume(source, soundVolume);
                    }
                }
            }
        }
    }

    // Schedules the sound to be played once the given number of ticks has passed
    public void stopAfterTicks(final SoundInstance sound, final int ticks) {
        // At tickCount 50 with ticks 10, the sound plays when tick() raises tickCount to 60; a
        // second call for the same sound replaces the earlier tick.
        this.soundStopTicks.put(sound, this.tickCount + ticks);
    }

    /**
     * Does nothing while disabled or when the master volume is 0 or less; an unknown sprite or an
     * EMPTY entry is only logged.
     */
    public void playSound(final SoundInstance sound) {
        if (this.enabled) {
            if (this.soundSystem.getMasterVolume() <= 0.0f) {
                SoundManager.LOGGER.debug(SoundManager.LOG_MARKER, t.q[~0x7c14 & 0x2fe2], new Object[] { sound.getSprite() });
            }
            else {
                final SoundEventAccessor accessor = this.soundHandler.getAccessor(sound.getSprite());
                if (accessor == null) {
                    SoundManager.LOGGER.warn(SoundManager.LOG_MARKER, t.q[0x23e3 & 0x4fe3], new Object[] { sound.getSprite() });
                }
                else {
                    final SoundEntry entry = accessor.pick();
                    if (entry == SoundHandler.EMPTY) {
                        SoundManager.LOGGER.warn(SoundManager.LOG_MARKER, t.q[0x7e7 & 0x43e4], new Object[] { accessor.getSprite() });
                    }
                    else {
                        final float scale = sound.getScale();
                        // Audible range starts at 16 and grows with any scale above 1; a scale of
                        // 2 gives 32.
                        float distance = 16.0f;
                        if (scale > 1.0f) {
                            distance *= scale;
                        }
                        final FloatOption category = accessor.getType();
                        final float volume = this.getVolume(sound, entry, category);
                        final double pitch = this.getPitch(sound, entry);
                        final ResourceLocation location = entry.getSound();
                        // A computed volume of exactly 0 skips playback, so no source or tracking
                        // entry is created.
                        if (volume == 0.0f) {
                            SoundManager.LOGGER.debug(SoundManager.LOG_MARKER, t.q[0x4bef & 0x3e5], new Object[] { location });
                        }
                        else {
                            // The library loops a full-bright sound of age 0 by itself; a positive
                            // age is handled by rescheduling in tick() instead.
                            final boolean loop = sound.isFullBright() && sound.getAge() == 0;
                            final String source = MathHelper.getRandomUuid(ThreadLocalRandom.current()).toString();
                            // Entries flagged by isLooping are opened as streaming sources and the
                            // rest as normal sources; both read through the URL from getSoundUrl.
                            if (entry.isLooping()) {
                                this.soundSystem.newStreamingSource(false, source, getSoundUrl(location), location.toString(), loop, sound.getX(), sound.getY(), sound.getZ(), sound.getRenderType().getValue(), distance);
                            }
                            else {
                                this.soundSystem.newSource(false, source, getSoundUrl(location), location.toString(), loop, sound.getX(), sound.getY(), sound.getZ(), sound.getRenderType().getValue(), distance);
                            }
                            SoundManager.LOGGER.debug(SoundManager.LOG_MARKER, t.q[0x27e6 & 0x3f6], new Object[] { entry.getSound(), accessor.getSprite(), source });
                            this.soundSystem.setPitch(source, (float)pitch);
                            this.soundSystem.setVolume(source, volume);
                            this.soundSystem.play(source);
                            // Keep the source alive for a short grace period before it may be removed
                            this.sourceStopTicks.put(source, this.tickCount + 20);
                            this.sourceSounds.put(source, sound);
                            this.soundEntries.put(sound, entry);
                            // Master-category sources are left out of sourcesByCategory because
                            // master changes go straight to the library.
                            if (category != FloatOption.MASTER) {
                                this.sourcesByCategory.put(category, source);
                            }
                            if (sound instanceof TickableSoundInstance) {
                                this.tickingSounds.add((TickableSoundInstance)sound);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Formats a spec from namespace and path and attaches a PackStreamHandler, so opening the URL
     * goes through that handler; a malformed spec becomes an Error.
     */
    private static URL getSoundUrl(final ResourceLocation location) {
        final String spec = String.format(t.q[0x33ed & 0x3eb], t.q[0x1bea & ~0x7c00], location.getNamespace(), location.getPath());
        final PackStreamHandler handler = new PackStreamHandler(location);
        try {
            return new URL(null, spec, handler);
        }
        catch (final MalformedURLException e) {
            throw new Error(t.q[0xfeb & ~0x7c10]);
        }
    }

    static {
        LOGGER = LogManager.getLogger();
        LOG_MARKER = MarkerManager.getMarker(t.q[0x4bed & ~0x7c13]);
    }

    /**
     * Applies every category volume from the options again, after one of them changed.
     */
    public void update() {
        for (final FloatOption category : FloatOption.values()) {
            this.setCategoryVolume(category, this.options.getFloatOption(category));
        }
    }
}
