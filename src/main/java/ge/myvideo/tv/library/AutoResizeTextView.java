package ge.myvideo.tv.library;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A {@link TextView} that can decide for itself what the best size for its text is, based on the size of the control
 * and the string itself.
 */
public class AutoResizeTextView extends TextView {

    /**
     * Flag specifying if we should do resizing in the onLayout method.
     */
    private boolean needsLayout = false;

    /**
     * The original text size of this {@link TextView}.
     */
    private float originalTextSize;

    /**
     * The text size of this {@link TextView} the last time it was laid out.
     */
    private float lastTextSize = 0;

    /**
     * The absolute minimum text size possible for this {@link TextView}.
     */
    private float minTextSize = 30;

    /**
     * Cached line spacing multiplier. Only applied when auto-sizing is complete.
     */
    private float spacingMultiplier = 1.0f;

    /**
     * Cached line spacing adding. Only applied when auto-sizing is complete.
     */
    private float spacingAdd = 0.0f;

    /**
     * Whether to add ellipsis when text cannot be resized within the bounds.
     */
    private boolean addEllipsis = true;

    /*
     * Instantiates a new {@link AutoResizeTextView} instance with all the parameters necessary for creating a
     * {@link TextView}.
     */
    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This is the baseline size in pixels, taken after the XML attributes and style have been
        // applied.
        originalTextSize = this.getTextSize();
    }

    /*
     * Instantiates a new {@link AutoResizeTextView} instance with a given {@link Context}.
     */
    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    /*
     * Instantiates a new {@link AutoResizeTextView} instance with the given {@link Context} and
     * {@link AttributeSet}.
     */
    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        needsLayout = true;
        // The guard skips calls made before the baseline is known. Calling super.setTextSize keeps
        // the overridden setter from replacing the baseline.
        if (originalTextSize > 0) {
            // The baseline comes from getTextSize, which is in pixels, so it is restored with the
            // pixel unit.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            lastTextSize = originalTextSize;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            needsLayout = true;
        }
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // A size set by the caller becomes the new baseline that auto-sizing starts from.
        originalTextSize = this.getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        originalTextSize = this.getTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // The spacing is cached because each trial StaticLayout must be measured with the same
        // spacing the view will draw with.
        super.setLineSpacing(add, mult);

        // Set up defaults for spacing
        this.spacingMultiplier = mult;
        this.spacingAdd = add;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Re-adjust text size before laying out only if needed
        if (changed || needsLayout) {
            // Compound padding is subtracted so that drawables and padding are excluded from the
            // space the text may use.
            final int widthLimit = (right - left) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            final int heightLimit = (bottom - top) - getCompoundPaddingBottom() - getCompoundPaddingTop();
            final CharSequence text = getText();

            // Empty text or a zero-sized area skips resizing and leaves needsLayout set until a
            // later pass.
            if (text != null && text.length() != 0 && heightLimit > 0 && widthLimit > 0 && originalTextSize != 0) {
                final TextPaint paint = this.getPaint();
                paint.getTextSize();
                // Start from the smaller of the original and the last used size
                float targetTextSize = lastTextSize > 0 ? Math.min(originalTextSize, lastTextSize) : originalTextSize;

                StaticLayout layout;
                int textHeight;

                while (true) {
                    paint.setTextSize(targetTextSize);
                    layout = new StaticLayout(text, paint, widthLimit, Layout.Alignment.ALIGN_NORMAL, spacingMultiplier, spacingAdd, true);
                    textHeight = layout.getHeight();

                    // The size shrinks in 2 px steps until the text fits or the minimum is
                    // reached. For example, from 40 px with minimum 30 px it tries 40, 38, 36, 34,
                    // 32, 30.
                    if (!(textHeight > heightLimit && targetTextSize > minTextSize)) {
                        break;
                    }

                    // Clamping to minTextSize lands exactly on it, which makes the equality test
                    // below reliable.
                    targetTextSize = Math.max(targetTextSize - 2f, minTextSize); // reduce text size by 2 px each time down to minimum
                }

                // If we had reached our minimum text size and still don't fit, append ellipsis
                if (addEllipsis && targetTextSize == minTextSize && (textHeight > heightLimit)) {
                    layout = new StaticLayout(text, paint, widthLimit, Layout.Alignment.ALIGN_NORMAL, spacingMultiplier, spacingAdd, false);

                    if (layout.getLineCount() > 0) {
                        // The line holding heightLimit is cut off, so the line above it is the
                        // last fully visible one.
                        final int lastLine = layout.getLineForVertical(heightLimit) - 1;

                        if (lastLine < 0) {
                            // Not even one line fits, so the text is cleared.
                            setText("");
                        } else {
                            final int start = layout.getLineStart(lastLine);
                            int end = layout.getLineEnd(lastLine);
                            float lineWidth = layout.getLineWidth(lastLine);
                            final float ellipseWidth = paint.measureText("...");

                            // Characters are removed from the end until the last visible line plus
                            // "..." fits the width.
                            while (widthLimit < lineWidth + ellipseWidth) {
                                end--;
                                lineWidth = paint.measureText(text.subSequence(start, end + 1).toString());
                            }

                            setText(text.subSequence(0, end) + "...");
                        }
                    }
                }

                // The size is applied to the paint only, so originalTextSize keeps the caller's
                // value.
                paint.setTextSize(targetTextSize);

                setLineSpacing(this.spacingAdd, this.spacingMultiplier);
                needsLayout = false;
            }
        }
        // Always runs, whether or not resizing happened.
        super.onLayout(changed, left, top, right, bottom);
    }
}
