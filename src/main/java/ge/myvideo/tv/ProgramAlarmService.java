/*
 * IntentService whose worker is named ProgramAlarmService; onHandleIntent is empty, so each queued
 * intent is discarded.
 */
package ge.myvideo.tv;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;

public class ProgramAlarmService extends IntentService {

	
	public ProgramAlarmService() {
		super("ProgramAlarmService");
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onHandleIntent(Intent intent) {
	}
}
