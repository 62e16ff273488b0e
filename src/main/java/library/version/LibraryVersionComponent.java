/*
 * A factory that builds a LibraryVersionPublisher from every LibraryVersion the container provides
 * as a set. It pairs that set with one process-wide registrar, created on first use.
 */
package library.version;

import library.component.ComponentContainer;
import library.component.ComponentFactory;
import library.component.RestrictedComponentContainer;

import java.util.Set;

public final class LibraryVersionComponent implements ComponentFactory {
    public static final LibraryVersionComponent INSTANCE = new LibraryVersionComponent();

    @Override
    public Object create(ComponentContainer container) {
        Set<LibraryVersion> versions = ((RestrictedComponentContainer) container).setOf(LibraryVersion.class);
        GlobalLibraryVersionRegistrar registrar = GlobalLibraryVersionRegistrar.instance;
        // Double-checked locking: the field is read again under the class lock, so two threads
        // racing here do not both create and store a registrar.
        if (registrar == null) {
            synchronized (GlobalLibraryVersionRegistrar.class) {
                registrar = GlobalLibraryVersionRegistrar.instance;
                if (registrar == null) {
                    registrar = new GlobalLibraryVersionRegistrar();
                    GlobalLibraryVersionRegistrar.instance = registrar;
                }
            }
        }
        return new LibraryVersionPublisher(versions, registrar);
    }
}
