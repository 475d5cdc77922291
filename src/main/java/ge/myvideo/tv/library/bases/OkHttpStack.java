package ge.myvideo.tv.library.bases;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Volley stack that keeps HurlStack's request handling but opens each connection through the
 * OkHttp client.
 */
public final class OkHttpStack extends HurlStack {

	private final OkUrlFactory client; 

	public OkHttpStack() {
		this(new OkUrlFactory(new OkHttpClient()));
	}
	

	private OkHttpStack(OkUrlFactory client) {
		this.client = client;
	}

	@Override
	protected final HttpURLConnection createConnection(URL url) {
		return client.open(url);
	}
}
