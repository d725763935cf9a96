package app.patch;

/**
 * A part that works for one kind of host (the patch handler: for Tinker's ApplicationLike).
 */
public interface ActionConstants<T> {
}
