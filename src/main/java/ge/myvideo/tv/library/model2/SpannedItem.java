/*
 * Holds a list row's position, title, subtitle and level, with optional styled text added after
 * construction through setText.
 */
package ge.myvideo.tv.library.model2;

import android.text.Spannable;

import az.myvideo.tv.R;

public final class SpannedItem {

    private int position;
    private String title;
    private String subtitle;
    private int iconRes;
    private Spannable text;
    private int level;

    public SpannedItem(int position, String title, String subtitle, int level) {
        // text stays null until setText is called, so getText returns null for rows never given
        // styled text.
        this.text = null;
        this.position = position;
        this.title = title;
        this.subtitle = subtitle;
        this.level = level;
        // Every instance uses this same drawable resource; the constructor takes no icon argument.
        this.iconRes = R.drawable.action_balance_helper_large_circle_selector;
    }

    public final Spannable getText() {
        return this.text;
    }

    public final void setText(Spannable spannable) {
        this.text = spannable;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final int getLevel() {
        return this.level;
    }
}
