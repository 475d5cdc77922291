package ge.myvideo.tv.Leanback.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SinglePresenterSelector;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.activities.BalanceHelperActivity;
import ge.myvideo.tv.Leanback.activities.DetailedBalanceActivityPrototype;
import ge.myvideo.tv.Leanback.presenters.BallanceCardPresenter;
import ge.myvideo.tv.Leanback.presenters.HelpIconPresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.library.api.BalanceLoader;
import ge.myvideo.tv.library.model.SubscriptionPackage;
import ge.myvideo.tv.library.model2.IconEntry;

/*
 * Browse screen listing the user's subscription packages and a help entry
 */
public class BalanceBrowserFragment extends BaseBrowseFragment {

	// androidx leanback makes the rows fragment in onCreateView only when the headers are already
	// disabled there (headerState 3 below comes too late for it), so they are disabled before the view.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadersState(3);
	}

	/**
	 * Runs before setupBrowse(), which reads the title, colour, header state, adapter and
	 * presenter fields set below, so they must all be assigned before that call.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//setup browse screen
		//BaseBrowseFragment implements a few interfaces used for updating the UI
        title = "";


        //progress indicator color
        progressColor = getResources().getColor(R.color.lb_playback_progress_color_no_theme);
        //header state
        headerState = 3;
        //toolbar color
        brandColor = getResources().getColor(R.color.text_red);

        //setupBrowse() in BaseBrowseFragment applies the adapter and presenter setup
		adapter = new SinglePresenterSelector(new RowHeaderPresenter());
		ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
		presenterSelector.addClassPresenter(SubscriptionPackage.class, new BallanceCardPresenter());
        presenterSelector.addClassPresenter(IconEntry.class, new HelpIconPresenter());
		// Replaces the adapter assigned a few lines up, so setupBrowse() receives this per-type
		// selector: SubscriptionPackage items and IconEntry items each get their own presenter.
		adapter = presenterSelector;
        itemPresenter = new BallanceCardPresenter();
		setupBrowse();
	}

	@Override
	public void onResume() {
		super.onResume();
            if (rowsAdapter!=null)rowsAdapter.clear();

        // Rows are rebuilt on every resume, so coming back from a details or help screen reloads
        // the balance.
        setupRows();
    }

	/**
	 * Fetch data from API and construct rows
	 */

	@Override
	public final void setupRows() {
		super.setupRows();
		// use showLoading() while loading
		showLoading();

        // showLoading() runs before the request starts, so the indicator is already up when the
        // callback arrives.
        BalanceLoader.fetchBalance(new BalanceDataCallback(this));
	}

    @Override
	public final void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof SubscriptionPackage) {
            Intent packDetailsIntnet = new Intent(getActivity(), DetailedBalanceActivityPrototype.class);
            Integer integer = ((SubscriptionPackage)item).getPackId();
            // The id travels as a String extra under "pack_id"; BalanceDetailsFragment reads it
            // with getStringExtra, so both sides must keep that key and type.
            packDetailsIntnet.putExtra("pack_id",(""+((SubscriptionPackage)item).getPackId()));
            startActivity(packDetailsIntnet);
        }
        // The two checks are independent; an item of neither type opens nothing.
        if (item instanceof IconEntry) {
            Intent packDetailsIntnet = new Intent(getActivity(), BalanceHelperActivity.class);
            startActivity(packDetailsIntnet);
        }
    }
	}
