/*
 * Static helpers that create a StringBuilder and append two pieces before reading its text.
 */
package util;

/**
 * Small helpers for building strings in steps.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends value then end to the builder and returns its text. */
    public static String appendAndBuild(StringBuilder builder, String value, String end) {
        // The builder keeps what was appended, so a second call returns text that includes the
        // first call's pieces.
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
