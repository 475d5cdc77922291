package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.SpeechRecognitionCallback;

/**
 * Adds no members beyond the fragment reference; speech recognition does nothing.
 */
final class SearchFragmentListener implements SpeechRecognitionCallback {
    final BaseSearchFragment fragment;

    SearchFragmentListener(BaseSearchFragment baseSearchFragment) {
        fragment = baseSearchFragment;
    }

    @Override
    public void recognizeSpeech() {
    }
}
