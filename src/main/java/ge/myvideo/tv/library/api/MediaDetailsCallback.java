package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.model.Movie;

/**
 * Callback for {@link MediaLoader#fetchMediaDetails}. Receives the parsed
 * {@link Movie}.
 */
public interface MediaDetailsCallback {
	/**
	 * @param movie parsed movie details.
	 */
	void onMediaDetails(Movie movie);
}
