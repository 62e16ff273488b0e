/*
 * An immutable value that holds a library name and version, both required to be non-null, with
 * equality, hashing and text built from those two fields only.
 */
package library.version;

import javax.annotation.Nonnull;

import util.StringBuilders;

public final class AutoValue_LibraryVersion extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public AutoValue_LibraryVersion(String libraryName, String version) {
        // A null name is reported before the version is checked, so when both are null the message
        // is "Null libraryName".
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            }
            throw new NullPointerException("Null version");
        }
        throw new NullPointerException("Null libraryName");
    }

    @Override
    @Nonnull
    public String libraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public String version() {
        return this.version;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any LibraryVersion and compares through its accessors, so another implementation
        // with the same name and version counts as equal.
        if (obj instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) obj;
            return this.libraryName.equals(other.libraryName()) && this.version.equals(other.version());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The name hash is XORed with 1000003 and then multiplied by it before the version hash is
        // XORed in, so equal pairs always hash alike, as equals requires.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.newBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return StringBuilders.appendAndBuild(sb, this.version, "}");
    }
}
