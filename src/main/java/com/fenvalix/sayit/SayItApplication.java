/*
 * Runs process-wide startup each time the application is created. It registers activity lifecycle
 * callbacks, then, only while oe0.a still holds "UNSPECIFIED", sets up per-process logging state,
 * starts a flusher thread, installs a default uncaught exception handler and creates a
 * notification channel. Next it passes the application to ek1.e, and, only if the ia instance has
 * no context yet, builds a billing client through the billing library's builder and stores it in
 * that instance. Setting oe0.a to "SAYIT" is what keeps the logging block from running twice in
 * one process.
 */
package com.fenvalix.sayit;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.android.billingclient.api.g;

import java.util.Collections;
import java.util.Iterator;

import unnamed.a0;
import unnamed.b31;
import unnamed.ek0;
import unnamed.ek1;
import unnamed.g4;
import unnamed.go;
import unnamed.ia;
import unnamed.kt;
import unnamed.lp;
import unnamed.lt;
import unnamed.mp;
import unnamed.oe0;
import unnamed.ub;
import unnamed.un0;
import unnamed.vv;
import unnamed.wv;
import unnamed.xt;

public final class SayItApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        lt activityTracker = new lt();
        registerActivityLifecycleCallbacks(new kt.d(activityTracker));

        // The block is guarded by oe0.a, which is reassigned later in the block, so it runs once
        // per process.
        if (oe0.a.equals("UNSPECIFIED")) {
            oe0.d[] handlers = new oe0.d[0];
            //Try to get the name of the current process
            String processName = "";
            // On any exception, or when no entry matches this pid, processName stays the empty string.
            try {
                int pid = android.os.Process.myPid();
                ActivityManager manager = (ActivityManager)this.getSystemService(ACTIVITY_SERVICE);
                if (manager != null) {
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = manager.getRunningAppProcesses().iterator();
                    while (iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo info = iterator.next();
                        if (info.pid == pid) {
                            processName = info.processName;
                            break;
                        }
                    }
                }
            } catch (Exception ignore) {
                //Ok, I guess we can't use this
            }

            // Secondary processes get their own log buffer and flush more often
            boolean isMainProcess = true;
            String postFix = "";
            // An empty processName differs from the package name, so a failed lookup gives postFix
            // "_" and counts the process as secondary.
            if (processName != null && !this.getPackageName().equals(processName)) {
                postFix = "_" + processName;
                isMainProcess = false;
            }
            // For example, package "com.fenvalix.sayit" and process "com.fenvalix.sayit:tts"
            // give "logbuffer_com.fenvalix.sayit:tts", while the main process gives plain
            // "logbuffer".
            String sharedPrefsName = "logbuffer" + postFix;

            oe0.b = new oe0.d(200000, 8, 1500, "DEFAULT", sharedPrefsName, true);
            String packName = this.getPackageName();
            PackageInfo pInfo = null;
            PackageManager packageMan = this.getPackageManager();
            // If the package is not found, a placeholder with versionCode 0 is used, so oe0.h is
            // assigned either way.
            try {
                pInfo = packageMan.getPackageInfo(packName, 0);
            } catch (PackageManager.NameNotFoundException ex) {
                pInfo = new PackageInfo();
                pInfo.versionName = "Unknown";
                pInfo.versionCode = 0;
            }
            oe0.h = pInfo.versionCode;
            oe0.f = 1;
            oe0.g = 2;
            // oe0.b is added ahead of the extra handlers, and the handler array is empty, so oe0.b
            // is the only entry added here; oe0.i() runs after the list is filled.
            oe0.d.add(oe0.b);
            Collections.addAll(oe0.d, handlers);
            oe0.i();
            oe0.a = "SAYIT";
            // The flusher thread starts only when a cache directory exists. Its interval is 60 for
            // the main process and 1 for others.
            if (this.getCacheDir() != null && this.getCacheDir().getAbsoluteFile() != null) {
                int logInterval = 1;
                if (isMainProcess) {
                    logInterval = 60;
                }
                oe0.m = new oe0.e(this.getApplicationContext(), logInterval);
                Thread flusherThread = new Thread(oe0.m, "Log-Flusher");
                flusherThread.start();
            }
            // The Handler is bound to the thread running onCreate, and the same instance is shared
            // by xt and lp.
            Handler handler = new Handler();
            String[] mailTo = {"support@mail.example"};
            mp reportFormatter = new mp();
            b31 mailSettings = new b31(3, false);
            mailSettings.j = reportFormatter;
            mailSettings.i = mailTo;
            xt mailOffer = new xt(this, handler, mailSettings);
            go reportStore = new go(this);
            un0 storeSettings = new un0(8, false);
            storeSettings.i = new ub(100);
            lp reportSaver = new lp(this, handler, reportStore, storeSettings);
            g4 reportSender = new g4(reportSaver, mailOffer);
            // vv.e and its b field are assigned under the vv class lock. The wv built from the
            // reporter then replaces the process-wide default uncaught exception handler.
            synchronized (vv.class) {
                vv crashReporter = new vv(this, reportSender);
                vv.e = crashReporter;
                crashReporter.b = new wv(crashReporter);
                Thread.setDefaultUncaughtExceptionHandler(vv.e.b);
                vv.e.a_4.i.a();
            }

            // Notification channels exist only from API 26, so older devices skip this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(new NotificationChannel("foreground_low", getResources().getString(R.string.running), NotificationManager.IMPORTANCE_LOW));
            }
            oe0.m("App initialized");
        }
        // Runs on every onCreate, outside the once-per-process logging guard.
        ek1.e.a(this);

        ia iaVar = ia.f.a();
        // iaVar.a is set before the builder checks, so a later pass skips billing setup even if a
        // check below returns early.
        if (iaVar.a == null) {
            iaVar.a = getApplicationContext();

            ek0 ek0Var = new ek0(5);
            Context applicationContext = getApplicationContext();
            com.android.billingclient.api.a.a_2 aVar = new com.android.billingclient.api.a.a_2(applicationContext);
            aVar.c = iaVar;
            aVar.a = ek0Var;
            aVar.d = true;

            // The checks run in order: context, then listener, then aVar.a. The first one that
            // fails reports its message through a0.t and returns without setting iaVar.b_3.
            if (applicationContext == null) {
                a0.t("Please provide a valid Context.");
                return;
            } else if (aVar.c == null) {
                a0.t("Please provide a valid listener for purchases updates.");
                return;
            } else if (aVar.a == null) {
                a0.t("Pending purchases for one-time products must be supported.");
                return;
            } else {
                aVar.a.getClass();
                ia iaVar2 = aVar.c;
                ek0 ek0Var2 = aVar.a;
                if (iaVar2 != null) {
                    ia iaVar3 = aVar.c;
                    // aVar.a() chooses between the g and b implementations. Each branch stores its
                    // choice in iaVar.b_3 and then calls iaVar.j().
                    boolean a2 = aVar.a();
                    if (a2) {
                        g gVar = new g(ek0Var2, applicationContext, iaVar3, aVar);
                        iaVar.b_3 = gVar;
                        iaVar.j();
                    } else {
                        com.android.billingclient.api.b bVar = new com.android.billingclient.api.b(ek0Var2, applicationContext, iaVar3, aVar);
                        iaVar.b_3 = bVar;
                        iaVar.j();
                    }
                } else if (aVar.a()) {
                    iaVar.b_3 = new g(ek0Var2, applicationContext, aVar);
                    iaVar.j();
                } else {
                    iaVar.b_3 = new com.android.billingclient.api.b(ek0Var2, applicationContext, aVar);
                    iaVar.j();
                }
            }
        }
    }
}
