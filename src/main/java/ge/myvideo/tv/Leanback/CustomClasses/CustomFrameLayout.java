/*
 * A FrameLayout whose focus behaviour can be supplied from outside. A FocusCallback set by
 * setFocusListener decides how focus enters the layout and is told which child takes focus. A
 * ViewSupplier set by setFocusHelper can name the target of focus searches. Hooks that are not set
 * leave plain FrameLayout behaviour.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout {
    private FocusCallback focusListener;
    private ViewSupplier focusHelper;

    public CustomFrameLayout(Context context) {
        this(context, null, 0);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setFocusListener(FocusCallback callback) {
        this.focusListener = callback;
    }

    public final void setFocusHelper(ViewSupplier supplier) {
        this.focusHelper = supplier;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if(focusListener != null) {
            return focusListener.requestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if(focusHelper != null) {
            View h = focusHelper.getView();
            // A non-null supplied view wins for every direction and every focused view; a null one
            // falls back to the normal search.
            if(h != null) return h;
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The base class records the new focus first; the callback then receives the direct child
        // that holds the focused view.
        super.requestChildFocus(child, focused);
        if(focusListener != null) {
            focusListener.onRequestChildFocus(child);
        }
    }
}
