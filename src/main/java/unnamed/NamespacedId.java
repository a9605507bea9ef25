/*
 * A two-part identifier of namespace and path, compared and hashed on both parts and printed as
 * namespace:path. Both public constructors feed the protected varargs constructor. The two-string
 * one passes its parts straight through. The one-string one first splits its input on the first
 * colon with splitNamespace.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class NamespacedId {
   protected final String path;
   protected final String namespace;

   public String getPath() {
      return this.path;
   }

   public NamespacedId(String pNamespace, String pPath) {
      this(0, pNamespace, pPath);
   }

   public String getNamespace() {
      return this.namespace;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NamespacedId)) {
         return false;
      } else {
         NamespacedId resourcelocation = (NamespacedId)other;
         return this.namespace.equals(resourcelocation.namespace) && this.path.equals(resourcelocation.path);
      }
   }

   @Override
   public int hashCode() {
      return 31 * this.namespace.hashCode() + this.path.hashCode();
   }

   /**
    * A null or empty first component selects a default namespace; otherwise it is lower-cased. A
    * null path makes Validate.notNull throw after the namespace is already set.
    */
   protected NamespacedId(int dummy, String... components) {
      this.namespace = StringUtils.isEmpty(components[0]) ? StringTableE.strings[0x61fb & 0x1f9] : components[0].toLowerCase();
      this.path = components[1];
      Validate.notNull(this.path);
   }

   protected static String[] splitNamespace(String namespace) {
      String[] astring = new String[]{null, namespace};
      // 58 is the colon character. Example: "a:b" gives {"a","b"}, ":b" and "b" both give
      // {null,"b"}, and "a:b:c" gives {"a","b:c"}.
      int i = namespace.indexOf(58);
      if (i >= 0) {
         astring[1] = namespace.substring(i + 1);
         if (i > 0) {
            astring[0] = namespace.substring(0, i);
         }
      }

      return astring;
   }

   @Override
   public String toString() {
      return this.namespace + ':' + this.path;
   }

   public NamespacedId(String namespacedId) {
      this(0, splitNamespace(namespacedId));
   }
}
