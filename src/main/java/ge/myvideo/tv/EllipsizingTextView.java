/*
 * Text view that cuts its text to the max line count at word boundaries and appends "...". Outside
 * text changes are kept in fullText; onDraw, when a change is pending, lays the full text out at
 * the current width, trims it, and writes the result back with settingText raised so the trimmed
 * copy is not taken as new full text.
 */
package ge.myvideo.tv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView {

    private final List<Object> listeners = new ArrayList<Object>();
    private boolean ellipsized;

    private String fullText;
    private int maxLines = -1;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private boolean needsEllipsis;

    private boolean settingText;

    public EllipsizingTextView(final Context context) {
        super(context);
        
    }

    public EllipsizingTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines});
        // Falls back to 2 lines when the attributes give no maxLines.
        int ml = a.getInt(0, 2);
        a.recycle();
		setMaxLines(ml);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		  TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines});
		  int ml = a.getInt(0, 2);
		  a.recycle();
		setMaxLines(ml);
	}

	/**
	 * Kept empty so the platform ellipsis cannot compete with the word-based trimming done in
	 * onDraw.
	 */
	@Override
    public void setEllipsize(final TextUtils.TruncateAt where) {
        // Ellipsize settings are not respected
    }

    @Override
    public void setMaxLines(final int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        // Marks the text for re-trimming on the next draw, since a new line limit moves where the
        // cut falls.
        needsEllipsis = true;
    }

    @Override
    public int getMaxLines() {
        // -1 means no limit, in which case onDraw shows the full text untouched.
        return maxLines;
    }

    @Override
    public void setLineSpacing(final float add, final float mult) {
        // Stored here as well; buildLayout reads the spacing the view draws with.
        lineSpacingExtra = add;
        lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Skips the change onDraw makes itself; otherwise the trimmed text would replace the full
        // text and later trims would start from it.
        if (!settingText) {
            fullText = text.toString();
            needsEllipsis = true;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (needsEllipsis) {
        	// Clears any ellipsis the base class would add, so only the trimmed text decides what
        	// is shown.
        	super.setEllipsize(null);
            final int lines = getMaxLines();
            String workText = fullText;
            boolean ellipsized = false;
            if (lines != -1) {
                final Layout layout = buildLayout(workText);
                if (layout.getLineCount() > lines) {
                    workText = fullText.substring(0, layout.getLineEnd(lines - 1)).trim();
                    // drop words until the text with "..." fits
                    while (buildLayout(workText + "...").getLineCount() > lines) {
                        final int lastSpace = workText.lastIndexOf(' ');
                        // A last word with no space before it ends the loop, so "..." is appended
                        // even if the result still wraps past the limit.
                        if (lastSpace == -1) {
                            break;
                        }
                        workText = workText.substring(0, lastSpace);
                    }
                    workText = workText + "...";
                    ellipsized = true;
                }
            }
            // An equal text skips setText, avoiding a needless text change and relayout.
            if (!workText.equals(getText())) {
                settingText = true;
                try {
                    setText(workText);
                } finally {
                    settingText = false;
                }
            }

            // Cleared after setText, so trimming runs once per text or line-limit change rather
            // than on every draw.
            needsEllipsis = false;

            if (ellipsized != this.ellipsized) {
                this.ellipsized = ellipsized;
                for (final Object listener : listeners) {
                }
            }
        }

        super.onDraw(canvas);
    }

    private Layout buildLayout(final String workText) {
        // Wraps at the view's width minus horizontal padding, the space the text is actually drawn
        // in.
        return new StaticLayout(workText, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }
}
