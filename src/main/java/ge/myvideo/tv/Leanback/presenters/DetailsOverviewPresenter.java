/*
 * Lays out a leanback DetailsOverviewRow: an image sized against the overview height, a
 * description bound by the injected presenter, and actions rendered through
 * ActionPresenterSelector. createRowViewHolder inflates lb_details_overview and fixes the frame
 * height. onBindRowViewHolder decides from the image's intrinsic size whether to show it wide or
 * centered with margins, and where the brand color goes. customColor, hasCustomColor and
 * largeHeight are shared by every row this presenter binds, so the setters only affect later
 * binds.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;
import androidx.leanback.widget.RowPresenter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.BackgroundSetter;

public final class DetailsOverviewPresenter extends RowPresenter {
	private final Presenter descriptionPresenter;
	private final ActionPresenterSelector actionPresenterSelector;
	OnActionClickedListener actionListener;
	private int customColor = 0;
	private boolean hasCustomColor;
	/**
	 * Chooses between the large and small overview height dimens in getOverviewHeight, which sets
	 * both the frame height and the image's size limit.
	 */
	private boolean largeHeight = true;

	public DetailsOverviewPresenter(Presenter descriptionPresenter) {
		super();
		// No header is shown. With the select effect disabled, the frame foreground is removed at
		// creation and onSelectLevelChanged skips its dimming.
		this.setHeaderPresenter((RowHeaderPresenter) null);
		this.setSelectEffectEnabled(false);
		this.descriptionPresenter = descriptionPresenter;
		this.actionPresenterSelector = new ActionPresenterSelector();
	}

	public final void setActionListener(OnActionClickedListener listener) {
		this.actionListener = listener;
	}

	public final void setCustomColor(int color) {
		this.customColor = color;
		this.hasCustomColor = true;
	}

	public final void setLargeHeight() {
		this.largeHeight = true;
	}

	@Override
	protected final void onRowViewSelected(final RowPresenter.ViewHolder viewHolder, boolean selected) {
		super.onRowViewSelected(viewHolder, selected);
		if (selected) {
			final DetailsOverviewViewHolder detailsOverViewHolder = (DetailsOverviewViewHolder) viewHolder;
			detailsOverViewHolder.notifyItemSelected(null);
		}
	}

	@Override
	protected final RowPresenter.ViewHolder createRowViewHolder(final ViewGroup parent) {
		View detailsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lb_details_overview, parent, false);
		DetailsOverviewViewHolder viewHolder = new DetailsOverviewViewHolder(this, detailsView, this.descriptionPresenter);
		View detailsFrame = viewHolder.detailsFrame;
		ViewGroup.LayoutParams lp = detailsFrame.getLayoutParams();
		// The height is fixed when the holder is created, so a later largeHeight change does not
		// resize holders already made.
		lp.height = this.getOverviewHeight(detailsFrame.getContext());
		detailsFrame.setLayoutParams(lp);
		// When getSelectEffectEnabled() is false the foreground is removed; onSelectLevelChanged only
		// touches the foreground when it is true.
		if (!getSelectEffectEnabled()) {
			viewHolder.detailsFrame.setForeground(null);
		}

		return viewHolder;
	}

	private int getOverviewHeight(final Context context) {
		int size = this.largeHeight ? R.dimen.lb_details_overview_height_large : R.dimen.lb_details_overview_height_small;
		return context.getResources().getDimensionPixelSize(size);
	}

	@Override
	protected final void onBindRowViewHolder(final RowPresenter.ViewHolder viewHolder, final Object item) {
		super.onBindRowViewHolder(viewHolder, item);
		DetailsOverviewRow row = (DetailsOverviewRow) item;
		DetailsOverviewViewHolder vh = (DetailsOverviewViewHolder) viewHolder;
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) vh.overviewImage.getLayoutParams();
		// defaultHeight also serves as the image's size limit: the wide layout caps the width at
		// it, and the centered layout clamps the width to it.
		int defaultHeight = this.getOverviewHeight(vh.overviewImage.getContext());
		int verticalMargin = vh.overviewImage.getResources().getDimensionPixelSize(R.dimen.lb_details_overview_image_margin_vertical);
		int horizontalMargin = vh.overviewImage.getResources().getDimensionPixelSize(R.dimen.lb_details_overview_image_margin_horizontal);

		Drawable maxDrawable = row.getImageDrawable();
	    // A missing drawable, or one that reports no intrinsic size (-1), yields 0, so the later
	    // comparisons treat it as having no size.
	    int maxW = maxDrawable == null ? 0 : maxDrawable.getIntrinsicWidth();
		if (maxW <= 0 || false) {
			maxW = 0;
		}

		maxDrawable = row.getImageDrawable();
	    int maxH = maxDrawable == null ? 0 : maxDrawable.getIntrinsicHeight();
		if (maxH <= 0 || false) {
			maxH = 0;
		}

		boolean wide = row.isImageScaleUpAllowed();
		boolean hasHorizontalMargin = false;

		if (row.getImageDrawable() != null) {
	        boolean isNormalAndVideo = maxW > maxH;
			// landscape images in the large layout always get margins
			hasHorizontalMargin = isNormalAndVideo && this.largeHeight;

	        // row.isImageScaleUpAllowed() being true always forces the wide layout.
	        wide = wide || isNormalAndVideo && maxW > defaultHeight || !isNormalAndVideo && maxH > defaultHeight;
	        // Any image that ends up not wide gets margins, whatever its orientation; square
	        // images count as not landscape and are judged by height.
	        hasHorizontalMargin = hasHorizontalMargin || !wide;
			// Example with defaultHeight 400 and horizontalMargin 20: a 390x200 landscape image is
			// not wide at first (390 <= 400) and gains margins. The second check, 390 > 380, then
			// turns it wide, while a 370x200 image stays centered. The portrait check subtracts
			// both vertical margins.
			if (hasHorizontalMargin && !wide) {
				// an image that no longer fits once the margins are applied is scaled down
				wide = wide || isNormalAndVideo && maxW > defaultHeight - horizontalMargin || !isNormalAndVideo && maxH > defaultHeight - verticalMargin * 2;
			}
		}

		int rightPixel;
		// A color from setCustomColor wins; otherwise the theme attribute defaultBrandColor is
		// resolved to a resource and read as a color.
		if (this.hasCustomColor) {
			rightPixel = this.customColor;
		} else {
			Context context = vh.overviewContainer.getContext();
			TypedValue value = new TypedValue();
			context.getTheme().resolveAttribute(R.attr.defaultBrandColor, value, true);
			rightPixel = context.getResources().getColor(value.resourceId);
		}

		// With margins, the color fills the whole frame behind the inset image. Without them, the
		// color goes on the right panel and the image background, and the frame setter is passed
		// 0.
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

		if (wide) {
			vh.overviewImage.setScaleType(ImageView.ScaleType.FIT_START);
			vh.overviewImage.setAdjustViewBounds(true);
			vh.overviewImage.setMaxWidth(defaultHeight);
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the wide image fills the height, and
			// adjustViewBounds lets its width follow the aspect ratio up to defaultHeight.
			marginLayoutParams.height = -1;
			marginLayoutParams.width = -2;
		} else {
			vh.overviewImage.setScaleType(ImageView.ScaleType.CENTER);
			vh.overviewImage.setAdjustViewBounds(false);
			marginLayoutParams.height = -2;
			// The width is the smaller of the overview height and the image width; with no
			// drawable, maxW is 0, giving a width of 0.
			marginLayoutParams.width = Math.min(defaultHeight, maxW);
		}

		vh.overviewImage.setLayoutParams(marginLayoutParams);
		vh.overviewImage.setImageDrawable(row.getImageDrawable());

		this.descriptionPresenter.onBindViewHolder(vh.descriptionHolder, row.getItem());
		// Built anew on every bind from row.getActions(), so actions from a previous row are not kept.
		ArrayObjectAdapter actionsAdapter = new ArrayObjectAdapter(this.actionPresenterSelector);
		actionsAdapter.addAll(0, row.getActions());
		vh.bindRow(actionsAdapter);
	}

	@Override
	protected final void onUnbindRowViewHolder(final RowPresenter.ViewHolder viewHolder) {
		super.onUnbindRowViewHolder(viewHolder);
		DetailsOverviewViewHolder vh = (DetailsOverviewViewHolder) viewHolder;

		if (vh.descriptionHolder != null) {
			this.descriptionPresenter.onUnbindViewHolder(vh.descriptionHolder);
		}
	}

	@Override
	public final boolean isUsingDefaultSelectEffect() {
		// Returning false keeps RowPresenter from applying its default dim effect, leaving
		// onSelectLevelChanged as the only select-level handling.
		return false;
	}

	@Override
	protected final void onSelectLevelChanged(RowPresenter.ViewHolder viewHolder) {
		super.onSelectLevelChanged(viewHolder);
		// Reached only while the select effect is enabled. The foreground is cast to ColorDrawable
		// and mutated before its color is set to 0, so the change stays local to this drawable.
		if (getSelectEffectEnabled()) {
			((ColorDrawable) ((DetailsOverviewViewHolder) viewHolder).detailsFrame.getForeground().mutate()).setColor(0);
		}
	}
}
