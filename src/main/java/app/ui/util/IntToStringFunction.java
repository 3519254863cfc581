package app.ui.util;

import java.util.function.Function;

// Converts an Integer to its String form
public final class IntToStringFunction implements Function<Integer, String> {
    @Override
    public String apply(Integer it) {
        // A null input gives the string "null" instead of throwing.
        return String.valueOf(it);
    }
}
