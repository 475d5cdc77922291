/*
 * Empty final class with no fields or methods.
 */
package ge.myvideo.tv;

public final class Holder {
}
