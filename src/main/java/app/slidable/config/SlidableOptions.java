/*
 * Options object constructed from a SlidableBuilder.
 */
package app.slidable.config;

public class SlidableOptions {

    public SlidableOptions(SlidableBuilder builder) {

    }

}
