/*
 * Pairs a ColorTableAdapter with its owning AdapterRegistry and the ConfigNode class that
 * readEntry deserializes into.
 */
package unnamed;

class AdapterEntry<T extends ConfigNode> {
   final ColorTableAdapter<T> adapter;
   final AdapterRegistry registry;
   final Class<T> type;

   AdapterEntry(AdapterRegistry adapters, ColorTableAdapter adapter, Class type) {
      this.registry = adapters;
      this.adapter = adapter;
      this.type = type;
   }
}
