/*
 * A contract that derives a version string from a value of type T.
 */
package library.version;

public interface VersionExtractor<T> {
    String extract(T t);
}
