/*
 * Extends the sound system with a playing check that also counts paused and preloading sources,
 * run under the library's thread lock. It returns false when no library is loaded or the source
 * name is unknown.
 */
package unnamed;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemConfig;
import paulscode.sound.Source;

class SoundSystemDelegate extends SoundSystem {
   public boolean playing(String sourceName) {
      synchronized(SoundSystemConfig.THREAD_SYNC) {
         if (this.soundLibrary == null) {
            return false;
         } else {
            Source source = this.soundLibrary.getSources().get(sourceName);
            return source != null && (source.playing() || source.paused() || source.preLoad);
         }
      }
   }
}
