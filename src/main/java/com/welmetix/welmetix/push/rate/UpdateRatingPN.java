/*
 * Redraws a five-star rating notification each time it is started with a "bundle" extra.
 * onStartCommand parses that bundle into a PushPayload and reads the tapped star count and
 * channel; setupRating copies the payload into this service's fields and calls showRating, which
 * fills the RemoteViews and hands off to notifyRating to post them. Every star is wired to restart
 * this same service with its own count and a rebuilt copy of the payload, so each tap repeats the
 * cycle, while submit goes to NVClickHandler with the current rating. The fields are shared state
 * between these steps and most are overwritten on each start.
 */
package com.welmetix.welmetix.push.rate;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import com.welmetix.welmetix.internal.NVClickHandler;

import app.push.ButtonStyler;
import app.push.PushPayload;

import app.device.SdkHelper;

import app.model.ErrorLogger;

import app.log.LogDispatcher;

import app.push2.BitmapHexCodec;

import app.text.MessageBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.R;


public class UpdateRatingPN extends Service {
	/**
	 * Replaced by the "channel" extra on each parsed start; becomes null when that extra is
	 * absent.
	 */
	public String channel = "";
	public Bitmap icon, bigImage;
	public String ratingApi, askReview;
	public String notificationId, tag, buttonTitle, buttonTarget, buttonUrl, type, sid, title, message, journeyInfo, actionParamsArray,
			actionExtra;
	/**
	 * Stars selected; only assigned when the intent carries countStar, so 0 on a fresh instance.
	 */
	public int rating;
	public RemoteViews remoteViews;
	public ButtonStyler channelHelper;
	public NotificationManager notificationManager;
	public NotificationCompat.Builder builder;
	public String ratingSelectColor, statsUrl;
	public JSONObject payload;

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Needs setupRating to have created remoteViews, builder and channelHelper; with any of them
	 * null the matching try block fails and only logs.
	 */
	public final void showRating() {
		try {
			// Cached images are read from a JSON file named after the notification, so id "42"
			// reads "rating_42"; only the first object is used, and a found rate_icon replaces the
			// payload bitmap that setupRating stored in icon.
			JSONArray jsonArray = SdkHelper.readJsonFile(1, UpdateRatingPN.this, "rating_" + notificationId);
			if (jsonArray != null) {
				JSONObject ratingConfig = jsonArray.getJSONObject(0);
				if (ratingConfig != null && ratingConfig.length() > 0) {
					String iconUrl, imageUrl;
					if (ratingConfig.has("rate_icon")) {
						iconUrl = ratingConfig.getString("rate_icon");
						if (iconUrl != null && !iconUrl.isEmpty()) {
							icon = BitmapHexCodec.hexToBitmap(iconUrl);
						}
					}
					if (ratingConfig.has("rate_rich")) {
						imageUrl = ratingConfig.getString("rate_rich");
						if (imageUrl != null && !imageUrl.isEmpty()) {
							bigImage = BitmapHexCodec.hexToBitmap(imageUrl);
						}
					}
				}
			}
		} catch (Exception e) {
			LogDispatcher.logWithData(1, "NV-URPN", MessageBuilder.build("Error8 = ", e), 0, payload);
		}
		// A failed file read is logged and drawing continues with whatever icon and bigImage
		// already hold.
		try {
			// Resets all five stars to the unselected colour, then the loop below paints stars 1
			// to rating; with rating 3, stars 1 to 3 take the select colour and 4 and 5 stay
			// unselected.
			for (int i = 1; i <= 5; i++) {
				int id = getResources().getIdentifier("rating_star" + i, "id", getPackageName());
				remoteViews.setTextColor(id, getResources().getColor(R.color.nvRatingUnSelectColor));
			}
			// highlight the stars up to the selected rating
			for (int i = 1; i <= rating; i++) {
				int id = getResources().getIdentifier("rating_star" + i, "id", getPackageName());
				// A custom colour string wins over the resource colour; an unparseable one makes
				// Color.parseColor throw, skipping the remaining stars and the submit wiring,
				// though the star intents and posting below still run.
				if (ratingSelectColor != null && !ratingSelectColor.isEmpty()) {
					remoteViews.setTextColor(id, Color.parseColor(ratingSelectColor));
				} else {
					remoteViews.setTextColor(id, getResources().getColor(R.color.nvRatingSelectColor));
				}
			}
			try {
				Intent intent = new Intent(UpdateRatingPN.this, NVClickHandler.class);
				intent.putExtra("tag", tag);
				intent.putExtra("nid", notificationId);
				intent.putExtra("clickType", "1");
				intent.putExtra("rating", rating);
				intent.putExtra("ratingApi", ratingApi);
				intent.putExtra("askReview", askReview);
				intent.putExtra("journeyInfo", journeyInfo);
				intent.putExtra("stats_url", statsUrl);
				intent.putExtra("sourceOfClick", "source-push");
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				// The request code is the current time in milliseconds cut to an int, so each
				// redraw creates a separate PendingIntent instead of reusing one with an older
				// rating.
				PendingIntent clickPendingIntent = PendingIntent.getService(UpdateRatingPN.this, (int) System.currentTimeMillis(), intent,
						PendingIntent.FLAG_IMMUTABLE);
				remoteViews.setOnClickPendingIntent(R.id.rating_submit, clickPendingIntent);
			} catch (Exception e) {
				LogDispatcher.log(1, "NV-URPN", "Error9 = " + e, 0);
			}

		} catch (Exception e) {
			ErrorLogger.logError("Error10 = ", e, 1, "NV-URPN", 0);
		}
		// Rebuilds the payload from the current fields so a star tap restarts this service with
		// the same notification data.
		Bundle bundle = new Bundle();
		bundle.putString("nid", notificationId);
		bundle.putString("title", title);
		bundle.putString("message", message);
		bundle.putString("btnTitleOne", buttonTitle);
		bundle.putString("btnTargetOne", buttonTarget);
		bundle.putString("btnUrlOne", buttonUrl);
		bundle.putString("actionParamsArray", actionParamsArray);
		bundle.putString("actionExtra", actionExtra);
		bundle.putString("tag", tag);
		bundle.putString("journeyInfo", journeyInfo);
		bundle.putString("soundRes", null);
		bundle.putString("ratingApi", ratingApi);
		bundle.putString("ratingSelectColor", ratingSelectColor);
		bundle.putString("sid", sid);
		bundle.putString("askReview", askReview);
		bundle.putString("type", type);
		bundle.putString("stats_url", statsUrl);
		// each star gets its own request code so its PendingIntent keeps its own countStar extra
		try {
			Intent rateOneIntent = new Intent(UpdateRatingPN.this, UpdateRatingPN.class);
			rateOneIntent.putExtra("countStar", 1);
			rateOneIntent.putExtra("bundle", bundle);
			// Adding 1 to 5 to a fresh time reading keeps each star's request code apart from the
			// others and from the submit code; each star sits in its own try, so one failure
			// leaves the rest wired.
			PendingIntent rateOnePIntent = PendingIntent.getService(UpdateRatingPN.this, (int) System.currentTimeMillis() + 1,
					rateOneIntent, PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.rating_star1, rateOnePIntent);
		} catch (Exception e) {
			ErrorLogger.logError("Error13 = ", e, 1, "NV-URPN", 0);
		}

		try {
			Intent rateTwoIntent = new Intent(UpdateRatingPN.this, UpdateRatingPN.class);
			rateTwoIntent.putExtra("countStar", 2);
			rateTwoIntent.putExtra("bundle", bundle);
			PendingIntent rateTwoPIntent = PendingIntent.getService(UpdateRatingPN.this, (int) System.currentTimeMillis() + 2,
					rateTwoIntent, PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.rating_star2, rateTwoPIntent);
		} catch (Exception e) {
			ErrorLogger.logError("Error14 = ", e, 1, "NV-URPN", 0);
		}

		try {
			Intent rateThreeIntent = new Intent(UpdateRatingPN.this, UpdateRatingPN.class);
			rateThreeIntent.putExtra("countStar", 3);
			rateThreeIntent.putExtra("bundle", bundle);
			PendingIntent rateThreePIntent = PendingIntent.getService(UpdateRatingPN.this, (int) System.currentTimeMillis() + 3,
					rateThreeIntent, PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.rating_star3, rateThreePIntent);
		} catch (Exception e) {
			ErrorLogger.logError("Error15 = ", e, 1, "NV-URPN", 0);
		}

		try {
			Intent rateFourIntent = new Intent(UpdateRatingPN.this, UpdateRatingPN.class);
			rateFourIntent.putExtra("countStar", 4);
			rateFourIntent.putExtra("bundle", bundle);
			PendingIntent rateFourPIntent = PendingIntent.getService(UpdateRatingPN.this, (int) System.currentTimeMillis() + 4,
					rateFourIntent, PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.rating_star4, rateFourPIntent);
		} catch (Exception e) {
			ErrorLogger.logError("Error16 = ", e, 1, "NV-URPN", 0);
		}

		try {
			Intent rateFiveIntent = new Intent(UpdateRatingPN.this, UpdateRatingPN.class);
			rateFiveIntent.putExtra("countStar", 5);
			rateFiveIntent.putExtra("bundle", bundle);
			PendingIntent rateFivePIntent = PendingIntent.getService(UpdateRatingPN.this, (int) System.currentTimeMillis() + 5,
					rateFiveIntent, PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.rating_star5, rateFivePIntent);
		} catch (Exception e) {
			ErrorLogger.logError("Error17 = ", e, 1, "NV-URPN", 0);
		}

		try {
			remoteViews.setTextViewText(R.id.rating_title, title);
			remoteViews.setTextViewText(R.id.rating_message, message);
			remoteViews.setImageViewBitmap(R.id.rating_icon, icon);
			// The button label falls back to "Submit" when buttonTitle is null or empty.
			if (buttonTitle != null && !buttonTitle.isEmpty()) {
				remoteViews.setTextViewText(R.id.rating_submit, buttonTitle);
			} else {
				remoteViews.setTextViewText(R.id.rating_submit, "Submit");
			}
			// The frame and image are only made visible when a big image was decoded; otherwise
			// they keep the layout's defaults.
			if (bigImage != null) {
				remoteViews.setImageViewBitmap(R.id.rating_bigImg, bigImage);
				remoteViews.setViewVisibility(R.id.rating_frame, View.VISIBLE);
				remoteViews.setViewVisibility(R.id.rating_bigImg, View.VISIBLE);
			}
			// Alters the builder created in setupRating; notifyRating builds from this same
			// object.
			NotificationCompat.Builder notificationBuilder = builder;
			notificationBuilder.setContentTitle(title);
			notificationBuilder.setContentText(message);
			notificationBuilder.setCustomBigContentView(remoteViews);
			notificationBuilder.setAutoCancel(true);
			long[] vibrate = new long[] {};
			notificationBuilder.setVibrate(vibrate);
			notificationBuilder.setPriority(0);
			notificationBuilder.setLargeIcon(icon);
			notificationBuilder.setSmallIcon(2131232403);
			notificationBuilder.setColor(channelHelper.resolveColor(UpdateRatingPN.this));
			notifyRating();
		} catch (Exception e) {
			ErrorLogger.logError("Error11 = ", e, 1, "NV-URPN", 0);
		}
	}

	/**
	 * Two independent try blocks: a failure creating the helpers is logged and field copying still
	 * runs, in which case showRating's view steps only log errors.
	 */
	public final void setupRating(PushPayload bundle) {
		try {
			channelHelper = new ButtonStyler();
			builder = ButtonStyler.createBuilder(this, channel, "");
			remoteViews = new RemoteViews(getPackageName(), R.layout.rating_push);
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		} catch (Exception e) {
			ErrorLogger.logError("Error6 = ", e, 1, "NV-URPN", 0);
		}

		try {
			notificationId = bundle.notificationId;
			// payload is created in onStartCommand; calling this method first throws here, and
			// showRating is never reached.
			payload.put("PUSH-NID", notificationId);
			sid = bundle.sessionId;
			tag = bundle.tag;
			type = bundle.type;
			title = bundle.title;
			message = bundle.message;
			buttonTitle = bundle.buttonTitleOne;
			buttonTarget = bundle.buttonTargetOne;
			buttonUrl = bundle.buttonUrlOne;
			journeyInfo = bundle.journeyInfo;
			actionParamsArray = bundle.actionParams;
			actionExtra = bundle.actionExtra;
			ratingApi = bundle.ratingApi;
			askReview = bundle.askReview;
			ratingSelectColor = bundle.carouselBackup;
			// Payload bitmap, possibly replaced by the cached rate_icon in showRating.
			icon = bundle.bitmap;
			statsUrl = bundle.statsUrl;
			showRating();
		} catch (Exception e) {
			ErrorLogger.logError("Error7 = ", e, 1, "NV-URPN", 0);
		}
	}

	/**
	 * Posts builder.build() with tag and id, or id alone when tag is empty; the same pair replaces
	 * the earlier notification, so each tap updates it in place. A non-numeric notificationId
	 * throws, which also skips stopSelf here.
	 */
	public final void notifyRating() {
		try {
			if (notificationManager != null) {
				if (tag != null && !tag.isEmpty()) {
					notificationManager.notify(tag, Integer.parseInt(notificationId), builder.build());
				} else {
					notificationManager.notify(Integer.parseInt(notificationId), builder.build());
				}
			} else {
				LogDispatcher.log(1, "NV-URPN", "Found notification manager NULL.", 0);
			}
			stopSelf();
		} catch (Exception e) {
			ErrorLogger.logError("Error12 = ", e, 1, "NV-URPN", 0);
		}
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		LogDispatcher.logWithContext(this, 2, "NV-URPN", "Update Rating!!", 2);
		// A fresh payload per start carries the stringified bundle and PUSH-NID into the logs.
		payload = new JSONObject();
		try {
			if (intent != null && intent.getExtras() != null) {
				if (intent.hasExtra("bundle")) {
					Bundle bundle = intent.getExtras().getBundle("bundle");
					if (bundle != null) {
						payload.put("Payload", SdkHelper.bundleToString(bundle));
						PushPayload pushBundle = new PushPayload(this, bundle);
						// Nothing is drawn unless loadFromExtras accepts the bundle; each failure
						// branch below only logs.
						if (pushBundle.loadFromExtras()) {
							if (intent.hasExtra("countStar")) {
								rating = intent.getIntExtra("countStar", 0);
							}
							try {
								// Bundle.getString returns null for a missing key, so channel can
								// be null when passed to createBuilder.
								channel = intent.getExtras().getString("channel");
							} catch (Exception e) {
								LogDispatcher.log(1, "NV-URPN", "Error18 = " + e, 0);
							}
							setupRating(pushBundle);
						} else {
							LogDispatcher.logWithContext(this, 1, "NV-URPN", "Error1 => Rating-Data parsing error.", 0);
						}
					} else {
						LogDispatcher.logWithContext(this, 1, "NV-URPN", "Error2 => Rating Bundle is NULL.", 0);
					}
				} else {
					LogDispatcher.logWithContext(this, 1, "NV-URPN", "Error3 => Rating Bundle found NULL.", 0);
				}
			} else {
				LogDispatcher.logWithContext(this, 1, "NV-URPN", "Error4 => Rating Intent found NULL.", 0);
			}
		} catch (Exception e) {
			LogDispatcher.logWithContext(this, 1, "NV-URPN", MessageBuilder.build("Error5 = ", e), 0);
		}
		// stopSelf(startId) stops the service only if no later start has arrived; the drawing
		// above ran synchronously, so it is done by now.
		stopSelf(startId);

		return super.onStartCommand(intent, flags, startId);
	}
}
