/*
 * Lets the user build an ordered favourites list. The left list holds the favourites in their
 * saved order and the right list holds every other channel. loadChannels splits the fetched
 * channels by the saved sortings, and refreshLists renumbers the favourites and hands both lists
 * to their adapters. Picking a favourite with selectChannel enters a move mode. In that mode the
 * left list forwards keys to onCenterKey, onRightKey and onLeftKey: the center and left keys leave
 * the mode and save the favourites' names through ChannelSorter, and the right key asks for
 * confirmation. selectedItem and selectedIndex carry the mode between these calls.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alertdialogpro.AlertDialogPro;

import az.myvideo.tv.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import ge.myvideo.tv.CustomListview;
import ge.myvideo.tv.PlayerKeyListener;
import ge.myvideo.tv.activity.TvBaseActivity;
import ge.myvideo.tv.activity.TvTvActivity;
import ge.myvideo.tv.adapters.FavoriteChannelAdapter;
import ge.myvideo.tv.library.api.ChannelLoader;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Channel;
import ge.myvideo.tv.library.model2.ChannelJson;
import ge.myvideo.tv.television.ChannelSorter;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the key handler of the left list, through setKeyHandler in loadContent.
 */
public class ChannelSorterActivity extends TvBaseActivity implements PlayerKeyListener {

    @Bind(R.id.ll_deleteFromFavsLegend)
    LinearLayout ll_deleteFromFavsLegend;
    @Bind(R.id.titleDpadVertical)
    TextView titleDpadVertical;
    @Bind(R.id.ll_moveChannelVerticalLegend)
    LinearLayout ll_moveChannelVerticalLegend;
    @Bind(R.id.ll_moveChannelCenterLegend)
    LinearLayout ll_moveChannelCenterLegend;
    @Bind(R.id.titleChans)
    TextView titleChans;
    @Bind(R.id.titleDpadRight)
    TextView titleDpadRight;
    @Bind(R.id.titleDpadCenter)
    TextView titleDpadCenter;
    @Bind(R.id.titleDeleteAll)
    TextView titleDeleteAll;
    @Bind(R.id.titleAddFav)
    TextView titleAddFav;
    @Bind(R.id.titleFavs)
    TextView titleFavs;
    @Bind(R.id.titleLegend)
    TextView titleLegend;
    @Bind(R.id.btn_reset)
    ImageButton btn_reset;
    @Bind(R.id.normals)
    FrameLayout fl_normals;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.mainCont)
    RelativeLayout mainCont;
    @Bind(R.id.btn_add)
    ImageButton btn_add;
    @Bind(R.id.buttons)
    FrameLayout buttons;
    @Bind(R.id.chansort_Right)
    CustomListview chansort_Right;
    @Bind(R.id.chansort_Left)
    CustomListview chansort_Left;

   /**
    * The favourite in move mode, or null when there is none; onBackPressed and the key handlers
    * test it.
    */
   ChannelEntry selectedItem;
    /**
     * Index of selectedItem in favoriteItems; -1 means no selection. onCenterKey and onRightKey
     * require both this and selectedItem to be set.
     */
    int selectedIndex = -1;
    FavoriteChannelAdapter leftAdapter;
    FavoriteChannelAdapter rightAdapter;
    /**
     * Channels not matched by any saved sorting, in fetched order, shown in the right list.
     */
    ArrayList<ChannelEntry> otherItems;
    /**
     * Favourites in display order; refreshLists numbers them by position and saveChannelOrder
     * persists their names in this order.
     */
    ArrayList<ChannelEntry> favoriteItems;
    /**
     * This single instance is reattached to the left list on every refresh in
     * refreshLists.
     */
    AdapterView.OnItemClickListener itemClickListener = new ChannelItemClickListener(this);

    /**
     * Swaps the main container for the all-channels frame and puts focus on the first row of the
     * right list; closeChannelList undoes the swap.
     */
    static void showNormalChannels(ChannelSorterActivity activity) {
        activity.mainCont.setVisibility(View.GONE);
        activity.fl_normals.setVisibility(View.VISIBLE);
        activity.chansort_Right.requestFocus();
        activity.chansort_Right.setSelection(0);
    }

    /**
     * indexOf gives -1 for an entry not in favoriteItems; the entry is still stored as
     * selectedItem. Making both buttons unfocusable keeps D-pad focus inside the list while the
     * entry is moved, and the legend switches to the move and delete hints.
     */
    static void selectChannel(ChannelSorterActivity activity, ChannelEntry channelEntry) {
        activity.selectedIndex = activity.favoriteItems.indexOf(channelEntry);
        channelEntry.selected = true;
        activity.selectedItem = channelEntry;
        activity.refreshAdapters();
        activity.btn_add.setFocusable(false);
        activity.btn_reset.setFocusable(false);
        activity.ll_deleteFromFavsLegend.setVisibility(View.VISIBLE);
        activity.ll_moveChannelVerticalLegend.setVisibility(View.VISIBLE);
        activity.titleDpadCenter.setText(R.string.saveChannel);
    }

    // gives the listeners access to the private deselectChannel
    static void deselect(ChannelSorterActivity activity, ChannelEntry channelEntry) {
        activity.deselectChannel(channelEntry);
    }

    /**
     * Configures the screen through inherited fields: internet check on, the sorter layout, and
     * the screen name.
     */
    public ChannelSorterActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_channel_sorter;
        screenName = "Channel Sorter Activity";
    }

    /**
     * Back leaves one level at a time: first the all-channels list, then an active selection, and
     * only then the screen itself.
     */
    @Override
    public void onBackPressed() {
        if (fl_normals.getVisibility() == View.VISIBLE) {
            closeChannelList();
        } else if (selectedItem != null) {
            deselectChannel(selectedItem);
        } else {
            Intent intent = new Intent(this, TvTvActivity.class);
            // The sorter finishes right after starting TvTvActivity, so it does not remain behind
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    final void closeChannelList() {
        fl_normals.setVisibility(View.GONE);
        mainCont.setVisibility(View.VISIBLE);
    }

    /**
     * bind has to run first, because every later line uses the bound view fields.
     */
    @Override
    protected final void loadContent() {
        ButterKnife.bind(this);

        titleAddFav.setTypeface(TvApplication.getTypeface(2));
        titleDeleteAll.setTypeface(TvApplication.getTypeface(2));
        titleDpadCenter.setTypeface(TvApplication.getTypeface(2));
        titleDpadVertical.setTypeface(TvApplication.getTypeface(2));
        titleDpadRight.setTypeface(TvApplication.getTypeface(2));
        titleFavs.setTypeface(TvApplication.getTypeface(2));
        titleLegend.setTypeface(TvApplication.getTypeface(2));
        titleChans.setTypeface(TvApplication.getTypeface(2));

        StateListDrawable listDrawable = new StateListDrawable();
        root.getViewTreeObserver().addOnGlobalFocusChangeListener(new LegendGlobalFocusListener(this));
        chansort_Left.setOnFocusChangeListener(new LegendFocusListener(this));
        leftAdapter = new FavoriteChannelAdapter();
        rightAdapter = new FavoriteChannelAdapter();
        rightAdapter.hideNumbers();
        chansort_Right.setAdapter(rightAdapter);
        chansort_Left.setAdapter(leftAdapter);
        chansort_Left.setKeyHandler(this);
        // An AdapterView keeps a single item click listener, so ChannelMoveListener, set below, is
        // the one that right-list clicks reach.
        chansort_Right.setOnItemClickListener(new ChannelSelectListener(this));
        btn_add.setOnClickListener(new ChannelSortResetClickListener(this));
        btn_reset.setOnClickListener(new ClearSortedClickListener(this));
        chansort_Right.setOnItemClickListener(new ChannelMoveListener(this));
        chansort_Left.setOnScrollListener(new ChannelListScrollListener(this));
        chansort_Left.setOnItemClickListener(itemClickListener);

        // Channels arrive through ChannelListCallback; until then both adapters are empty. Initial
        // focus goes to btn_add.
        ChannelLoader.fetchChannels(new ChannelListCallback(this));
        btn_add.requestFocus();
    }

    /**
     * Numbers the favourites 0 to size-1 in list order, for example three favourites get 0, 1 and
     * 2 as both position and number. It then rebinds both adapters and refreshes them.
     * favoriteItems must be non-null, so this must not run before loadChannels.
     */
    final void refreshLists() {
        int i = 0;

        int size = favoriteItems.size();
        int k = 0;
        while (i < size) {
            (favoriteItems.get(i)).channel.position = k;
            (favoriteItems.get(i)).channel.number = k; // the number the favourites list shows

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append((favoriteItems.get(i)).channel.name).append(" ").append(k);
            k++;
            i++;
        }

        leftAdapter.setChannels(favoriteItems);
        rightAdapter.setChannels(otherItems);
        // Puts the shared click listener back on the left list after each refresh.
        chansort_Left.setOnItemClickListener(itemClickListener);
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * Turns the left list's key handling back on before refreshing, so a caller that wants keys
     * off must disable them after this call, as onCenterKey and onLeftKey do.
     */
    final void refreshAdapters() {
        chansort_Left.setKeysEnabled(true);
        refreshLists();
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * Favourites follow the saved order, matched by channel name. Each match is removed from
     * channels, which is the caller's list, so what remains becomes otherItems. For example, saved
     * [B, A] against channels [A, B, C]: B matches at index 1 and channels becomes [A, C]; A then
     * matches at index 0, leaving [C]. The result is favourites [B, A] and others [C].
     */
    public final void loadChannels(ArrayList<Channel> channels) {
        List<ChannelJson> arrayList = ChannelSorter.getSavedSortings();
        int size = arrayList.size();
        this.favoriteItems = new ArrayList<ChannelEntry>();
        this.otherItems = new ArrayList<ChannelEntry>();

        int k = 0;
        for (int i = 0; i < size; i++) {
            ChannelJson jsonChannel = arrayList.get(i);
            int j1 = 0;
            while (j1 < channels.size()) {
                Channel channel = channels.get(j1);

                if (channel.name.equals(jsonChannel.channelName)) {
                    this.favoriteItems.add(new ChannelEntry(channel));
                    channels.remove(channel);
                }
                j1++;
            }
        }

        // k walks the leftover channels in fetched order into the right list.
        while (k < channels.size()) {
            Channel channel = channels.get(k);
            this.otherItems.add(new ChannelEntry(channel));
            k++;
        }

        refreshLists();
    }

    /**
     * Finishes a move: it deselects, disables the list keys after deselectChannel's refresh has
     * re-enabled them, and saves. It returns false when it acted, and true otherwise.
     */
    @Override
    public final boolean onCenterKey() {
        boolean retVal = true;
        if (this.selectedIndex != -1 && this.selectedItem != null) {
            deselectChannel(this.selectedItem);
            this.chansort_Left.setKeysEnabled(false);
            saveChannelOrder();
            retVal = false;
        }
        return retVal;
    }

    @Override
    public final boolean onRightKey(KeyEvent event) {
        boolean retVal = true;
        // Acting only on ACTION_UP means a single press opens a single dialog. The No button has
        // no listener and only closes the dialog.
        if (event.getAction() == KeyEvent.ACTION_UP && this.selectedIndex != -1 && this.selectedItem != null) {
            //ensure that the action is meant to be performed
            new AlertDialogPro.Builder(this).setTitle(getString(R.string.deleteFavChannelConfirmation)).setPositiveButton(getString(R.string.yes), new ResetConfirmListener(this)).setNegativeButton(getString(R.string.no), null).show();
            retVal = false;
        }
        return retVal;
    }

    /**
     * Unlike onCenterKey, this checks only selectedItem, and it returns false in every case.
     */
    @Override
    public final boolean onLeftKey(KeyEvent event) {
        Log.d("ChannelSorterActivity", "onDpadLefClicked() called with: event = [" + event + "]");
        if (this.selectedItem != null) {
            deselectChannel(this.selectedItem);
            chansort_Left.setKeysEnabled(false);
            saveChannelOrder();
        }
        return false;
    }

    /**
     * Clears both halves of the selection state, redraws the lists, and restores the legend that
     * selectChannel changed.
     */
    private void deselectChannel(ChannelEntry channelEntry) {
        this.selectedIndex = -1;
        channelEntry.selected = false;
        this.selectedItem = null;
        refreshAdapters();
        resetLegend();
    }

    /**
     * Stored sortings are cleared and then replaced by the favourites' names in their current
     * order; loadChannels later matches channels by these names.
     */
    final void saveChannelOrder() {
        ChannelSorter.resetSortings();
        List<ChannelEntry> arrayList = this.favoriteItems;
        List<ChannelJson> arrayList1 = new ArrayList<ChannelJson>();
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList1.add(new ChannelJson(arrayList.get(i).channel.name));
        }
        ChannelSorter.saveSortings(arrayList1);
    }

    /**
     * Undoes selectChannel's legend changes: both buttons become focusable again, the move and
     * delete hints are hidden, and the center hint goes back to the select text.
     */
    public final void resetLegend() {
        this.btn_add.setFocusable(true);
        this.btn_reset.setFocusable(true);
        this.ll_deleteFromFavsLegend.setVisibility(View.GONE);
        this.ll_moveChannelVerticalLegend.setVisibility(View.GONE);
        this.titleDpadCenter.setText(R.string.selectChann);
    }
}
