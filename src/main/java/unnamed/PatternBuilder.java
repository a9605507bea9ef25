/*
 * Collects a 3D block pattern as layers of equal-sized string grids, plus a map from each
 * character to a block-state test, and turns it into a PatternMatcher. row adds one layer, fixes
 * height and width from the first layer, and registers each new character with a null test. where
 * binds a test to a character and may come before or after the rows that use it. build checks that
 * no character is left null, then copies the tests cell by cell into a [layer][row][column] array.
 * The space character starts bound to a test that always passes.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class PatternBuilder {
    /**
     * One entry per row call; each array holds height strings, each width characters long.
     */
    private final List<String[]> patterns;
    private int height;
    /**
     * A null value marks a character that appears in a row but has not been bound by where yet.
     */
    private final Map<Character, Predicate<LazyBlockState>> charPredicates;
    private int width;
    private static final Joiner JOINER = Joiner.on(KeyTableQ.keys[0x1b6 & ~0x5e43]);

    private Predicate<LazyBlockState>[][][] buildPredicates() {
        checkAllKeysDefined();
        Class<Predicate> pred = Predicate.class;
        // Sized [layers][height][width]; if row was never called, all three sizes are 0.
        Predicate[][][] predicates = (Predicate[][][]) Array.newInstance(pred, this.patterns.size(), this.height, this.width);
        for (int i = 0; i < this.patterns.size(); i++) {
            for (int j = 0; j < this.height; j++) {
                for (int k = 0; k < this.width; k++) {
                    // Example: in layer 0, the row string "a b" at index 1 puts the test for 'b'
                    // at [0][1][2].
                    predicates[i][j][k] = this.charPredicates.get(Character.valueOf(this.patterns.get(i)[j].charAt(k)));
                }
            }
        }
        return predicates;
    }

    public static PatternBuilder start() {
        return new PatternBuilder();
    }

    public PatternMatcher build() {
        return new PatternMatcher(buildPredicates());
    }

    private void checkAllKeysDefined() {
        List<Character> unbound = Lists.newArrayList();
        // Collects every character still mapped to null, so the exception names all of them at
        // once.
        for (Map.Entry<Character, Predicate<LazyBlockState>> e : this.charPredicates.entrySet()) {
            if (e.getValue() == null) {
                unbound.add(e.getKey());
            }
        }
        if (!unbound.isEmpty()) {
            throw new IllegalStateException(StringTable.strings[~0x5c28 & 0x3e7] + JOINER.join(unbound) + StringTable.strings[0xbfa & 0x27c8]);
        }
    }

    private PatternBuilder() {
        this.patterns = Lists.newArrayList();
        this.charPredicates = Maps.newHashMap();
        // Space is prebound, so blanks in a row never need a where call.
        this.charPredicates.put(' ', Predicates.alwaysTrue());
    }

    public PatternBuilder where(char aisleChar, Predicate<LazyBlockState> blockStatePredicate) {
        // Replaces any earlier test, including the null placeholder that row leaves; passing null
        // leaves the character unbound, and build then fails.
        this.charPredicates.put(Character.valueOf(aisleChar), blockStatePredicate);
        return this;
    }

    public PatternBuilder row(String... pattern) {
        // A null or empty array, or an empty first string, is rejected.
        if (ArrayUtils.isEmpty(pattern) || StringUtils.isEmpty(pattern[0])) {
            throw new IllegalArgumentException(StringTable.strings[~0x1419 & 0x13c7]);
        }
        // The first layer sets the sizes that every later layer must match; for example,
        // {"ab","cd"} fixes height 2 and width 2.
        if (this.patterns.isEmpty()) {
            this.height = pattern.length;
            this.width = pattern[0].length();
        }
        if (pattern.length != this.height) {
            throw new IllegalArgumentException(StringTable.strings[~0x7c31 & 0x7bc2] + this.height + StringTable.strings[~0x743c & 0x43c3] + pattern.length + StringTable2.strings[0x256 & 0x43f]);
        }
        String[] rows = pattern;
        // Every string is length-checked, including the first one, so a ragged first layer is
        // rejected too.
        for (String s : rows) {
            if (s.length() != this.width) {
                throw new IllegalArgumentException(StringTable.strings[0x23c4 & ~0x343b] + this.width + StringTable.strings[0x7c7 & 0x4bdd] + s.length() + StringTable2.strings[0x2a16 & ~0x7ee0]);
            }
            char[] chars = s.toCharArray();
            for (char c : chars) {
                // Only unseen characters get the null placeholder; a test already set by where is
                // kept.
                if (!this.charPredicates.containsKey(Character.valueOf(c))) {
                    this.charPredicates.put(Character.valueOf(c), null);
                }
            }
        }
        this.patterns.add(pattern);
        return this;
    }
}
