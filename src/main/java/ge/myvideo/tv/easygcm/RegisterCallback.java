/*
 * Package-private hook that runs once a registration attempt finishes, whether it succeeded or
 * not.
 */
package ge.myvideo.tv.easygcm;

interface RegisterCallback {
	public void onComplete();
}
