/*
 * Handles action clicks on a NewsGeFragment: the action with id 777 opens the news link in
 * ActivityWebview, and any other action shows its toString() text in a short toast.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.Action;
import android.widget.Toast;

import ge.myvideo.tv.Leanback.activities.ActivityWebview;

final class NewsGeActionListener implements OnActionClickedListener {
    final NewsGeFragment fragment;

    NewsGeActionListener(NewsGeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActionClicked(Action action) {
        // open the news page in a web view
        if(action.getId() == 777l) {
            ActivityWebview.launch(fragment.getActivity(), fragment.news.getLink());
        } else {
            Toast.makeText(fragment.getActivity(), action.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
