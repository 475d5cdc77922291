/*
 * Button whose constructors all end in the three-argument one, which reads its styled attributes
 * and then applies TvApplication typeface 2, so every instance gets that font.
 */
package ge.myvideo.tv;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import ge.myvideo.tv.library.core.TvApplication;

public class ButtonCompat extends Button {

    public ButtonCompat(final Context context) {
        this(context, null);
    }

    public ButtonCompat(final Context context, final AttributeSet attrs) {
        // Uses the platform button style as the default, so a button declared in XML without a
        // style still looks like a button.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public ButtonCompat(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, android.support.v7.appcompat.R.styleable.AppCompatTextView, defStyle, 0);
        a.getBoolean(1, false);

        a.recycle();

        setTypeface(TvApplication.getTypeface(2));
    }

}
