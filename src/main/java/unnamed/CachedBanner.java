/*
 * Holds one banner texture id and its last access time in milliseconds.
 */
package unnamed;

class CachedBanner
{
    public NamespacedId texture;
    public long lastAccess;
}
