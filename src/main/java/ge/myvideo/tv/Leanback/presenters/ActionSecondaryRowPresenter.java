/*
 * Draws one secondary action as a round button with an icon and, for like and dislike, a count
 * badge. onCreateViewHolder inflates the item layout into an ActionSecondaryViewHolder.
 * onBindViewHolder copies the icon, background and count from the CustomAction2 item, then resizes
 * the button and icon for favourite, stretch-mode and drawer actions. setOnClickListener wires
 * clicks to the inner button only, so callers reach the action through that view.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.res.Resources;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.CustomAction2;
import ge.myvideo.tv.Leanback.CustomClasses.DislikeAction;
import ge.myvideo.tv.Leanback.CustomClasses.DrawerAction;
import ge.myvideo.tv.Leanback.CustomClasses.FavouriteAction;
import ge.myvideo.tv.Leanback.CustomClasses.LikeAction;
import ge.myvideo.tv.Leanback.CustomClasses.StretchModeAction;

public final class ActionSecondaryRowPresenter extends Presenter {

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.action_secondary_row_item, parent, false);
        return new ActionSecondaryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The three sizes come from dimension resources and are truncated to whole pixels by the
        // int cast. They are read on every bind, even when the item needs none of them.
        Resources res = viewHolder.view.getContext().getResources();
        int bigWidth = (int) res.getDimension(R.dimen.action_big);
        int mediumWidth = (int) res.getDimension(R.dimen.action_medium);
        int lowWidth = (int) res.getDimension(R.dimen.action_small);

        // Every item must be a CustomAction2, or this cast throws ClassCastException.
        CustomAction2 customAction2 = (CustomAction2)item;
        ActionSecondaryViewHolder vh = (ActionSecondaryViewHolder) viewHolder;
        vh.icon.setImageDrawable(customAction2.getIcon());
        vh.button.setBackground(customAction2.getButtonBackground());



        // Only like and dislike actions show the count; every other action hides it.
        if (item instanceof LikeAction || item instanceof DislikeAction) {
            vh.count.setVisibility(View.VISIBLE);
            // String concatenation turns the count into text, so a count of 12 shows as "12".
            // Visibility is set on every bind because holders are recycled.
            vh.count.setText("" + customAction2.getCount());
            vh.count.setTextColor(0xFFFFFFFF);
            vh.count.setSelected(customAction2.isCountSelected());
            vh.count.setBackground(customAction2.getCountBackground());
            vh.count.invalidate();
        } else {
            vh.count.setVisibility(View.GONE);
        }

        // For a favourite action the button becomes a square of action_big and the icon a square
        // of action_medium, both centred in the RelativeLayout parent. Sizes are set only in these
        // three branches, so a recycled holder rebound to another action type keeps the params it
        // last received.
        if (item instanceof FavouriteAction) {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bigWidth, bigWidth);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(mediumWidth, mediumWidth);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params2.addRule(RelativeLayout.CENTER_IN_PARENT);

            vh.button.setLayoutParams(params);
            vh.icon.setLayoutParams(params2);

            vh.icon.invalidate();
            vh.button.invalidate();
        }

        // Stretch mode uses the smallest icon size and lets the icon adjust its bounds to the
        // drawable's aspect ratio. The casts below need the button view to be an ImageView.
        if (item instanceof StretchModeAction) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bigWidth, bigWidth);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(lowWidth, lowWidth);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params2.addRule(RelativeLayout.CENTER_IN_PARENT);

            vh.button.setLayoutParams(params);
            vh.icon.setLayoutParams(params2);

            vh.icon.invalidate();
            vh.button.invalidate();

            vh.icon.invalidateDrawable(vh.icon.getDrawable());
            vh.icon.setAdjustViewBounds(true);
            vh.button.invalidateDrawable(((ImageView) vh.button).getDrawable());

        }

        // Drawer actions resize only the button and push its content down with 5 px of top
        // padding. The icon keeps its current layout params.
        if (item instanceof DrawerAction) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bigWidth, bigWidth);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            vh.button.setPadding(0,5,0,0);
            vh.button.setLayoutParams(params);


            vh.button.invalidate();
            vh.button.invalidateDrawable(((ImageView) vh.button).getDrawable());
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ActionSecondaryViewHolder vh = (ActionSecondaryViewHolder) viewHolder;
        // Clears the icon, content description and background. The count view is left alone, since
        // the next bind sets its visibility again.
        vh.icon.setImageDrawable(null);
        vh.button.setContentDescription(null);
        vh.button.setBackground(null);
    }

    @Override
    public final void setOnClickListener(Presenter.ViewHolder viewHolder, View.OnClickListener listener) {
        ActionSecondaryViewHolder vh = (ActionSecondaryViewHolder) viewHolder;
        // The listener goes on the button rather than the whole item view, so only clicks on the
        // button fire it. Passing null removes it.
        vh.button.setOnClickListener(listener);
    }

}
