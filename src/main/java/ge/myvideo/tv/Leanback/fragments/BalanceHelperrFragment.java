/*
 * Builds a help screen of three cards that explain ways to top up the balance, one card per row,
 * with the user's identifiers highlighted in the card text. onCreate turns headers off.
 * onActivityCreated sets the colors and the card presenter, then calls setupBrowse, whose override
 * swaps in a plain row presenter. Each onResume clears and rebuilds the rows. The card text
 * depends on FeatureFlags.IS_AZ_BUILD: one branch uses the account id from the session, the other
 * the stored email and user id.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.graphics.Color;
import android.os.Bundle;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SinglePresenterSelector;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.presenters.BalanceHelpPresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderMarginPresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.model.UserSession;
import ge.myvideo.tv.library.model2.SpannedItem;

public class BalanceHelperrFragment extends BaseBrowseFragment {

    /**
     * Rebuilt on every setupRows call and added to the rows in this order, one card per row.
     */
    SpannedItem firstCard;
    SpannedItem secondCard;
    SpannedItem thirdCard;

    // androidx leanback makes the rows fragment in onCreateView only when the headers are already
    // disabled there (headerState 3 below comes too late for it), so they are disabled before the view.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadersState(3);
    }

    /**
     * Set basic layout params
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //setup browse screen
        //BaseBrowseFragment implements a few interfaces used for updating the UI

        //progress indicator color
        progressColor = getResources().getColor(R.color.lb_playback_progress_color_no_theme);
        //header state
        headerState = 3;

        //toolbar color
        brandColor = getResources().getColor(R.color.text_red);

        //setupBrowse() in BaseBrowseFragment applies the adapter and presenter setup
        adapter = new SinglePresenterSelector(new RowHeaderPresenter());
        itemPresenter = new BalanceHelpPresenter();
        setupBrowse();
    }


    @Override
    public final void setupBrowse() {
        // The base call sets the shared options and a default row presenter, and the lines below
        // replace that presenter, so they must follow it. setupBrowse must also run before
        // setupRows, which builds rowsAdapter on rowPresenter.
        super.setupBrowse();
        // A zoom factor of 0 gives the row no focus zoom; with no shadow and no select effect, the
        // cards look the same whether focused or not.
        rowPresenter = new ListRowPresenter(0);
        rowPresenter.setShadowEnabled(false);
        rowPresenter.setSelectEffectEnabled(false);
        rowPresenter.setHeaderPresenter(new RowHeaderMarginPresenter());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps rows from the previous visit off the screen while setupRows makes
        // the new adapter.
        if (rowsAdapter != null) rowsAdapter.clear();

        setupRows();
    }

    @Override
    public final void setupRows() {
        // The base call replaces rowsAdapter with a fresh adapter and attaches it, so the rows
        // below go into an empty adapter.
        super.setupRows();
        // showLoading starts buffering on the host activity, and the finishBuffering call at the
        // end stops it, because the rows are built synchronously in between.
        showLoading();

        if (FeatureFlags.IS_AZ_BUILD) {

            // Spaces on both sides make the highlighted block wider than the id itself. highlight
            // searches for this same padded string, so the two must stay equal.
            String userId = " " + UserSession.getKatvId() + " ";
            String onlineInstruction = String.format(browserActivity.getString(R.string.online_instruction_az), userId);
            String terminalInstruction = String.format(browserActivity.getString(R.string.terminal_instruction_az), userId);
            firstCard = new SpannedItem(1, browserActivity.getString(R.string.Online), "", R.drawable.help_card_selector);
            secondCard = new SpannedItem(2, browserActivity.getString(R.string.terminal), "", R.drawable.help_box_selector);
            thirdCard = new SpannedItem(3, browserActivity.getString(R.string.support), browserActivity.getString(R.string.phone_instruction_az), R.drawable.help_phone_selector);
            firstCard.setText(highlight(onlineInstruction, new String[]{userId}));
            secondCard.setText(highlight(terminalInstruction, new String[]{userId}));

        } else {
            String userEmail = " " + UserSession.getStoredEmail() + " ";
            String userId = " " + UserSession.getStoredUserId() + " ";
            String firstCallToAction = String.format(browserActivity.getString(R.string.balance_fill_instruction_1), userEmail);
            String secondCallToAction = String.format(browserActivity.getString(R.string.balance_fill_instruction_2), userEmail, userId);

            firstCard = new SpannedItem(1, browserActivity.getString(R.string.balance_fill_with_card), "", R.drawable.help_card_selector);
            secondCard = new SpannedItem(2, browserActivity.getString(R.string.balance_fill_machines), secondCallToAction, R.drawable.help_box_selector);
            thirdCard = new SpannedItem(3, browserActivity.getString(R.string.balance_fill_with_bank), browserActivity.getString(R.string.balance_fill_instruction_3), R.drawable.help_bank_selector);

            firstCard.setText(highlight(firstCallToAction, new String[]{userEmail}));
            // An empty token array adds no spans, so this card's text stays plain.
            thirdCard.setText(highlight(browserActivity.getString(R.string.balance_fill_instruction_3), new String[]{}));
            secondCard.setText(highlight(secondCallToAction, new String[]{userEmail, userId}));
        }

        // All rows share one empty header item; each card gets a new single-item adapter so that
        // it sits on its own row.
        HeaderItem ballanceAdapter = new HeaderItem("");
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(itemPresenter);
        adapter.add(firstCard);
        rowsAdapter.add(new ListRow(ballanceAdapter, adapter));


        adapter = new ArrayObjectAdapter(itemPresenter);
        adapter.add(secondCard);
        rowsAdapter.add(new ListRow(ballanceAdapter, adapter));
        if (thirdCard != null) {
            adapter = new ArrayObjectAdapter(itemPresenter);
            adapter.add(thirdCard);
            rowsAdapter.add(new ListRow(ballanceAdapter, adapter));
        }
        setTitle(browserActivity.getString(R.string.balance_fill_methods));
        this.setAdapter(rowsAdapter);
        browserActivity.finishBuffering();

    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

    }

    /**
     * Marks the first occurrence of each token with a red_extra background and white text.
     * Example: in "ID: 7 ok" the token " 7 " is found at index 3, so both spans cover characters 3
     * to 6, end excluded. A token that appears twice is marked only once, and a token repeated in
     * the array stacks spans on the same range.
     */
    private Spannable highlight(String originalText, String[] tokensToHighlight) {
        Spannable spanText = new SpannableStringBuilder(originalText);

        for (String token : tokensToHighlight) {

            spanText.setSpan(
                    new BackgroundColorSpan(browserActivity.getResources().getColor(R.color.red_extra)),
                    originalText.indexOf(token),
                    originalText.indexOf(token) + token.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
            spanText.setSpan(colorSpan,
                    originalText.indexOf(token),
                    originalText.indexOf(token) + token.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spanText;

    }
}
