package app.slidable.config;

/**
 * What SlidableActivityHelper.attach hands back to the activity. Nothing is called on it yet.
 */
public interface SlidableInterface {
}
