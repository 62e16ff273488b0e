/*
 * Process-wide holder of one lazily created instance, whose insertion-ordered set keeps versions
 * in the order added and drops equal duplicates.
 */
package library.version;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Shared set of library versions added after the publisher is built; LibraryVersionComponent
 * creates the instance on first use. Lock the set while reading or changing it.
 */
public class GlobalLibraryVersionRegistrar {
    public static volatile GlobalLibraryVersionRegistrar instance;

    public final Set<LibraryVersion> libraryVersions = new LinkedHashSet<>();
}
