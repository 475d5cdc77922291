/*
 * Shows a column of Leanback headers built from a list of titles, with no row content behind them.
 * onAttach takes the host activity as the HeaderClickListener, and onActivityCreated attaches
 * HeaderViewBinder to the bridge adapter. onViewCreated installs the selection listener, the
 * padding, a header presenter chosen by FeatureFlags.FLAG_ONE and a transparent background, then
 * takes focus. setTitles replaces the headers with a fresh adapter.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.app.Activity;
import android.os.Bundle;
import androidx.leanback.app.HeadersFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.SinglePresenterSelector;
import android.view.View;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.presenters.RowHeaderLargePresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.network.UiUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class CustomHeadersFragment extends HeadersFragment {

    List<String> titles;
    ArrayObjectAdapter headersAdapter;
    int selectedIndex = 0;
    public View.OnClickListener clickListener = new HeaderViewClickListener(this);
    HeaderClickListener activityListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBridgeAdapter().setAdapterListener(new HeaderViewBinder(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity implements
        // HeaderClickListener.
        activityListener = (HeaderClickListener) activity;
    }

    public final void setTitles(List<String> strArr) {
        this.titles = strArr;
        this.headersAdapter = new ArrayObjectAdapter();
        for (int i = 0; i < strArr.size(); i++) {
            // Each header and its row use the title's index as id, so ids run from 0 to size minus
            // 1 in list order; the row adapters stay empty.
            HeaderItem headerItem = new HeaderItem((long) i, titles.get(i));
            ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter();
            this.headersAdapter.add(i, new ListRow((long) i, headerItem, rowAdapter));
        }
        setAdapter(this.headersAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setOnHeaderViewSelectedListener(new HeaderSelectionListener(this));

        // Turning off clipping to padding lets headers draw inside the padding set below.
        getVerticalGridView().setClipToPadding(false);

        // Both branches pad 48 dp on the left, top and right and 100 dp at the bottom; only the
        // header presenter differs.
        if (FeatureFlags.FLAG_ONE) {
            getVerticalGridView().setPadding(UiUtils.dpToPx(48, getActivity()), UiUtils.dpToPx(48, getActivity()), UiUtils.dpToPx(48, getActivity()), UiUtils.dpToPx(100, getActivity()));
            setPresenterSelector(new SinglePresenterSelector(new RowHeaderLargePresenter()));
        } else {
            getVerticalGridView().setPadding(UiUtils.dpToPx(48, getActivity()), UiUtils.dpToPx(48, getActivity()), UiUtils.dpToPx(48, getActivity()), UiUtils.dpToPx(100, getActivity()));
            setPresenterSelector(new SinglePresenterSelector(new RowHeaderPresenter()));
        }

        try {
            // The background setter is reached by reflection on HeadersFragment. If it cannot be
            // found or called, the exception is printed and the default background remains.
            Method getMethod = HeadersFragment.class.getDeclaredMethod("setBackgroundColor",int.class);
            getMethod.setAccessible(true);
            getMethod.invoke(this ,getResources().getColor(R.color.transparent_color));

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        view.requestFocus();
    }
}
