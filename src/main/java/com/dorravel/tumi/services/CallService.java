/*
 * Runs a started service that moves itself to the foreground with a notification built from a
 * remote-view layout. The notification targets the activity on top when the service starts, or
 * HomeActivity if there is none. Companion.start and stop start or stop the service through the
 * application context and keep the static running flag in step, and the static start and stop
 * methods delegate to them.
 */
package com.dorravel.tumi.services;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorravel.tumi.R;
import com.dorravel.tumi.activity.HomeActivity;

import app.base.TumiAppHolder;
import app.ring.NotificationHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CallService extends Service {
    /**
     * Changed only by setRunning, so it follows the last start or stop call, not whether the
     * system actually started the service.
     */
    public static boolean running = false;
    public static final Companion Companion = new Companion(null);

    public static final void setRunning(boolean b) {
        running = b;
    }

    public static void start() {
        Companion.start();
    }

    public static void stop() {
        Companion.stop();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is used only in started form.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notifycation_remote_view);
        // The top activity's class is passed as the notification's target; with no top activity,
        // HomeActivity is used.
        Activity target = ActivityUtils.getTopActivity();
        Class<? extends Activity> activityClass;
        if (target == null) {
            activityClass = null;
        } else {
            activityClass = target.getClass();
        }
        NotificationHelper notificationHelper = NotificationHelper.INSTANCE;
        // Uses the remote view as content, the shared foreground id, the Tips channel and the
        // chosen activity class.
        Notification notification = NotificationHelper.showNotification(
                this, null, 0, null, null, null, 1, null, remoteViews,
                notificationHelper.getForegroundNotificationId(), "Tips", null, false, true,
                activityClass == null ? HomeActivity.class : activityClass);
        try {
            // Uses the same id as the notification just built; any failure is printed and
            // swallowed, so onStartCommand still returns normally.
            startForeground(notificationHelper.getForegroundNotificationId(), notification);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void setRunning(boolean running) {
            CallService.setRunning(running);
        }

        public final void start() {
            Intent intent = new Intent(TumiAppHolder.getApp(), CallService.class);
            TumiAppHolder.getApp().startService(intent);

            // The flag is set right after the start request, without waiting for onStartCommand to
            // run.
            setRunning(true);
        }

        public final void stop() {
            TumiAppHolder.getApp().
                    stopService(new Intent(TumiAppHolder.getApp(), CallService.class));
            // Cleared right after the stop request.
            setRunning(false);
        }
    }
}
