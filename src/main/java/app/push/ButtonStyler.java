package app.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.log.LogDispatcher;

/**
 * Builds the SDK's push notifications: the builder on the push's channel, the sound, the accent
 * colour, the group key, and the sound and vibration a push payload asks for.
 */
public final class ButtonStyler {
    public static final String DEFAULT_CHANNEL = "nv_default_channel";

    /** A builder on the given channel (the SDK's default channel when empty), created if missing. */
    public static NotificationCompat.Builder createBuilder(Context context, String channelId, String source) {
        String channel = (channelId == null || channelId.isEmpty()) ? DEFAULT_CHANNEL : channelId;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(channel) == null) {
                manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_HIGH));
            }
        }
        LogDispatcher.log(2, "NV-NB", "Notification channel = " + channel + (source.isEmpty() ? "" : " for " + source), 2);
        return new NotificationCompat.Builder(context, channel);
    }

    /** The app's raw sound of that name, or the default notification sound. */
    public static Uri getSoundUri(Context context, String soundName) {
        if (soundName != null && !soundName.isEmpty()) {
            int id = context.getResources().getIdentifier(soundName, "raw", context.getPackageName());
            if (id != 0) {
                return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + id);
            }
        }
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    /** The accent colour: the app's push_small_icon_background colour, else the SDK's own. */
    public static int resolveColor(Context context) {
        int id = context.getResources().getIdentifier("push_small_icon_background", "color", context.getPackageName());
        try {
            if (id != 0) {
                return context.getResources().getColor(id);
            }
        } catch (Exception e) {
            LogDispatcher.log(1, "NV-NB", "Error1 = " + e, 0);
        }
        return Color.parseColor("#a03844");
    }

    /**
     * The small icon: the drawable named by the app's string nv_monoImageName, else the drawable
     * sm_push_logo, else 0 (keep the builder's icon).
     */
    public static int resolveSmallIcon(Context context) {
        String pkg = context.getPackageName();
        int nameId = context.getResources().getIdentifier("nv_monoImageName", "string", pkg);
        if (nameId != 0) {
            int icon = context.getResources().getIdentifier(context.getString(nameId), "drawable", pkg);
            if (icon != 0) {
                return icon;
            }
        }
        return context.getResources().getIdentifier("sm_push_logo", "drawable", pkg);
    }

    /** The group key of the app's pushes of one group. */
    public static String createGroupKey(Context context, String groupKey) {
        return context.getPackageName() + ".nv_group." + groupKey;
    }

    /**
     * Applies the payload's "sound" and, with "setVib" = "1", its "vibMode": a pattern "p(a,b,...)"
     * in milliseconds, or a plain one when none is given.
     */
    public static void applyExtras(Context context, NotificationCompat.Builder builder, Bundle extras) {
        if (extras == null) {
            return;
        }
        String sound = extras.getString("sound");
        if (sound != null && !sound.isEmpty()) {
            builder.setSound(getSoundUri(context, sound));
        }
        if ("1".equals(extras.getString("setVib"))) {
            long[] pattern = {1000, 1000, 1000, 1000, 1000};
            String vibMode = extras.getString("vibMode");
            try {
                if (vibMode != null && vibMode.startsWith("p(")) {
                    String[] parts = vibMode.substring(vibMode.indexOf('(') + 1, vibMode.lastIndexOf(')')).split(",");
                    long[] parsed = new long[parts.length];
                    for (int i = 0; i < parts.length; i++) {
                        parsed[i] = Long.parseLong(parts[i].trim());
                    }
                    pattern = parsed;
                }
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-NB", "Error2 = " + e, 0);
            }
            builder.setVibrate(pattern);
        }
    }
}
