/*
 * Measures like a VideoView, except that when both held video dimensions are positive it sizes
 * itself to the video size scaled by one common factor, which keeps the video's aspect ratio.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class AspectRatioVideoView extends VideoView {
	private int videoWidth;
	private int videoHeight;

	public AspectRatioVideoView(Context context) {
		this(context, null);
	}

	public AspectRatioVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AspectRatioVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		videoWidth = 0;
		videoHeight = 0;
	}

	@Override
	protected void onMeasure(final int widthSpec, final int heightSpec) {
		if ((videoWidth > 0) && (videoHeight > 0)) {
			float f1 = (float) videoHeight / getHeight();
			float f2 = (float) videoWidth / getWidth();
			int newWidth;
			int newHeight;

			// Dividing by the larger ratio makes both sides fit the view. For example, a 1920x1080
			// video in a 960x720 view gives f1 1.5 and f2 2, so it measures 960x540.
			if (f1 > f2) {
				newHeight = (int) Math.ceil(videoHeight / f1);
				newWidth = (int) Math.ceil(videoWidth / f1);
			} else {
				newHeight = (int) Math.ceil(videoHeight / f2);
				newWidth = (int) Math.ceil(videoWidth / f2);
			}
			setMeasuredDimension(newWidth, newHeight);
		} else {
			super.onMeasure(widthSpec, heightSpec);
		}
	}

}
