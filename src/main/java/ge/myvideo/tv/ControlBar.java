/*
 * Horizontal layout for player buttons that sends incoming focus to its middle child first and,
 * when spacing is positive, rewrites child start margins after measuring.
 */
package ge.myvideo.tv;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ControlBar extends LinearLayout {

	private int spacing;
	
	public ControlBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ControlBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	

	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		// focus the middle button first
		if (getChildCount() > 0) {
			// Integer division picks the middle: five children give index 2, and four children
			// also give index 2, the right one of the central pair.
			int index = (getChildCount() / 2);
			if (getChildAt(index).requestFocus(direction, previouslyFocusedRect)) {
				return true;
			}
		}
		// Falls back to the normal focus search when there are no children or the middle child
		// refuses focus.
		return super.requestFocus(direction, previouslyFocusedRect);
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		super.requestChildFocus(child, focused);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (spacing > 0) {
			int widthOffset = 0;
			
			for (int i = 0; i < getChildCount() - 1; i++) {
				View leftChild = getChildAt(i);
				View rightChild = getChildAt(i + 1);

				int allChildrenWidth = leftChild.getMeasuredWidth() + rightChild.getMeasuredWidth();
				
				// Example: spacing 100 with a pair 40 and 60 wide gives the right child a start
				// margin of 100 - 50 = 50.
				int rightMargin = spacing - allChildrenWidth / 2;

				LayoutParams layoutParams = (LayoutParams) rightChild.getLayoutParams();
				int leftMarginDelta = rightMargin - layoutParams.getMarginStart();
				
				layoutParams.setMarginStart(rightMargin);
				rightChild.setLayoutParams(layoutParams);
				
				// Margin changes are summed so the measured width grows or shrinks by the same
				// total.
				widthOffset += leftMarginDelta;
			}

			setMeasuredDimension(getMeasuredWidth() + widthOffset, getMeasuredHeight());
		}
	}
}
