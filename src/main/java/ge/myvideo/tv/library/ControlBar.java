/*
 * A LinearLayout used as a focus bar. Focus requests go first to the middle child. When
 * centerOffset is positive, the measure pass rewrites each child's start margin so that
 * neighbouring centres sit that many pixels apart, then widens the measured width by the total
 * margin change.
 */
package ge.myvideo.tv.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ControlBar extends LinearLayout {
    /**
     * The wanted pixel distance between neighbouring child centres. Zero or less leaves the
     * margins and measured size as super.onMeasure set them.
     */
    private int centerOffset;

    public ControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // With an even child count, the child just right of the middle is chosen; four children
        // pick index 2. If that child refuses focus, the normal LinearLayout search runs instead.
        if (this.getChildCount() > 0
                && getChildAt(this.getChildCount() / 2).requestFocus(direction,
                previouslyFocusedRect)) {
            return true;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
    }

    /**
     * Sets the start margins of the children so that the centers of neighbouring
     * children are centerOffset pixels apart.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (centerOffset > 0) {

            int centerOffsetFinal = centerOffset;
            int offsetAccum = 0;
            for (int i = 0; i < getChildCount() - 1; i++) {

                View child1 = getChildAt(i);
                View child2 = getChildAt(i+1);

                int widthSum = child1.getMeasuredWidth() + child2.getMeasuredWidth();
                // The start margin is the offset minus half of the combined widths, using integer
                // division. With widths 40 and 60 and an offset of 100, the margin is 50, so the
                // centres land 20 + 50 + 30 = 100 apart. This assumes the first child has no end
                // margin.
                int margin = centerOffsetFinal - widthSum / 2;
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child2.getLayoutParams();
                // Each margin's change from its previous value is summed. The base width from
                // super.onMeasure was computed with the old margins, so the sum corrects it.
                int lastChildRequestedMargin = margin - lp.getMarginStart();
                lp.setMarginStart(margin);
                child2.setLayoutParams(lp);
                offsetAccum += lastChildRequestedMargin;
            }

            // add compensation for grow margins increasing measured width
            setMeasuredDimension(getMeasuredWidth() + offsetAccum,
                    getMeasuredHeight());
        }
    }
}
