// Stand-in for the paulscode sound library, a sound device that no registry here serves: it keeps
// the sources it is told of, with their playing state, and plays nothing.
package paulscode.sound.codecs;

/** The Ogg Vorbis decoder; nothing is decoded, since nothing is played. */
public class CodecJOrbis {
}
