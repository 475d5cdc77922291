/*
 * Posted 10 ms after a touch ends or is cancelled; clears the shared touched flag.
 */
package ge.myvideo.tv.library.bases;

final class TouchFlagSetter implements Runnable {
	
	final BaseActivity activity;
	
	TouchFlagSetter(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		BaseActivity.touched = false;
	}

}
