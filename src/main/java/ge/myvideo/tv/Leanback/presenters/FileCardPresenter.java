/*
 * Presenter for file browser cards. It builds focusable FileCardViews, and for each FileInfo it
 * writes the name, formatted modification time, size and type, then picks an icon or thumbnail by
 * file type. Images go to the card's own loader and videos get a thumbnail decoded from the file.
 * The parent-directory entry is relabeled, and the other types get fixed drawables. Unbinding
 * clears the card for reuse.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.views.FileCardView;
import filebrowser.FileInfo;
import filebrowser.FileType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileCardPresenter extends Presenter {

    Locale locale = Locale.getDefault();
    /**
     * The pattern prints an unpadded day, the full month name in the default locale, the year and
     * a 24-hour time. Every bind done by this presenter instance shares this one formatter.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy HH:mm", locale);

    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {

        FileCardView view = new FileCardView(parent.getContext());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return new FileCardViewHolder(view);
    }

    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        FileInfo fileInfo = (FileInfo) item;
        FileCardViewHolder viewHolder1 = ((FileCardViewHolder) viewHolder);
        viewHolder1.card.setName(fileInfo.getName());
        // getModified must be a decimal string of milliseconds since the epoch, or Long.parseLong
        // throws NumberFormatException.
        viewHolder1.card.setDate(dateFormat.format(new Date(Long.parseLong(fileInfo.getModified()))));
        viewHolder1.card.setSize(fileInfo.getSize());
        viewHolder1.card.setType(fileInfo.getType());


        switch (fileInfo.getType()) {
            case FileType.IMAGE: {
                viewHolder1.card.loadImage(new File(fileInfo.getPath()));
                break;
            }
            case FileType.DIRECTORY: {
                viewHolder1.card.setIcon(R.drawable.icon_folder);
                // Directories show no size, replacing the value set above.
                viewHolder1.card.setSize("");
                break;
            }
            case FileType.AUDIO: {
                viewHolder1.card.setIcon(R.drawable.icon_music);
                break;
            }
            case FileType.VIDEO: {
                // The frame is decoded synchronously inside the bind. If no frame can be read the
                // result is null, and the card falls back to the wide placeholder.
                Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(fileInfo.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);

                if (thumbnail != null)
                    viewHolder1.card.setIcon(thumbnail);
                else
                    viewHolder1.card.setIcon(R.drawable.placeholder_wide);

                break;
            }
            case FileType.OTHER: {
                viewHolder1.card.setIcon(R.drawable.placeholder_wide);
                break;
            }
            // The parent entry replaces the name, date and size set above with "UP" and blanks, so
            // these calls must come after the common setters.
            case FileType.PARENT_DIR: {
                viewHolder1.card.setIcon(R.drawable.arr2);
                viewHolder1.card.setName("UP");
                viewHolder1.card.setDate("");
                viewHolder1.card.setSize("");
            }
            break;
            default: {
                viewHolder1.card.setIcon(R.drawable.filetype_generic);
            }
        }
    }

    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((FileCardViewHolder) viewHolder).getCard().clear();
    }
}
