package ge.myvideo.tv.library.model;

import com.parse.hx;
import com.parse.qk;

final class ParseErrorLogger implements qk {
    @Override
    public final void a(Throwable parseException) {

        hx e = (hx) parseException;

        if (e != null) {
            e.printStackTrace();
        }

    }
}
