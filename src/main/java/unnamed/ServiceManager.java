package unnamed;

import java.util.Collection;

/** Starts the file-backed configs in order (reading them) and stops them (writing them back). */
public class ServiceManager {
   private final HudManager holder;
   private final FileBackedConfig[] configs;

   public ServiceManager(HudManager holder, FileBackedConfig[] configs) {
      this.holder = holder;
      this.configs = configs;
   }

   public void startAll() {
      for (FileBackedConfig config : this.configs) {
         config.onStart();
      }
   }

   public void stopAll() {
      for (FileBackedConfig config : this.configs) {
         config.onStop();
      }
   }

   /** Every registered module, in the manager's sorted order. */
   public Collection<GameEntry> getServices() {
      return this.holder.moduleManager.getSortedModules();
   }
}
