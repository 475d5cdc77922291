package ge.myvideo.tv.library.listeners;

public interface ActionListener {
    void onCancel();

    void onShow();
    void onHide();
    void onError2();


    void onSelect(int q);
    void onChange(int q);

}
