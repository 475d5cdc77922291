/*
 * Text view that switches to TvApplication typeface 2 in onFinishInflate, so only instances
 * inflated from layout XML get that font; ones built in code keep the default.
 */
package ge.myvideo.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ge.myvideo.tv.library.core.TvApplication;

public class DialogTitle extends TextView {

    public DialogTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DialogTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogTitle(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setTypeface(TvApplication.getTypeface(2));
        
    }

}
