package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

/**
 * Every combination of one value from each list, the last list varying fastest.
 */
public class Cartesian {
    public static <T> Iterable<List<T>> product(List<? extends Iterable<? extends T>> sets) {
        List<List<T>> result = Lists.newArrayList();
        result.add(Collections.<T>emptyList());
        for (Iterable<? extends T> set : sets) {
            List<List<T>> next = Lists.newArrayList();
            for (List<T> prefix : result) {
                for (T value : set) {
                    List<T> combination = Lists.newArrayList(prefix);
                    combination.add(value);
                    next.add(ImmutableList.copyOf(combination));
                }
            }
            result = next;
        }
        return result;
    }
}
