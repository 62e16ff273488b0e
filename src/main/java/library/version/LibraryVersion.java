/*
 * Package-private abstract accessors mean only subclasses in the same package can implement them.
 */
package library.version;

/**
 * A library's name and version, listed as name/version in the user agent.
 */
public abstract class LibraryVersion {
    abstract String libraryName();

    abstract String version();
}
