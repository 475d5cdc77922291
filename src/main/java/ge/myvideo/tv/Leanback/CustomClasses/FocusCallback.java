/*
 * Lets a view hand child focus requests and descendant focus searches to another object.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.graphics.Rect;
import android.view.View;

public interface FocusCallback {
	
	public abstract void onRequestChildFocus(View view);
	
	public abstract boolean requestFocusInDescendants(int direction, Rect previouslyFocusedRect);
}
