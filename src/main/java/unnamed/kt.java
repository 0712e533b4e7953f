/*
 * Passes Android activity lifecycle events on unchanged: the nested d is what gets registered, and
 * it hands each of the seven callbacks, with the same arguments, to the lt it wraps, which keeps
 * the state.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Activity lifecycle plumbing: {@link d} hands every event to an {@link lt}. */
public final class kt {
    public static int[] a;

    public static final class d implements Application.ActivityLifecycleCallbacks {
        /**
         * Public, so code holding the registered callback, as the application test does, can reach
         * the wrapped tracker and read its fields.
         */
        public final lt a;

        public d(lt tracker) {
            this.a = tracker;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            a.onActivityCreated(activity, bundle);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            a.onActivityStarted(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            a.onActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            a.onActivityPaused(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            a.onActivityStopped(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            a.onActivitySaveInstanceState(activity, bundle);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            a.onActivityDestroyed(activity);
        }
    }
}
