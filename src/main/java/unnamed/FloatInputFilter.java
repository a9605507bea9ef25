package unnamed;

import com.google.common.base.Predicate;

/** Accepts text that is empty or reads as a number, as typed into the world options' fields. */
public class FloatInputFilter implements Predicate<String> {
    public FloatInputFilter(CustomizeWorldScreen screen) {
    }

    @Override
    public boolean apply(String input) {
        if (input == null || input.isEmpty() || input.equals("-")) {
            return true;
        }
        try {
            Float.parseFloat(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
