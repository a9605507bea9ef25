/*
 * Parses text-form tag data into a tree of ParsedValue objects, then converts it into a
 * CompoundTag. parseCompound first requires the whole input to be a single top-level element, then
 * parseTag recurses. A value opening with one marker becomes a ParsedCompound, and one opening
 * with another becomes a ParsedList unless the pattern matches it whole. Either way, its first and
 * last characters are stripped and the body is cut into entries by extractEntry and findEntryEnd,
 * and each entry is split into key and value by parseKey and extractValue and parsed again.
 * Anything else becomes a ValueParser leaf. The character scans skip escaped quotes, treat quoted
 * text as plain and track bracket nesting on a stack.
 */
package unnamed;

import java.util.Stack;
import java.util.regex.Pattern;

public class SnbtParser {
    /**
     * Returns the index of the first unquoted target, but -1 as soon as an unquoted '{' or '['
     * comes first, so only separators before any nested part count: for a:{b:1} and ':' it returns
     * 1, for {b:1} it returns -1.
     */
    private static int indexOfTopLevel(String string, char target) {
        boolean outsideQuotes = true;
        for (int i = 0; i < string.length(); ++i) {
            char current = string.charAt(i);
            if (current == '\"') {
                if (isEscaped(string, i)) continue;
                outsideQuotes = !outsideQuotes;
                continue;
            }
            if (!outsideQuotes) continue;
            if (current == target) {
                return i;
            }
            if (current != '{' && current != '[') continue;
            return -1;
        }
        return -1;
    }

    /**
     * In a list, entries opening with either marker get one fixed key. Otherwise the trimmed text
     * before the top-level colon is the key, list entries without a colon get another fixed key,
     * and compound entries without one throw.
     */
    private static String parseKey(String string, boolean inList) throws TagException {
        if (inList) {
            string = string.trim();
            if (string.startsWith(StringTable2.strings[4177 & 1522]) || string.startsWith(StringTable2.strings[~31073 & 6335])) {
                return KeyTableQ.strings[13394 & 16672];
            }
        }
        int colonIndex = SnbtParser.indexOfTopLevel(string, ':');
        if (colonIndex == -1) {
            if (inList) {
                return KeyTableQ.strings[10633 & 16];
            }
            throw new TagException(StringTableO.strings[9007 & 18732] + string);
        }
        return string.substring(0, colonIndex).trim();
    }

    // a quote is escaped when preceded by a backslash that is not itself escaped
    private static boolean isEscaped(String string, int index) {
        // The recursion walks back over a run of backslashes, so an odd count before the quote
        // escapes it: in a\" the quote is escaped, in a\\" it is not.
        return index > 0 && string.charAt(index - 1) == '\\' && !SnbtParser.isEscaped(string, index - 1);
    }

    static ParsedValue parseTagPair(String ... strings) throws TagException {
        // Only the first two strings are used, as key and value.
        return SnbtParser.parseTag(strings[0], strings[1]);
    }

    static ParsedValue parseTag(String key, String value) throws TagException {
        ParsedValue parsedValue;
        value = value.trim();
        if (value.startsWith(StringTable2.strings[80 & 19057])) {
            // Drops the first and last characters of the trimmed value, leaving only the body.
            value = value.substring(1, value.length() - 1);
            parsedValue = new ParsedCompound(key);
            while (value.length() > 0) {
                // Compound entries must have a key, so extractEntry runs in key-required mode.
                String entry = SnbtParser.extractEntry(value, true);
                if (entry.length() > 0) {
                    ((ParsedCompound)parsedValue).children.add(SnbtParser.parseEntry(entry, false));
                }
                // Stops when the entry reached the end of the body and no separator character
                // follows.
                if (value.length() < entry.length() + 1) break;
                char separator = value.charAt(entry.length());
                // The character after an entry must be a comma or a bracket; otherwise the error
                // shows the text from that point on.
                if (separator != ',' && separator != '{' && separator != '}' && separator != '[' && separator != ']') {
                    throw new TagException(StringTableO.strings[2362 & 811] + separator + StringTableO.strings[3371 & ~32452] + value.substring(entry.length()));
                }
                // Skips past the entry and its single separator character.
                value = value.substring(entry.length() + 1);
            }
        } else if (value.startsWith(StringTable2.strings[~13920 & 8446]) && !pattern.matcher(value).matches()) {
            value = value.substring(1, value.length() - 1);
            parsedValue = new ParsedList(key);
            while (value.length() > 0) {
                // List entries may lack a key, so the colon is optional here.
                String entry = SnbtParser.extractEntry(value, false);
                if (entry.length() > 0) {
                    ((ParsedList)parsedValue).children.add(SnbtParser.parseEntry(entry, true));
                }
                if (value.length() < entry.length() + 1) break;
                char separator = value.charAt(entry.length());
                if (separator != ',' && separator != '{' && separator != '}' && separator != '[' && separator != ']') {
                    throw new TagException(StringTableO.strings[8490 & 20794] + separator + StringTableO.strings[6447 & 16683] + value.substring(entry.length()));
                }
                value = value.substring(entry.length() + 1);
            }
        } else {
            // Any value not caught by the two branches above becomes a leaf.
            parsedValue = new ValueParser(key, value);
        }
        return parsedValue;
    }

    private static String extractEntry(String string, boolean requireKey) throws TagException {
        // Both come from indexOfTopLevel, so either is also -1 when a nested opener comes before
        // it.
        int colonIndex = SnbtParser.indexOfTopLevel(string, ':');
        int commaIndex = SnbtParser.indexOfTopLevel(string, ',');
        if (requireKey) {
            if (colonIndex == -1) {
                throw new TagException(StringTableO.strings[12716 & 2943] + string);
            }
            // A comma before the colon means the first entry has no key of its own.
            if (commaIndex != -1 && commaIndex < colonIndex) {
                throw new TagException(StringTableO.strings[28973 & ~32402] + string);
            }
        } else if (colonIndex == -1 || colonIndex > commaIndex) {
            colonIndex = -1;
        }
        // Scanning begins just after the kept colon, or at index 0.
        return SnbtParser.findEntryEnd(string, colonIndex);
    }

    private static ParsedValue parseEntry(String string, boolean inList) throws TagException {
        // parseKey and extractValue locate the same top-level colon, one taking the text before it
        // and the other the text after.
        String key = SnbtParser.parseKey(string, inList);
        String value = SnbtParser.extractValue(string, inList);
        return SnbtParser.parseTag(key, value);
    }

    private static String extractValue(String string, boolean inList) throws TagException {
        // In a list, entries opening with either marker are taken whole as the value, with no key
        // part.
        if (inList && ((string = string.trim()).startsWith(StringTable2.strings[16720 & ~26529]) || string.startsWith(StringTable2.strings[~9057 & 8382]))) {
            return string;
        }
        int colonIndex = SnbtParser.indexOfTopLevel(string, ':');
        if (colonIndex == -1) {
            if (inList) {
                return string;
            }
            throw new TagException(StringTableO.strings[300 & 25006] + string);
        }
        // The value is everything after the first top-level colon, trimmed.
        return string.substring(colonIndex + 1).trim();
    }

    public static CompoundTag parseCompound(String string) throws TagException {
        if (!(string = string.trim()).startsWith(StringTable2.strings[5235 & 848])) {
            throw new TagException(StringTableO.strings[17187 & 355]);
        }
        // More than one top-level group is rejected; "{a:1}{b:2}" counts 2.
        if (SnbtParser.countElements(string) != 1) {
            throw new TagException(StringTableO.strings[~32459 & 18863]);
        }
        // The root is parsed under a fixed key and the converted tag is cast to CompoundTag.
        return (CompoundTag)SnbtParser.parseTag(MessageConstants.strings[~13368 & 5083], string).toTag();
    }

    // returns the entry text up to its top-level comma, or up to the closing quote of a quoted value
    private static String findEntryEnd(String string, int separatorIndex) throws TagException {
        // Holds the open brackets so that commas inside nested parts do not end the entry.
        Stack<Character> stack = new Stack<Character>();
        int index = separatorIndex + 1;
        boolean inQuotes = false;
        boolean seenContent = false;
        boolean quotedValue = false;
        int lastQuoteEnd = 0;
        while (index < string.length()) {
            char current = string.charAt(index);
            if (current == '\"') {
                if (SnbtParser.isEscaped(string, index)) {
                    // An escaped quote is an error when it appears outside quotes.
                    if (!inQuotes) {
                        throw new TagException(StringTableO.strings[293 & 8565] + string);
                    }
                } else {
                    inQuotes = !inQuotes;
                    // A quote that opens before any other non-space character marks the entry's
                    // value as quoted.
                    if (inQuotes && !seenContent) {
                        quotedValue = true;
                    }
                    if (!inQuotes) {
                        lastQuoteEnd = index;
                    }
                }
            } else if (!inQuotes) {
                if (current == '{' || current == '[') {
                    stack.push(Character.valueOf(current));
                } else {
                    // The pop inside the condition consumes the matching opener; a closer with
                    // nothing open, or of the wrong kind, throws.
                    if (current == '}' && (stack.isEmpty() || stack.pop().charValue() != '{')) {
                        throw new TagException(StringTableO.strings[~16073 & 3503] + string);
                    }
                    if (current == ']' && (stack.isEmpty() || stack.pop().charValue() != '[')) {
                        throw new TagException(StringTableO.strings[4071 & 16679] + string);
                    }
                    // A top-level comma ends the entry, and the comma itself is left out.
                    if (current == ',' && stack.isEmpty()) {
                        return string.substring(0, index);
                    }
                }
            }
            if (!Character.isWhitespace(current)) {
                // After a quoted value closes, the next non-space character ends the entry just
                // after that quote: for "ab"c the result is "ab" with its quotes.
                if (!inQuotes && quotedValue && lastQuoteEnd != index) {
                    return string.substring(0, lastQuoteEnd + 1);
                }
                seenContent = true;
            }
            ++index;
        }
        // With no ending found, the whole rest of the string is the entry.
        return string.substring(0, index);
    }

    /**
     * Counts the top-level bracketed groups while checking that quotes close and brackets pair up.
     */
    static int countElements(String string) throws TagException {
        int count = 0;
        boolean inQuotes = false;
        Stack<Character> stack = new Stack<Character>();
        for (int i = 0; i < string.length(); ++i) {
            char current = string.charAt(i);
            if (current == '\"') {
                if (SnbtParser.isEscaped(string, i)) {
                    if (!inQuotes) {
                        throw new TagException(StringTableO.strings[359 & 22333] + string);
                    }
                } else {
                    inQuotes = !inQuotes;
                }
            } else if (!inQuotes) {
                if (current == '{' || current == '[') {
                    if (stack.isEmpty()) {
                        // Only an opener at nesting depth 0 starts a new group, so "{a:[1]}"
                        // counts once.
                        ++count;
                    }
                    stack.push(Character.valueOf(current));
                } else {
                    if (current == '}' && (stack.isEmpty() || stack.pop().charValue() != '{')) {
                        throw new TagException(StringTableO.strings[2342 & 26047] + string);
                    }
                    if (current == ']' && (stack.isEmpty() || stack.pop().charValue() != '[')) {
                        throw new TagException(StringTableO.strings[~31448 & 25399] + string);
                    }
                }
            }
        }
        // An unclosed quote or an unclosed bracket at the end throws.
        if (inQuotes) {
            throw new TagException(StringTableO.strings[~14037 & 13165] + string);
        }
        if (!stack.isEmpty()) {
            throw new TagException(StringTableO.strings[2351 & ~27350] + string);
        }
        // Non-empty text with no brackets counts as one element; an empty string counts 0.
        if (count == 0 && !string.isEmpty()) {
            count = 1;
        }
        return count;
    }

    /**
     * Compiled once and used by parseTag to exclude some values from the list branch.
     */
    private static final Pattern pattern = Pattern.compile(StringTableO.strings[302 & 18735]);
}
