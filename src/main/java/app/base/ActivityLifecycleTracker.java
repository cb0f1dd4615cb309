/*
 * Listens to lifecycle callbacks for every activity in the application and keeps app-wide helpers
 * in step with them. Creating an activity adds it to MessageCacheManager, and destroying it
 * removes it, so that registry follows the activities that are alive. Resume tells
 * NotificationHelper which activity is in front, asks RCloudManager to reconnect and forwards the
 * event to Adjust. Pause also forwards to Adjust. Every callback logs the activity's simple class
 * name with the event.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.previewlibrary.GPreviewActivity;
import com.yalantis.ucrop.UCropActivity;

import com.dorravel.tumi.im.RCloudManager;
import app.ring.NotificationHelper;

import kotlin.jvm.internal.Intrinsics;

import lib.common.util.StatusBarHelper;
import lib.common.cache.MessageCacheManager;
import lib.common.util.Logger;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        MessageCacheManager.INSTANCE.addActivity(activity);
        // Only these two library activity types get extra status bar styling; all other activities
        // are left as they are.
        if (activity instanceof GPreviewActivity) {
            StatusBarHelper.applyPreviewStyle(activity);
        }
        if (activity instanceof UCropActivity) {
            StatusBarHelper.applyCropStyle(activity);
        }
        Logger.log(Intrinsics.stringPlus(activity.getClass().getSimpleName(), " onCreate"));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        MessageCacheManager.INSTANCE.removeActivity(activity);
        Logger.log(Intrinsics.stringPlus(activity.getClass().getSimpleName(), " onDestroyed"));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Logger.log(Intrinsics.stringPlus(activity.getClass().getSimpleName(), " onPause"));
        // Pairs with Adjust.onResume in onActivityResumed, so each foreground stretch is reported
        // as a start and an end.
        Adjust.onPause();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Logger.log(Intrinsics.stringPlus(activity.getClass().getSimpleName(), " onResumed"));
        // The helper's own current channel is read and passed back along with the resumed
        // activity.
        NotificationHelper.INSTANCE.setCurrentActivity(activity, NotificationHelper.INSTANCE.getChannel());
        // This runs on every resume, so a reconnect is requested each time any activity comes to
        // the front.
        RCloudManager.INSTANCE.autoConnect();
        Adjust.onResume();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle p1) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The bundle is checked too, so a null state bundle here throws instead of being logged.
        Intrinsics.checkNotNullParameter(p1, "p1");
        Logger.log(Intrinsics.stringPlus(activity.getClass().getSimpleName(), " onSaveInstanceState"));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Logger.log(Intrinsics.stringPlus(activity.getClass().getSimpleName(), " onStart"));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Logger.log(Intrinsics.stringPlus(activity.getClass().getSimpleName(), " onStopped"));
    }
}
