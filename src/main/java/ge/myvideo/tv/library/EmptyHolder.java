/*
 * Declares a final class with no members, so it carries no state or behaviour.
 */
package ge.myvideo.tv.library;

public final class EmptyHolder {
}
