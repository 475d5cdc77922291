/*
 * Provides a TextView for row headers whose default style comes from the rowHeaderStyle theme
 * attribute; both constructors take an AttributeSet, as layout inflation supplies.
 */
package ge.myvideo.tv.Leanback.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import az.myvideo.tv.R;

public class RowHeader extends TextView {
    public RowHeader(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.rowHeaderStyle);
    }

    public RowHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
