package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.ai;
import android.support.v17.leanback.widget.by;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.dl;
import android.support.v17.leanback.widget.dn;
import android.support.v17.leanback.widget.dp;
import android.support.v17.leanback.widget.i;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.BackgroundSetter;

public final class DetailsOverviewPresenter extends dn {
	private final da descriptionPresenter;
	private final ActionPresenterSelector actionPresenterSelector;
	by actionListener;
	/**
	 * Used only after setCustomColor; otherwise the theme's defaultBrandColor is used.
	 */
	private int customColor = 0;
	private boolean hasCustomColor;
	private boolean largeHeight = true;

	public DetailsOverviewPresenter(da descriptionPresenter) {
		super();
		this.a((dl) null);
		this.g();
		this.descriptionPresenter = descriptionPresenter;
		this.actionPresenterSelector = new ActionPresenterSelector();
	}

	public final void setActionListener(by listener) {
		this.actionListener = listener;
	}

	public final void setCustomColor(int color) {
		this.customColor = color;
		this.hasCustomColor = true;
	}

	public final void setLargeHeight() {
		this.largeHeight = true;
	}

	/**
	 * On selection the holder is notified with a null item.
	 */
	@Override
	protected final void a(final dp viewHolder, boolean selected) {
		super.a(viewHolder, selected);
		if (selected) {
			final DetailsOverviewViewHolder detailsOverViewHolder = (DetailsOverviewViewHolder) viewHolder;
			detailsOverViewHolder.notifyItemSelected(null);
		}
	}

	@Override
	protected final dp b(final ViewGroup parent) {
		View detailsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lb_details_overview, parent, false);
		DetailsOverviewViewHolder viewHolder = new DetailsOverviewViewHolder(this, detailsView, this.descriptionPresenter);
		View detailsFrame = viewHolder.detailsFrame;
		ViewGroup.LayoutParams lp = detailsFrame.getLayoutParams();
		// Uses largeHeight as it is now; bind reads it again, so a later setLargeHeight affects
		// bound images, not this frame height.
		lp.height = this.getOverviewHeight(detailsFrame.getContext());
		detailsFrame.setLayoutParams(lp);
		// When h() is false the foreground is removed; b(dp) only touches the foreground when h()
		// is true.
		if (!h()) {
			viewHolder.detailsFrame.setForeground(null);
		}

		return viewHolder;
	}

	private int getOverviewHeight(final Context context) {
		int size = this.largeHeight ? R.dimen.lb_details_overview_height_large : R.dimen.lb_details_overview_height_small;
		return context.getResources().getDimensionPixelSize(size);
	}

	@Override
	protected final void a(final dp viewHolder, final Object item) {
		super.a(viewHolder, item);
		ai row = (ai) item;
		DetailsOverviewViewHolder vh = (DetailsOverviewViewHolder) viewHolder;
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) vh.overviewImage.getLayoutParams();
		int defaultHeight = this.getOverviewHeight(vh.overviewImage.getContext());
		int verticalMargin = vh.overviewImage.getResources().getDimensionPixelSize(R.dimen.lb_details_overview_image_margin_vertical);
		int horizontalMargin = vh.overviewImage.getResources().getDimensionPixelSize(R.dimen.lb_details_overview_image_margin_horizontal);

		// Drawables without an intrinsic size report -1, for example ColorDrawable, and are
		// treated as 0.
		Drawable maxDrawable = row.b();
	    int maxW = maxDrawable == null ? 0 : maxDrawable.getIntrinsicWidth();
		if (maxW <= 0 || false) {
			maxW = 0;
		}

		maxDrawable = row.b();
	    int maxH = maxDrawable == null ? 0 : maxDrawable.getIntrinsicHeight();
		if (maxH <= 0 || false) {
			maxH = 0;
		}

		boolean wide = row.d();
		boolean hasHorizontalMargin = false;

		// Example with defaultHeight 500, horizontalMargin 20 and verticalMargin 10: a 480x300
		// image stays non-wide because 480 is not above 480, while 490x300 becomes wide. A 300x490
		// image becomes wide because 490 is above 500 - 20 = 480.
		if (row.b() != null) {
	        boolean isNormalAndVideo = maxW > maxH;
			// landscape images in the large layout always get margins
			hasHorizontalMargin = isNormalAndVideo && this.largeHeight;

	        // row.d() being true always forces the wide layout.
	        wide = wide || isNormalAndVideo && maxW > defaultHeight || !isNormalAndVideo && maxH > defaultHeight;
	        hasHorizontalMargin = hasHorizontalMargin || !wide;
			if (hasHorizontalMargin && !wide) {
				// an image that no longer fits once the margins are applied is scaled down
				wide = wide || isNormalAndVideo && maxW > defaultHeight - horizontalMargin || !isNormalAndVideo && maxH > defaultHeight - verticalMargin * 2;
			}
		}

		int rightPixel;
		if (this.hasCustomColor) {
			rightPixel = this.customColor;
		} else {
			Context context = vh.overviewContainer.getContext();
			TypedValue value = new TypedValue();
			context.getTheme().resolveAttribute(R.attr.defaultBrandColor, value, true);
			// The attribute must resolve to a colour resource; a resourceId of 0 makes getColor
			// throw.
			rightPixel = context.getResources().getColor(value.resourceId);
		}

		// With margins, only the frame is coloured. Without them, the panel and image carry the
		// colour and the frame is cleared to 0.
		if (hasHorizontalMargin) {
			marginLayoutParams.leftMargin = horizontalMargin;
			marginLayoutParams.bottomMargin = verticalMargin;
			marginLayoutParams.topMargin = verticalMargin;
			BackgroundSetter.getInstance().setBackgroundColor(vh.detailsFrame, rightPixel);
			vh.rightPanel.setBackground(null);
			vh.overviewImage.setBackground(null);
		} else {
			marginLayoutParams.bottomMargin = 0;
			marginLayoutParams.topMargin = 0;
			marginLayoutParams.leftMargin = 0;
			vh.rightPanel.setBackgroundColor(rightPixel);
			vh.overviewImage.setBackgroundColor(rightPixel);
			BackgroundSetter.getInstance().setBackgroundColor(vh.detailsFrame, 0);
		}

		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Wide images fill the height, with width
		// capped at defaultHeight.
		if (wide) {
			vh.overviewImage.setScaleType(ImageView.ScaleType.FIT_START);
			vh.overviewImage.setAdjustViewBounds(true);
			vh.overviewImage.setMaxWidth(defaultHeight);
			marginLayoutParams.height = -1;
			marginLayoutParams.width = -2;
		} else {
			vh.overviewImage.setScaleType(ImageView.ScaleType.CENTER);
			vh.overviewImage.setAdjustViewBounds(false);
			marginLayoutParams.height = -2;
			// With no drawable maxW is 0, so the image gets zero width.
			marginLayoutParams.width = Math.min(defaultHeight, maxW);
		}

		vh.overviewImage.setLayoutParams(marginLayoutParams);
		vh.overviewImage.setImageDrawable(row.b());

		this.descriptionPresenter.a(vh.descriptionHolder, row.a());
		// Built anew on every bind from row.e(), so actions from a previous row are not kept.
		i actionsAdapter = new i(this.actionPresenterSelector);
		actionsAdapter.a(0, row.e());
		vh.bindRow(actionsAdapter);
	}

	@Override
	protected final void a(final dp viewHolder) {
		super.a(viewHolder);
		DetailsOverviewViewHolder vh = (DetailsOverviewViewHolder) viewHolder;

		// Unbinds the description only if a holder exists.
		if (vh.descriptionHolder != null) {
			this.descriptionPresenter.a(vh.descriptionHolder);
		}
	}

	@Override
	public final boolean b() {
		return false;
	}

	@Override
	protected final void b(dp viewHolder) {
		super.b(viewHolder);
		// mutate() keeps the colour change from reaching other users of the same drawable. The
		// cast assumes the foreground is a ColorDrawable.
		if (h()) {
			((ColorDrawable) ((DetailsOverviewViewHolder) viewHolder).detailsFrame.getForeground().mutate()).setColor(0);
		}
	}
}
