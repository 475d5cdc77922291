/*
 * Declares an empty public final class with no members.
 */
package ge.myvideo.tv.television;

public final class TelevisionStub {
}
