package app.slidable.config;

/**
 * Source of SlidableOptions. It holds no options yet.
 */
public class SlidableBuilder {
}
