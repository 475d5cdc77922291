/*
 * Volley network image view that, on its first draw, pins its layout size to its drawn size and,
 * given an aspect_ratio other than 1, sets the height to width times that ratio.
 */
package ge.myvideo.tv;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;

public class GridImageView extends NetworkImageView {

	
	private float aspectRatio = 1.0f;
	private Boolean firstDraw = true;
	
	
	public GridImageView(Context context) {
		super(context);
		
	}
	
	public GridImageView(Context c, AttributeSet a, int s){
		super(c, a, s);
		
	}
	

	public GridImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor reads aspect_ratio, from attributes with no namespace; the others
		// keep 1.0 and so keep their drawn height.
		aspectRatio = attrs.getAttributeFloatValue(null, "aspect_ratio", 1.0f);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
			
		if(firstDraw){
			ViewGroup.LayoutParams l = this.getLayoutParams();
			l.height = this.getHeight();
			l.width = this.getWidth();
			// Example: width 300 and ratio 0.5625 give 168, since the cast drops the fraction of
			// 168.75.
			if (aspectRatio != 1.0f) l.height = (int) ((float)this.getWidth() * aspectRatio);
			this.setLayoutParams(l);		
			firstDraw = false;
		}
		super.onDraw(canvas);
	}

	
	
	
}
