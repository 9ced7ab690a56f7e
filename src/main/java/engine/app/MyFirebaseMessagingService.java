/*
 * Receives Firebase Cloud Messaging token updates and data messages and turns them into server
 * requests or system notifications. A new token is stored and registered with the server through
 * EngineApiController. A data message with a "data" JSON field is shown at once: SendNotification
 * downloads the optional big image on a background thread, then ShowNotification posts the
 * notification. A message with "reqvalue" instead either fetches notification content now or
 * stores its id and schedules an alarm for FirebaseAlarmReceiver; fetched content goes through
 * showFCMNotification, which either refreshes master data or hands the entry to FCMController.
 */
package engine.app;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.pnd.adshandler.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import engine.app.fcm.FCMController;
import engine.app.fcm.GCMPreferences;
import engine.app.fcm.NotificationUIResponse;
import engine.app.receiver.FirebaseAlarmReceiver;
import engine.app.rest.request.DataRequest;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.DataHubPreference;
import engine.app.serviceprovider.Utils;
import engine.app.socket.EngineApiController;
import engine.app.socket.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
  
	private GCMPreferences gcmPreferences;
	private DataHubHandler mHandler;
	/**
	 * title and message are overwritten by each parsed "data" message, so these initial values
	 * only remain if none has been parsed yet.
	 */
	private String title = "UserName";
	private String message = "Description";
	private String pic;
	/**
	 * pref_name is the SharedPreferences file and device_token the key under which onNewToken
	 * copies the token.
	 */
	private String pref_name = "pref_name";
	private String device_token = "device_token";
	private SharedPreferences sharedPreferences;
	private String senderid;
	private String receiverid;
	private String action_type;
	private String senderid_for_check_notification = "senderid_for_check_notification";
	private DataHubPreference preference;
 
	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		System.out.println("MyFirebaseMessagingService.onNewToken "+token);
		gcmPreferences = new GCMPreferences(this);
		gcmPreferences.setGCMID(token);
		mHandler = new DataHubHandler();
		requestGCM(token);

		// Only tokens of six or more characters are copied into pref_name; commit writes
		// synchronously on this thread.
		if (!TextUtils.isEmpty(token) && (token.length() >= 6)) {
			sharedPreferences = getSharedPreferences(pref_name,
					Context.MODE_PRIVATE);
			sharedPreferences.edit().putString(device_token, token).commit();
		}
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {
		System.out.println("152 get message ");
		System.out.println("152 get message getData "+message.getData());
		Log.e("push_notifications", "MyFirebaseMessagingService - onMessageReceived");
		mHandler = new DataHubHandler();
		gcmPreferences = new GCMPreferences(this);

		preference = new DataHubPreference(this);

		// Any exception here is caught and printed, so a malformed message is dropped without a
		// notification.
		try {
			if (message.getData().size() > 0) {
				// check for the data object of the notification first.
				String data = null;
				data = message.getData().get("data");
				if(!TextUtils.isEmpty(data)) {
					JSONObject jsonObject = new JSONObject(data);
					sharedPreferences = getSharedPreferences(pref_name,Context.MODE_PRIVATE);
					// getString throws when a key is absent, so title, body, icon, senderid,
					// receiverid and action_type are all required; only "image" is optional.
					title = jsonObject.getString("title");
					this.message = jsonObject.getString("body");
					// Removes every '@' from the title, e.g. "@Sam" becomes "Sam".
					if (title != null)
						title = title.replaceAll("@", "");
					pic = jsonObject.getString("icon");
					String bigimg = null;
					if (jsonObject.has("image"))
						bigimg = jsonObject.getString("image");
					senderid = jsonObject.getString("senderid");
					receiverid = jsonObject.getString("receiverid");
					action_type = jsonObject.getString("action_type");
					// bigimg may be null; it becomes params[0] of doInBackground, which then
					// returns null and the notification is shown without a picture.
					new SendNotification(this, title, this.message,receiverid,pic,action_type, data).execute(bigimg);
				}else {
					data = message.getData().get("reqvalue");
					System.out.println("152 get message reqvalue "+data);
					// reqvalue has the form id#flag#delay: "42#yes#60" stores id 42 and schedules
					// an alarm from delay 60, while "42#no#0" fetches notification 42 at once.
					// Fewer than three parts throws on all[2] and ends in the catch below.
					if(data!=null && data.contains("#")){
						String[] all = data.split("#");
						String notId = all[0];
						String timeDelay= all[2];
						String showDelay = all[1];
						if(showDelay!=null && showDelay.equalsIgnoreCase("yes")){
							gcmPreferences.setFCMNotificationId(notId);
							setFCMAlarm(this,Integer.parseInt(timeDelay));
						}else{
							doNotificationRequest(notId);
						}
					}
				}
			}
		} catch (Exception e1) {
			System.out.println("exception 152 get here is the notification exception "+e1);
		}
	}

	/** Shows a fetched notification entry; FirebaseAlarmReceiver hands the delayed one here too. */
	public static void showFCMNotification(Context context, String data){
		// status must be non-null; only status "0" with a non-null type has any effect, and
		// "master_update" reloads master data instead of showing anything.
		NotificationUIResponse nResponse = new Gson().fromJson(data, NotificationUIResponse.class);
			if(nResponse.status.equalsIgnoreCase("0")){
				if(nResponse.type!=null) {
					if(nResponse.type.equalsIgnoreCase("master_update")){
						doMasterRequest(context);
					}else {
						new FCMController(context.getApplicationContext(), nResponse);
					}
				}
			}
	}

	/**
	 * Requests master data as request type 1; on failure it falls back to the cached ads response
	 * unless that equals KEY_NA, and then to data parsed from the bundled asset.
	 */
	private static void doMasterRequest(final Context mContext) {
		{
			final DataHubHandler mHandler = new DataHubHandler();
			final DataHubPreference preference = new DataHubPreference(mContext);
			DataRequest req = new DataRequest();

			EngineApiController engineApiController = new EngineApiController(
					mContext, new Response() {
						@Override
						public void onResponseObtained(Object response,
								int requestType, boolean isCached) {
							PrintLog.print("response master OK from firebase "
									+ response.toString() + " :" + requestType);
							 mHandler.parseMasterData(mContext, response.toString());
						}

						@Override
						public void onErrorObtained(String errorMsg,
								int requestType) {
							PrintLog.print("response master Failed  from firebase "+ errorMsg + " :" + "type " + requestType);

							if (!preference.getAdsResponse().equalsIgnoreCase(DataHubConstant.KEY_NA)) {
								mHandler.parseMasterData(mContext,	preference.getAdsResponse());
							} else {
								mHandler.parseMasterData(mContext,new DataHubConstant(mContext).parseAssetData());
							}
						}
					}, 1);
			engineApiController.getMasterData(req);
		}
	}

	/**
	 * Fetches one notification by id as request type 3; the id must be set on the controller
	 * before the request is sent, and errors are only printed.
	 */
	private void doNotificationRequest(String notificationID) {
		DataRequest req = new DataRequest();

		EngineApiController engineApiController = new EngineApiController(
				getApplicationContext(), new Response() {
			@Override
			public void onResponseObtained(Object response,
										   int requestType, boolean isCached) {
				DataHubHandler handler = new DataHubHandler();
				// parseNotificationData reports its result through the listener, and only a
				// non-null string is passed on for display.
				handler.parseNotificationData(response.toString(), new DataHubHandler.NotificationListener() {
					@Override
					public void pushFCMNotification(String reponsString) {
						if(reponsString!=null){
							showFCMNotification(MyFirebaseMessagingService.this, reponsString);
						}

					}
				});
			}

			@Override
			public void onErrorObtained(String errorMsg,
										int requestType) {
				System.out.println("response on notification ERROR " + errorMsg );
			}
		}, 3);
		engineApiController.setNotificatioID(notificationID);
		engineApiController.getNotificationIDRequest(req);
	}

	/**
	 * Registers the token as request type 2; a failed request marks the token as not registered so
	 * that state can be checked later.
	 */
	private void requestGCM(final String regid) {
		DataRequest req = new DataRequest();

		EngineApiController engineApiController = new EngineApiController(
				getApplicationContext(), new Response() {
					@Override
					public void onResponseObtained(Object response,
							int requestType, boolean isCached) {
						mHandler.parseFCMData(getApplicationContext(),
								response.toString());
					}

					@Override
					public void onErrorObtained(String errorMsg,
							int requestType) {
						System.out.println("response GCM Failed receiver "
								+ errorMsg);
						gcmPreferences.setGCMRegister(false);
					}
				}, 2);
		engineApiController.setFCMTokens(regid);
		engineApiController.getGCMIDRequest(req);
	}

	/**
	 * Utils.getRandomNo(delay) yields the offset in milliseconds added to the wall-clock time; it
	 * is also saved so the receiver side can read it.
	 */
	private void setFCMAlarm(Context context, int delay) {
		int randomMillis = Utils.getRandomNo(delay);
		System.out.println("152 get message setFCMAlarm "+randomMillis);
		gcmPreferences.setFCMRandomDelay(randomMillis);
		Intent intent = new Intent(context, FirebaseAlarmReceiver.class);
		// Request code 0 with the same intent gives the same PendingIntent, so a new alarm
		// replaces one still pending.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (alarmManager == null) {
			return;
		}

		// RTC alarms do not wake the device; from API 23 setExactAndAllowWhileIdle lets the alarm
		// fire during Doze, API 19 to 22 use setExact, and older versions use set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC,
					System.currentTimeMillis() + randomMillis, pendingIntent);
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			alarmManager.setExact(AlarmManager.RTC,
					System.currentTimeMillis() + randomMillis, pendingIntent);
		} else {
			alarmManager.set(AlarmManager.RTC,
					System.currentTimeMillis() + randomMillis, pendingIntent);

		}
	}


	/**
	 * Downloads the notification image off the main thread, then posts the notification from
	 * onPostExecute with the values captured in the constructor.
	 */
	public static class SendNotification extends AsyncTask<String, Void, Bitmap> {

			private final String title;
			private final String message;
			private final String pic;
			private final String receiverid;
			private final String action_type;
			private final String data;

			private Context ctx;

		public SendNotification(Context context, String title, String message,String receiverid,String pic,String action_type, String data) {

			this.ctx = context;
			this.title = title;
			this.message = message;
			this.receiverid = receiverid;
			this.pic = pic;
			this.action_type = action_type;
			this.data = data;
		}

			@Override
			protected Bitmap doInBackground(String... params) {
			InputStream in;
			try {

					URL url = new URL(params[0]);
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setDoInput(true);
					connection.connect();
					in = connection.getInputStream();

					// decodeStream also returns null when the bytes are not a decodable image.
					Bitmap myBitmap = BitmapFactory.decodeStream(in);
					in.close();
					connection.disconnect();
					return myBitmap;

			} catch (MalformedURLException e) {

					e.printStackTrace();

			} catch (IOException e) {

					e.printStackTrace();

			}
			return null;

			}

			@Override
			protected void onPostExecute(Bitmap result) {
			
				super.onPostExecute(result);
				ShowNotification(ctx,title,message,result,receiverid,pic,action_type, data);

			}

		 /**
		  * The channel id is the sender id resource; on API 26 and later the channel is created on
		  * each call, which leaves an existing channel with the same id in place.
		  */
		 public static void ShowNotification(Context context, String title, String message, Bitmap bitmap,String receiverid,String pic,String action_type, String data) {
        String CHANNEL_ID = context.getResources().getString(R.string.fcm_defaultSenderId);
        Log.e("push_notifications", "showNotification - bitmap" + bitmap + " pic - " + pic);
        Intent myintent = new Intent(DataHubConstant.CUSTOM_ACTION);
        // Tapping opens the activity handling CUSTOM_ACTION in a new, cleared task, receiving the
        // raw JSON plus action_type as a deeplink value.
        myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        myintent.putExtra("data", data);
        myintent.putExtra("click_type", "deeplink");
        myintent.putExtra("click_value", action_type);

        // Request code 0 with FLAG_UPDATE_CURRENT means each new notification replaces the extras
        // of the earlier PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                myintent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Default", NotificationManager.IMPORTANCE_HIGH);
            mNotificationMgr.createNotificationChannel(channel);
        }
        RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.notification_small);
        notificationLayout.setTextViewText(R.id.txt_description, message);
        notificationLayout.setImageViewBitmap(R.id.img_video_thumb, bitmap);
        final Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(context,CHANNEL_ID );
        // The big-picture style and large icon are set only when the image was downloaded.
        if(bitmap != null) {
            mBuilder.setStyle(new androidx.core.app.NotificationCompat.BigPictureStyle().bigPicture(bitmap));
            mBuilder.setLargeIcon(bitmap);
        }
        mBuilder.setSmallIcon(R.drawable.login_app_icon);
        // PRIORITY_MAX affects devices before API 26; on later versions the channel's
        // IMPORTANCE_HIGH decides.
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(message);
        mBuilder.setSound(alarmSound);
        mBuilder.setContentIntent(contentIntent);
        Notification notification = mBuilder.build();
        // FLAG_AUTO_CANCEL removes the notification when tapped, and DEFAULT_VIBRATE adds the
        // default vibration.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // The fixed id 100 makes each new notification replace the one shown before.
        mNotificationMgr.notify(100, notification);
	}
        
	}
}
