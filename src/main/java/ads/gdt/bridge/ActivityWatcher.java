/*
 * Receives lifecycle events for every Activity in the Application and reacts only to one that is
 * the same instance as a tracked weak reference. A resume calls the tracker's resume listener, a
 * pause sets the tracker's paused flag, and a destroy clears the listener and unregisters this
 * watcher, which ends all further callbacks.
 */
package ads.gdt.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * <p> 监听被跟踪界面的暂停、恢复和销毁
 *
 */
public class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    public final ActivityTracker tracker;

    public ActivityWatcher(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        //主界面或次界面获取到焦点
        if ((tracker.getActivityRef() != null && tracker.getActivityRef().get() == activity) ||
                (tracker.getSecondaryActivityRef() != null && tracker.getSecondaryActivityRef().get() == activity)) {
            // Null until setResumeListener is called, so resumes before that are ignored.
            if (tracker.getResumeListener() != null) {
                tracker.getResumeListener().onResume();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        //主界面或次界面失去了焦点
        if ((tracker.getActivityRef() != null && tracker.getActivityRef().get() == activity) ||
                (tracker.getSecondaryActivityRef() != null && tracker.getSecondaryActivityRef().get() == activity)) {
            tracker.setPaused(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //主界面或次界面被销毁了
        if ((tracker.getActivityRef() != null && tracker.getActivityRef().get() == activity) ||
                (tracker.getSecondaryActivityRef() != null && tracker.getSecondaryActivityRef().get() == activity)) {
            tracker.setResumeListener(null);
            // Unregisters on the first destroy of either tracked Activity, so once the secondary
            // is destroyed the primary is no longer watched.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
