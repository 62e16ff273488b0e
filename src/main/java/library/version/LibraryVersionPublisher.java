/*
 * Builds a user-agent string of name/version pairs. The pairs from the container are formatted
 * once, at construction, and the pairs held in the shared registrar are appended on each
 * getUserAgent call.
 */
package library.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class LibraryVersionPublisher implements UserAgentPublisher {
    public final String userAgent;

    public final GlobalLibraryVersionRegistrar registrar;

    public LibraryVersionPublisher(Set<LibraryVersion> versions, GlobalLibraryVersionRegistrar registrar) {
        this.userAgent = formatVersions(versions);
        this.registrar = registrar;
    }

    /**
     * Joins entries as name/version separated by single spaces, with none at the end; two entries
     * give "a/1 b/2", and an empty set gives an empty string.
     */
    public static String formatVersions(Set<LibraryVersion> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = versions.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = it.next();
            sb.append(libraryVersion.libraryName());
            sb.append('/');
            sb.append(libraryVersion.version());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        Set<LibraryVersion> registered;
        // Locks the registrar's set while wrapping it; the wrapper is a read-only view of the live
        // set, not a copy.
        synchronized (this.registrar.libraryVersions) {
            registered = Collections.unmodifiableSet(this.registrar.libraryVersions);
        }
        // With nothing registered, the cached string is returned as it is, with no extra space
        // added.
        if (registered.isEmpty()) {
            return this.userAgent;
        }
        StringBuilder builder = new StringBuilder().append(this.userAgent);
        builder.append(' ');
        Set<LibraryVersion> registeredNow;
        synchronized (this.registrar.libraryVersions) {
            registeredNow = Collections.unmodifiableSet(this.registrar.libraryVersions);
        }
        builder.append(formatVersions(registeredNow));
        return builder.toString();
    }
}
