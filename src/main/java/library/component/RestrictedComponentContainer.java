/*
 * Keeps a fixed list of objects and answers type lookups by scanning it in constructor order.
 */
package library.component;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the given components, e.g. a Context and some LibraryVersions, and hands them out by type.
 */
public final class RestrictedComponentContainer implements ComponentContainer {
    public final List<Object> components;

    public RestrictedComponentContainer(Object... components) {
        // Arrays.asList gives a fixed-size list backed by the varargs array; both lookups skip a
        // null entry, since isInstance is false for null.
        this.components = Arrays.asList(components);
    }

    /** The first component of the given type, or null when there is none. */
    public <T> T get(Class<T> type) {
        for (Object component : this.components) {
            // isInstance also matches subclasses and implementations, so get(Object.class) returns
            // the first component.
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        return null;
    }

    /** Every component of the given type, in the order given to the constructor. */
    public <T> Set<T> setOf(Class<T> type) {
        Set<T> set = new LinkedHashSet<>();
        for (Object component : this.components) {
            if (type.isInstance(component)) {
                set.add(type.cast(component));
            }
        }
        return set;
    }
}
