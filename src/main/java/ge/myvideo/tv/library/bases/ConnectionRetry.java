/*
 * Runnable posted by checkConnection; when run, it repeats the connection check on its activity.
 */
package ge.myvideo.tv.library.bases;

final class ConnectionRetry implements Runnable {
	
	final BaseActivity activity;
	
	ConnectionRetry(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.checkConnection();
	}
}
