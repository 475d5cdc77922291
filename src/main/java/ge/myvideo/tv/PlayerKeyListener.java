/*
 * D-pad callbacks that CustomListview forwards; each return value becomes its dispatch result.
 */
package ge.myvideo.tv;

import android.view.KeyEvent;

public interface PlayerKeyListener {
	
	public boolean onRightKey(KeyEvent event);

	public boolean onLeftKey(KeyEvent event);
	
	public boolean onCenterKey();
}
