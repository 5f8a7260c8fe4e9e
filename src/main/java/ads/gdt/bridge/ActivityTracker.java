/*
 * Holds weak references to a primary and an optional secondary Activity plus plain flags, and on
 * construction registers an ActivityWatcher with the primary Activity's Application. The watcher
 * reads the references and listener through the package-private getters, calls the resume listener
 * when either Activity resumes and marks the tracker paused when one pauses. isReady is true only
 * after both setReady(true) and a pause.
 */
package ads.gdt.bridge;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * <p> 通过弱引用跟踪主界面和可选的次界面的生命周期
 *
 */
public class ActivityTracker {
    public WeakReference<Activity> activityRef;
    public WeakReference<Activity> secondaryActivityRef;
    public boolean ready = false;
    public boolean paused = false;
    public boolean active = false;
    public ResumeListener resumeListener;

    public ActivityTracker(Activity activity, Activity secondaryActivity) {
        activityRef = new WeakReference<>(activity);
        if (secondaryActivity != null) {
            secondaryActivityRef = new WeakReference<>(secondaryActivity);
        }
        // Registration runs in the constructor, so callbacks start at once; if the primary
        // Activity is null, activityRef yields null and nothing is registered.
        registerCallbacks();
    }

    private void registerCallbacks() {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(new ActivityWatcher(this));
        }
    }

    public void setResumeListener(ResumeListener resumeListener) {
        this.resumeListener = resumeListener;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return this.active;
    }

    WeakReference<Activity> getActivityRef() {
        return this.activityRef;
    }

    WeakReference<Activity> getSecondaryActivityRef() {
        return this.secondaryActivityRef;
    }

    ResumeListener getResumeListener() {
        return this.resumeListener;
    }

    boolean setPaused(boolean paused) {
        this.paused = paused;
        return paused;
    }

    public interface ResumeListener {
        void onResume();
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return this.ready && this.paused;
    }

}
