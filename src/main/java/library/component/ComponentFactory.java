/*
 * Single-method factory: create turns a container's components into one object.
 */
package library.component;

/**
 * Builds one component from the components in a container.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
