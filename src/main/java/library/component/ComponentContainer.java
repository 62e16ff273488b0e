package library.component;

/**
 * Source of the components a ComponentFactory builds from.
 */
public interface ComponentContainer {
}
