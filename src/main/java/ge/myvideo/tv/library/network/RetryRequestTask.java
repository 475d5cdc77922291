/*
 * Runnable that the error listeners post to a Handler; it repeats a request by calling
 * ApiRequester.request with the same arguments, so the session key is read again.
 */
package ge.myvideo.tv.library.network;

final class RetryRequestTask implements Runnable 
{
	@Override
	public final void run() 
	{
		ApiRequester.request(url, requestType, cacheTime, callback);
	}

	RetryRequestTask(String url, int requestType, int cacheTime,
			ResponseCallback<Object> callback)
	{
		this.url = url;
		this.requestType = requestType;
		this.cacheTime = cacheTime;
		this.callback = callback;
	}
	
	final String url;
	final int requestType;
	final int cacheTime;
	final ResponseCallback<Object> callback;
}
