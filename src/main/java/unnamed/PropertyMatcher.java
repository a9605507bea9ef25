/*
 * Tests a compound tag against a path and an expected value. The constructor splits the path into
 * navigation keys plus a final key, and picks a match mode from a prefix on the value: exact (0),
 * wildcard with '*' and '?' (1), regex (3), or their case-insensitive forms (2 and 4), which
 * lower-case both the pattern and the tag text. matches walks the keys through compounds by name
 * and through lists by numeric index. It then compares the final child's string form, or, when the
 * final key equals a fixed token, checks every direct child of the reached tag.
 */
package unnamed;

import java.util.Arrays;

import org.apache.commons.lang3.StringEscapeUtils;

public class PropertyMatcher
{
    /**
     * Every path token except the last; this is empty when the path has a single token.
     */
    private final String[] pathKeys;
    private final String finalKey;
    private final String expectedValue;
    /**
     * Set only in the constructor, to a value from 0 through 4.
     */
    private final int matchMode;
    
    /**
     * For lists, the key is parsed as an index with -1 as the fallback, so a non-numeric or
     * negative key yields null instead of throwing. Tags that are neither compounds nor lists have
     * no children.
     */
    private static Tag getChild(final Tag tag, final String key) {
        if (tag instanceof CompoundTag) {
            return ((CompoundTag)tag).getTag(key);
        }
        if (tag instanceof TagList) {
            final TagList list = (TagList)tag;
            final int index = DisplayManager.parseInt(key, -1);
            if (index < 0) {
                return null;
            }
            return list.get(index);
        }
        else {
            return null;
        }
    }
    
    /**
     * Looks one level down only and does not recurse. It returns false for leaf tags and for empty
     * containers.
     */
    private boolean anyChildMatches(final Tag tag) {
        if (tag instanceof CompoundTag) {
            final CompoundTag compoundTag = (CompoundTag)tag;
            for (final String key : compoundTag.getKeys()) {
                if (this.matchesValue(compoundTag.getTag(key))) {
                    return true;
                }
            }
        }
        if (tag instanceof TagList) {
            final TagList list = (TagList)tag;
            for (int size = list.size(), i = 0; i < size; ++i) {
                if (this.matchesValue(list.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public PropertyMatcher(final String path, String value) {
        final String[] splitTokens = DisplayManager.splitTokens(path, KeyTableQ.strings[0x3c8 & 0x445]);
        // splitTokens must return at least one token; with an empty result, copyOfRange(…, 0, -1)
        // throws. For example, tokens [display, Name] give pathKeys [display] and finalKey Name.
        this.pathKeys = Arrays.copyOfRange(splitTokens, 0, splitTokens.length - 1);
        this.finalKey = splitTokens[splitTokens.length - 1];
        if (value.startsWith(LookupStrings3.strings[0x51cd & ~0x5632])) {
            this.matchMode = 1;
            value = value.substring(LookupStrings3.strings[0x69cf & ~0x6e02].length());
        }
        else if (value.startsWith(LookupStrings3.strings[0x3dce & 0x1ce])) {
            this.matchMode = 2;
            value = value.substring(LookupStrings3.strings[~0x4e31 & 0x9ce].length()).toLowerCase();
        }
        else if (value.startsWith(LookupStrings3.strings[~0x3e30 & 0x21df])) {
            this.matchMode = 3;
            value = value.substring(LookupStrings3.strings[0x41df & ~0x5a30].length());
        }
        else if (value.startsWith(LookupStrings3.strings[0x11d0 & 0xdd1])) {
            this.matchMode = 4;
            value = value.substring(LookupStrings3.strings[0x3d2 & 0x41d8].length()).toLowerCase();
        }
        else {
            this.matchMode = 0;
        }
        // Unescaping runs after the prefix is stripped and after lower-casing, so an escape that
        // produces an upper-case letter stays upper-case in the case-insensitive modes.
        this.expectedValue = StringEscapeUtils.unescapeJava(value);
    }
    
    /**
     * A missing tag or a tag with no string form never matches. The default branch cannot be
     * reached, because the constructor sets only modes 0 through 4.
     */
    private boolean matchesValue(final Tag tag) {
        if (tag == null) {
            return false;
        }
        final String valueToString = valueToString(tag);
        if (valueToString == null) {
            return false;
        }
        switch (this.matchMode) {
            case 0: {
                return valueToString.equals(this.expectedValue);
            }
            case 1: {
                return this.wildcardMatch(valueToString, this.expectedValue);
            }
            case 2: {
                return this.wildcardMatch(valueToString.toLowerCase(), this.expectedValue);
            }
            case 3: {
                return this.regexMatch(valueToString, this.expectedValue);
            }
            case 4: {
                return this.regexMatch(valueToString.toLowerCase(), this.expectedValue);
            }
            default: {
                throw new IllegalArgumentException(LookupStrings3.strings[0x1f1 & 0x11dd] + this.matchMode);
            }
        }
    }
    
    private boolean wildcardMatch(final String value, final String pattern) {
        return StringHelper.matchesPattern(value, pattern, '*', '?');
    }
    
    /**
     * A null root, or any missing step along pathKeys, returns false before the value is compared.
     */
    public boolean matches(final CompoundTag compoundTag) {
        if (compoundTag == null) {
            return false;
        }
        Tag child = compoundTag;
        for (final String key : this.pathKeys) {
            child = getChild(child, key);
            if (child == null) {
                return false;
            }
        }
        // When the final key is the special token, the value may sit under any child of the
        // reached tag.
        if (this.finalKey.equals(StringTable2.strings[0x22fe & ~0x7005])) {
            return this.anyChildMatches(child);
        }
        final Tag finalChild = getChild(child, this.finalKey);
        if (finalChild == null) {
            return false;
        }
        return this.matchesValue(finalChild);
    }
    
    /**
     * Prints the keys joined by a separator, then the final key and the expected value. The value
     * shown is the one after prefix stripping and unescaping, so the match mode is not visible.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.pathKeys.length; ++i) {
            final String key = this.pathKeys[i];
            if (i > 0) {
                sb.append(KeyTableQ.strings[0x4446 & 0xc1]);
            }
            sb.append(key);
        }
        if (sb.length() > 0) {
            sb.append(KeyTableQ.strings[~0x62bf & 0x270]);
        }
        sb.append(this.finalKey);
        sb.append(LookupStrings3.strings[0x73d6 & 0x1fa]);
        sb.append(this.expectedValue);
        return sb.toString();
    }
    
    /**
     * String.matches must match the whole text, and it compiles the pattern on every call; an
     * invalid pattern throws PatternSyntaxException.
     */
    private boolean regexMatch(final String value, final String regex) {
        return value.matches(regex);
    }
    
    /**
     * Numbers use Java's toString, so a float tag holding 1 becomes "1.0" and an exact match needs
     * that form. Tag types not listed here fall back to the tag's own toString.
     */
    private static String valueToString(final Tag tag) {
        if (tag == null) {
            return null;
        }
        if (tag instanceof TagString) {
            return ((TagString)tag).toDisplayString();
        }
        if (tag instanceof TagInt) {
            return Integer.toString(((TagInt)tag).asInt());
        }
        if (tag instanceof ByteTag) {
            return Byte.toString(((ByteTag)tag).asByte());
        }
        if (tag instanceof TagShort) {
            return Short.toString(((TagShort)tag).asShort());
        }
        if (tag instanceof TagLong) {
            return Long.toString(((TagLong)tag).asLong());
        }
        if (tag instanceof TagFloat) {
            return Float.toString(((TagFloat)tag).asFloat());
        }
        if (tag instanceof TagDouble) {
            return Double.toString(((TagDouble)tag).asDouble());
        }
        return tag.toString();
    }
}
