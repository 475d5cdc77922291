/*
 * Runs one search step for the query last given to setQuery: suggestions when the fragment has
 * them enabled, otherwise a full search.
 */
package ge.myvideo.tv.Leanback.fragments;

final class SearchQueryRunnable implements Runnable {
    final BaseSearchFragment fragment;
    /**
     * volatile so a query set on one thread is seen by run on another; if setQuery was never
     * called, null is passed on.
     */
    private volatile String query;

    public SearchQueryRunnable(BaseSearchFragment baseSearchFragment) {
        fragment = baseSearchFragment;
    }

    @Override
    public final void run() {
        BaseSearchFragment baseSearchFragment = fragment;
        // Read once into a local so both branches use the same value even if setQuery runs
        // meanwhile.
        String str = query;
        if (baseSearchFragment.suggestionsEnabled) {
            baseSearchFragment.requestSuggestions(str);
        } else {
            baseSearchFragment.doSearch(str);
        }
    }

    public final void setQuery(String str) {
        query = str;
    }
}
