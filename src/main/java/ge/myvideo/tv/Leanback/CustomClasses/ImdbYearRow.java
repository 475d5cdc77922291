package ge.myvideo.tv.Leanback.CustomClasses;

import androidx.leanback.widget.PlaybackControlsRow;

/**
 * Row type for the IMDb rating and year. It only serves as the key that picks the
 * ImdbYearCardPresenter, a playback-controls-row presenter, so it is a PlaybackControlsRow.
 */
public class ImdbYearRow extends PlaybackControlsRow {
}
