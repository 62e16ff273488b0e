/*
 * Checks the library-version components against a RestrictedComponentContainer. The first test
 * builds a user-agent publisher and expects name/version pairs, joined by spaces, from the
 * container first and then from the global registrar. The second builds a single-version component
 * whose extractor maps the container's Context to a version string, and expects a null version to
 * be rejected.
 */
package library.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import library.component.RestrictedComponentContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionComponentTest {

    @Test
    public void userAgentListsContainerThenRegistrarVersions() {
        // A fresh registrar replaces the global one, so versions registered elsewhere do not show
        // up in the expected string.
        GlobalLibraryVersionRegistrar.instance = new GlobalLibraryVersionRegistrar();
        RestrictedComponentContainer container = new RestrictedComponentContainer(
                new AutoValue_LibraryVersion("core", "1.0"), new AutoValue_LibraryVersion("net", "2.1"));
        UserAgentPublisher publisher = (UserAgentPublisher) LibraryVersionComponent.INSTANCE.create(container);
        // Added after the publisher was created, yet it must still appear, so getUserAgent reads
        // the registrar each time it is called.
        GlobalLibraryVersionRegistrar.instance.libraryVersions.add(new AutoValue_LibraryVersion("ads", "3"));

        assertEquals("core/1.0 net/2.1 ads/3", publisher.getUserAgent());
    }

    @Test
    public void singleComponentReadsVersionFromContextAndRejectsNull() {
        Context context = RuntimeEnvironment.getApplication();
        RestrictedComponentContainer container = new RestrictedComponentContainer(context);

        // The extractor receives the container's Context; here the version is the package name, so
        // the result equals LibraryVersion of app and that name.
        Object version = new SingleLibraryVersionComponent("app", Context::getPackageName).create(container);
        assertEquals(new AutoValue_LibraryVersion("app", context.getPackageName()), version);

        NullPointerException e = assertThrows(NullPointerException.class,
                () -> new SingleLibraryVersionComponent("app", c -> null).create(container));
        assertEquals("Null version", e.getMessage());
    }
}
