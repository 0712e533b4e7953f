/*
 * a rises on each start and falls on each stop, so it is zero when no activity sits between
 * onStart and onStop; b is the activity last resumed and is cleared on any pause.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Counts the started activities and remembers the resumed one until it pauses. */
public final class lt implements Application.ActivityLifecycleCallbacks {
    public int a;
    public Activity b;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        a++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        b = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        b = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        a--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
