/*
 * Base for parsed text values; each carries its key and converts itself into a tag.
 */
package unnamed;

abstract class ParsedValue {
    protected String key;

    ParsedValue() {
    }

    public abstract Tag toTag();
}
