/*
 * Browses media files on a USB drive mounted at a fixed path. setupRows waits 3.5 s and then runs
 * UsbPathCheckRunnable. showPath clears the rows, shows the path with the mount prefix replaced by
 * "USB", and loads the directory with UsbDirectoryLoader 2 s later. Directory entries call
 * showPath again; video and audio open VideoFilePlayerActivity, and images open a slideshow of
 * their folder. attachActivity acts as a back step: it climbs to the parent of currentPath, or
 * finishes the activity once that parent is the drive's mount folder.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SinglePresenterSelector;
import android.view.View;
import android.widget.TextView;

import az.myvideo.tv.R;

import com.alertdialogpro.AlertDialogPro;

import ge.myvideo.tv.Leanback.activities.BaseBrowserActivity;
import ge.myvideo.tv.Leanback.activities.SlideShowActivity;
import ge.myvideo.tv.Leanback.activities.VideoFilePlayerActivity;
import ge.myvideo.tv.Leanback.presenters.FileCardPresenter;
import ge.myvideo.tv.Leanback.presenters.HiddenHeaderPresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import filebrowser.ExtensionFilter;
import filebrowser.FileNameComparator;
import filebrowser.FileInfo;
import filebrowser.FileType;
import filebrowser.FileUtils;
import filebrowser.MediaFileFilter;
import ge.myvideo.tv.library.core.TvApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Browses the files of a USB drive.
 */
public class UsbBrowserFragment extends BaseBrowseFragment {

    /**
     * Starts at the drive root; within this class only attachActivity changes it.
     */
    public String currentPath = "/mnt/usb_storage/USB_DISK0/udisk0";
    /**
     * Created in onViewCreated, which runs before onActivityCreated, so it exists when setupRows
     * first posts to it.
     */
    Handler handler;
    SearchOrbView orbView;
    View containerDock;
    SearchOrbView calendarOrb;
    /**
     * Last directory load posted by showPath; attachActivity removes it so a pending load does not
     * run after moving up.
     */
    Runnable pendingRunnable;
    File rootDir;
    /**
     * Built once in onViewCreated; retry dismisses it before checking again.
     */
    AlertDialogPro errorDialog;
    private TextView yearText;
    private final androidx.leanback.widget.BrowseFrameLayout.OnFocusSearchListener focusFinder = new UsbFocusFinder(this);
    androidx.leanback.widget.ListRow fileRow;

    // androidx leanback makes the rows fragment in onCreateView only when the headers are already
    // disabled there (headerState 3 below comes too late for it), so they are disabled before the view.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadersState(3);
    }


    // Lists the supported files of a directory in sorted order.
    static List<File> listSupportedFiles(File dir) {
        // Returns the files accepted by MediaFileFilter, sorted by FileNameComparator. If
        // listFiles returns null or an empty array, the result is an empty list.
        ArrayList<File> list = new ArrayList<>();
        File[] files = dir.listFiles(new MediaFileFilter(FileUtils.getMediaExtensions()));
        if (files != null && files.length > 0) {
            Collections.addAll(list, files);
            Collections.sort(list, new FileNameComparator());
        }
        return list;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootDir = new File("/mnt/usb_storage/USB_DISK0/udisk0");

        title = getResources().getString(R.string.loading_usb);
        progressColor = getResources().getColor(R.color.lb_playback_progress_color_no_theme);
        headerState = 3;
        brandColor = getResources().getColor(R.color.text_red);
        adapter = new SinglePresenterSelector(new RowHeaderPresenter());
        // This replaces the SinglePresenterSelector assigned on the line before, so only the
        // ClassPresenterSelector stays in adapter.
        adapter = new androidx.leanback.widget.ClassPresenterSelector();
        itemPresenter = new FileCardPresenter();

        setupBrowse();
        setupRows();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new Handler();

        view.findViewById(R.id.browse_headers_dock);

        containerDock = view.findViewById(R.id.browse_container_dock);

        BrowseFrameLayout browseFrameLayout = (BrowseFrameLayout) view.findViewById(R.id.browse_frame);
        browseFrameLayout.setOnFocusSearchListener(focusFinder);

        yearText = (TextView) view.findViewById(R.id.tv_year);
        android.widget.FrameLayout.LayoutParams params = ((android.widget.FrameLayout.LayoutParams) yearText.getLayoutParams());
        // Moves the path label 100 px from the left and keeps its other margins.
        params.setMargins(100, params.topMargin, params.rightMargin, params.bottomMargin);
        yearText.setLayoutParams(params);
        yearText.setTypeface(TvApplication.getTypeface(0));
        // The path label cannot take focus, so D-pad navigation skips it.
        yearText.setFocusable(false);
        yearText.setFocusableInTouchMode(false);

        // The calendar orb is set up as a USB button whose click goes to UsbAddPathClickListener.
        orbView = (SearchOrbView) view.findViewById(R.id.calendar_orb);
        android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMarginStart(0);
        orbView.setLayoutParams(layoutParams);

        Resources res = getResources();
        orbView.setOrbIcon(res.getDrawable(R.drawable.ic_usb_white_24dp));
        orbView.setPadding(30, 30, 30, 30);
        orbView.setOrbColor(res.getColor(R.color.text_red));
        orbView.setOnOrbClickedListener(new UsbAddPathClickListener(this));
        // Created here and only shown elsewhere; its OK button goes to UsbDismissClickListener.
        errorDialog = new AlertDialogPro.Builder(getActivity())
                .setTitle(getString(R.string.error_usb))
                .setMessage(getString(R.string.error_usb_message))
                .setNegativeButton(getString(R.string.ok), new UsbDismissClickListener(this))
                .create();
    }


    @Override
    public final void setupBrowse() {
        super.setupBrowse();
        rowPresenter = new androidx.leanback.widget.ListRowPresenter(0);
        rowPresenter.setHeaderPresenter(new HiddenHeaderPresenter());
    }


    @Override
    public final void setupRows() {
        super.setupRows();
        // The drive is checked after 3500 ms, not at once.
        handler.postDelayed(new UsbPathCheckRunnable(this), 3500L);
    }


    /**
     * Closes the error dialog and repeats the delayed drive check.
     */
    public final void retry() {
        errorDialog.dismiss();
        setupRows();
    }


    public final void showPath(String path) {
        // For example, /mnt/usb_storage/USB_DISK0/udisk0/Movies is shown as USB/Movies.
        yearText.setText(path.replace("/mnt/usb_storage/USB_DISK0/udisk0", "USB"));

        // The size is read before clear so that the change notice covers every removed row.
        int numEntries = rowsAdapter.size();
        rowsAdapter.clear();
        rowsAdapter.notifyArrayItemRangeChanged(0, numEntries);
        showLoading();
        // Kept in pendingRunnable so attachActivity can cancel the load if the user goes up before
        // the 2000 ms delay ends.
        pendingRunnable = new UsbDirectoryLoader(this, path);
        handler.postDelayed(pendingRunnable, 2000L);
    }


    @Override
    public final void attachActivity(BaseBrowserActivity mainActivity) {

        handler.removeCallbacks(pendingRunnable);
        // From /mnt/usb_storage/USB_DISK0/udisk0/Movies the parent is .../udisk0, which is shown.
        // From .../udisk0 the parent is /mnt/usb_storage/USB_DISK0, so the activity finishes
        // instead.
        String parent = new File(currentPath).getParent();
        if (!parent.equals("/mnt/usb_storage/USB_DISK0")) {
            currentPath = parent;
            showPath(currentPath);
        } else {
            mainActivity.finish();
        }
    }


    private static ArrayList<String> listFilePaths(File root) {
        ArrayList<String> paths = new ArrayList<>();
        // Collects the absolute paths of files whose extension is in FileUtils.imageExtensions, in
        // listFiles order and unsorted.
        File[] files = root.listFiles(new ExtensionFilter(FileUtils.imageExtensions));
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }


    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, final Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

        // A UsbItemHolder item acts as a step up one folder.
        if (item instanceof UsbItemHolder) {
            attachActivity((BaseBrowserActivity) getActivity());
        }
        if (item instanceof FileInfo) {
            FileInfo file = (FileInfo) item;
            switch (file.getType()) {
                // The parent-folder entry opens its path like a directory.
                case FileType.PARENT_DIR:
                    showPath(file.getPath());
                    break;
                // Video and Audio both open the file player; only the last flag differs, false
                // versus true.
                case FileType.VIDEO:
                    VideoFilePlayerActivity.start(getActivity(), file.getPath(), file.getName(), false);
                    break;
                case FileType.AUDIO:
                    VideoFilePlayerActivity.start(getActivity(), file.getPath(), file.getName(), true);
                    break;
                case FileType.DIRECTORY:
                    showPath(file.getPath());
                    break;
                case FileType.IMAGE: {
                    // The slideshow gets every image in the clicked file's folder plus the clicked
                    // one's index; indexOf gives -1 if file.getPath() does not equal one of the
                    // absolute paths exactly.
                    ArrayList<String> files = listFilePaths(new File(file.getPath()).getParentFile());
                    int position = files.indexOf(file.getPath());
                    new StringBuilder("itemViewHolder = [").append(viewHolder).append("], item = [").append(item)
                            .append("], rowViewHolder = [").append(rowViewHolder).append("], row = [").append(row).append("]");
                    // The slideshow opens only when the folder yields at least one image.
                    if (files.size() > 0) {
                        SlideShowActivity.start(getActivity(), position, files);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

}
