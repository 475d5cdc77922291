package ge.myvideo.tv.Leanback.views;

/**
 * Action types of CustomActionView, numbered from 1: like, favourite and dislike. ViewModeOrdinals
 * maps them to the branches of CustomActionView.onClick.
 */
final class ActionIds {
    static final int LIKE = 1;
    static final int FAVOURITE = 2;
    static final int DISLIKE = 3;

    static final int ACTION_ONE = LIKE;
    static final int ACTION_TWO = FAVOURITE;
    static final int ACTION_THREE = DISLIKE;

    static int[] all() {
        return new int[]{LIKE, FAVOURITE, DISLIKE};
    }
}
