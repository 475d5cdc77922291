/*
 * Sizes the view's text at a suggested size and fits its bounding box against the available
 * rectangle. Each call sets that size on the view's own paint, so the paint keeps the last size
 * tested. The bounds rectangle is reused across calls instead of being allocated each time.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

import ge.myvideo.tv.library.AutoResizeTextView;

final class TextSizeChecker implements SizeChecker {

    final AutoResizeTextView view;
    final RectF textBounds = new RectF();

    TextSizeChecker(AutoResizeTextView view) {
        super();
        this.view = view;
    }

    // Returns -1 when the text fits into the available space at the given size, 1 otherwise.
    @TargetApi(16)
    @Override
    public final int checkSize(int suggestedSize, RectF availableSpace)
    {
        view.getPaint().setTextSize(suggestedSize);
        String text = view.getText().toString();

        boolean singleLine = view.getMaxLines() == 1;
        // On a single line, the height is one line's font spacing and the width is the full
        // measured text.
        if (singleLine)
        {
            textBounds.bottom = view.getPaint().getFontSpacing();
            textBounds.right = view.getPaint().measureText(text);
        }
        else
        {
            // Wraps the text to the view's width minus the compound paddings, with the view's own
            // line spacing, so it breaks into lines as the view would.
            StaticLayout layout = new StaticLayout(text, view.getPaint(), view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight(), Layout.Alignment.ALIGN_NORMAL, view.getLineSpacingMultiplier(), view.getLineSpacingExtra(), true);

            // A max lines value of -1 means no limit. Otherwise, needing more lines than allowed
            // means the size is too big, without measuring anything else.
            if (view.getMaxLines() != -1 && layout.getLineCount() > view.getMaxLines()) return 1;

            textBounds.bottom = layout.getHeight();

            // The widest line sets the box width, with each width cut down to an int. For example,
            // lines of 120.7 and 98.2 give 120.
            int maxWidth = -1;
            for (int i = 0; i < layout.getLineCount(); i++)
            {
                if (maxWidth < layout.getLineWidth(i)) maxWidth = (int) layout.getLineWidth(i);
            }
            textBounds.right = maxWidth;
        }

        // Moves the box to the origin. contains then works as a plain size comparison when
        // availableSpace also starts at 0,0. For example, a 280 by 90 box fits 300 by 100, but 310
        // by 90 does not.
        textBounds.offsetTo(0, 0);
        if (availableSpace.contains(textBounds)) return -1;

        return 1;
    }
}
