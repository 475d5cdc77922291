package ge.myvideo.tv.library.bases;

import com.android.volley.toolbox.HurlStack;
import com.c.a.ae;
import com.c.a.ag;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Volley stack that keeps HurlStack's request handling but opens each connection through the ag
 * client.
 */
public final class OkHttpStack extends HurlStack {

	private final ag client; 

	public OkHttpStack() {
		this(new ag(new ae()));
	}
	

	private OkHttpStack(ag client) {
		this.client = client;
	}

	@Override
	protected final HttpURLConnection createConnection(URL url) {
		return client.a(url);
	}
}
