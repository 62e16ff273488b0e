/*
 * A factory that produces one LibraryVersion for a fixed library name, taking the version string
 * from the given extractor applied to the container's Context.
 */
package library.version;

import android.content.Context;

import library.component.ComponentContainer;
import library.component.ComponentFactory;
import library.component.RestrictedComponentContainer;

public final class SingleLibraryVersionComponent implements ComponentFactory {

    public final String libraryName;

    public final VersionExtractor<Context> extractor;

    public SingleLibraryVersionComponent(String libraryName, VersionExtractor<Context> extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }

    @Override
    public Object create(ComponentContainer container) {
        // A null version from the extractor makes the value constructor throw a
        // NullPointerException.
        return new AutoValue_LibraryVersion(this.libraryName, this.extractor.extract(((RestrictedComponentContainer) container).get(Context.class)));
    }
}
