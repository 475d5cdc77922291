/*
 * Callback for Parse background saves that prints the stack trace when a save fails.
 */
package ge.myvideo.tv.library.model;

import com.parse.ParseException;
import com.parse.SaveCallback;

final class ParseErrorLogger implements SaveCallback {
    @Override
    public final void done(ParseException e) {

        if (e != null) {
            e.printStackTrace();
        }

    }
}
