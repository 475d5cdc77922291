package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.by;
import android.support.v17.leanback.widget.d;
import android.widget.Toast;

import ge.myvideo.tv.Leanback.activities.ActivityWebview;

final class NewsGeActionListener implements by {
    final NewsGeFragment fragment;

    NewsGeActionListener(NewsGeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(d action) {
        // open the news page in a web view
        if(action.a() == 777l) {
            ActivityWebview.launch(fragment.getActivity(), fragment.news.getLink());
        } else {
            Toast.makeText(fragment.getActivity(), action.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
