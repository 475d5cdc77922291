/*
 * Adapts a list of NameValue items to rows of billing_chan_list_item. Each row shows the value as
 * its title and loads the name as an image URL through the application's shared image loader. A
 * BalancePackViewHolder kept in each row's tag caches the child views, so findViewById runs only
 * when a row is first inflated.
 */
package ge.myvideo.tv.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import az.myvideo.tv.R;

import com.android.volley.toolbox.NetworkImageView;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.NameValue;

import java.util.ArrayList;

public final class BalancePackPresenter extends ArrayAdapter<NameValue>
{
    public BalancePackPresenter(Context context, ArrayList<NameValue> users) {
        super(context, R.layout.billing_chan_list_item, users);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        NameValue chan = getItem(position);
        BalancePackViewHolder viewHolder;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Passing false for attachToRoot leaves attaching the new row to the list.
            view = inflater.inflate(R.layout.billing_chan_list_item, parent, false);
            viewHolder = new BalancePackViewHolder(this);
            viewHolder.image = (NetworkImageView)view.findViewById(R.id.ivBiilingItemImage);
            viewHolder.title = (TextView) view.findViewById(R.id.tvBillingPackTitle);
            view.setTag(viewHolder);

        } else {
            // A recycled row reuses the holder stored when it was inflated.
            viewHolder = (BalancePackViewHolder) view.getTag();
        }

        // The title and image are set on every call, so a recycled row never keeps the previous
        // item's content.
        viewHolder.title.setText(chan.getValue());
        viewHolder.title.setTypeface(TvApplication.getTypeface(0));
        // The item's name is used as the image URL.
        viewHolder.image.setImageUrl(chan.getName(), TvApplication.getImageLoader());
        return view;
    }
}
