/*
 * Robolectric creates SayItApplication and runs onCreate before each test. The tests inspect the
 * static state start-up leaves: log buffers, lifecycle tracker, crash handler, crash folder,
 * notification channel and billing singleton. That state outlives each test, so reset() stops the
 * flusher threads and restores the default handler, and some tests clear state themselves.
 */
package com.fenvalix.sayit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ek1;
import unnamed.ia;
import unnamed.kt;
import unnamed.lt;
import unnamed.oe0;
import unnamed.u60;
import unnamed.vv;
import unnamed.wv;

@RunWith(RobolectricTestRunner.class)
public class SayItApplicationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Stops the flusher threads, which writes their buffers out, and undoes what onCreate set. */
    @After
    public void reset() throws InterruptedException {
        flush();
        oe0.a = "UNSPECIFIED";
        oe0.d.clear();
        ia.f.a().a = null;
        // A wv keeps the handler it replaced in a; restoring that one keeps handlers from stacking
        // across tests.
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof wv) {
            Thread.setDefaultUncaughtExceptionHandler(((wv) Thread.getDefaultUncaughtExceptionHandler()).a);
        }
    }

    private static void flush() throws InterruptedException {
        // oe0.e writes once more and returns when interrupted, so interrupt plus join leaves every
        // buffer saved and no flusher running; threads are found only by the name Log-Flusher.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("Log-Flusher")) {
                thread.interrupt();
                thread.join();
            }
        }
    }

    private String log(String prefsName) {
        return app.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString("DEFAULT", "");
    }

    @Test
    public void startsTwiceAndSkipsTheGuardedBlockTheSecondTime() {
        assertTrue(app instanceof SayItApplication);
        assertSame(app, ek1.e.b);
        vv reporter = vv.e;
        // A second onCreate must leave the same reporter and a single buffer, showing the guarded
        // block did not run again.
        app.onCreate();
        assertSame(reporter, vv.e);
        assertEquals(1, oe0.d.size());
    }

    @Test
    public void tracksStartedAndResumedActivities() {
        // Android keeps registered callbacks in this private list; the kt.d found there exposes
        // the lt instance.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        lt tracker = null;
        for (Object callback : callbacks) {
            if (callback instanceof kt.d) {
                tracker = ((kt.d) callback).a;
            }
        }
        // setup() drives create, start and resume, so the count is 1 and this activity is the
        // resumed one.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, tracker.a);
        assertSame(controller.get(), tracker.b);
        controller.pause();
        assertNull(tracker.b);
        controller.stop();
        assertEquals(0, tracker.a);
    }

    @Test
    public void logBufferIsWrittenToItsPrefs() throws InterruptedException {
        // Start-up lines may still be queued below the buffer's threshold; stopping the flusher
        // forces them into the prefs.
        flush();
        String log = log("logbuffer");
        System.out.println("logbuffer: " + log);
        assertTrue(log.contains("App initialized"));
        assertTrue(log.contains("versionCode 1"));
    }

    @Test
    public void logBufferDropsItsOldestLinesPastItsSize() {
        oe0.d.clear();
        // Sixty characters, writing after every line: the message lines are 38 and 39 characters
        // with newlines, so the second write passes the cap and drops the first.
        oe0.d.add(new oe0.d(60, 1, 1500, "DEFAULT", "small", true));
        oe0.m("first message");
        oe0.m("second message");
        String log = log("small");
        assertFalse(log.contains("first message"));
        assertTrue(log.contains("second message"));
    }

    @Test
    public void uncaughtExceptionIsStoredAndOfferedByMail() throws InterruptedException {
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        // Set before onCreate so the wv installed there records this lambda as the handler to pass
        // the crash on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.set(throwable));
        oe0.a = "UNSPECIFIED";
        oe0.d.clear();
        app.onCreate();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof wv);

        // The name is checked later through the report's Thread: line.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "worker");
        worker.start();
        // The default handler runs on the worker, so join waits until the report is saved and the
        // mail activity started.
        worker.join();

        assertEquals("boom", handedOn.get().getMessage());
        File[] reports = new File(app.getFilesDir(), "crashes").listFiles();
        assertEquals(1, reports.length);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(Arrays.asList("support@mail.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // mp writes versionCode: followed by oe0.h, which this test expects to be 1.
        assertTrue(text.contains("worker") && text.contains("boom") && text.contains("versionCode: 1"));
    }

    @Test
    public void startKeepsOnlyTheNewestEightReports() throws Exception {
        File dir = new File(app.getFilesDir(), "crashes");
        dir.mkdirs();
        for (int i = 0; i < 10; i++) {
            File report = new File(dir, "report" + i);
            report.createNewFile();
            report.setLastModified(1000000L * (i + 1));
        }
        ((u60) vv.e.a_4.i).a();
        // lp.a() sorted the ten files oldest first and removed the first two, report0 and report1,
        // which had the smallest times.
        assertEquals(8, dir.list().length);
        assertFalse(new File(dir, "report0").exists());
        assertFalse(new File(dir, "report1").exists());
        assertTrue(new File(dir, "report2").exists());
    }

    @Test
    public void notificationChannelIsCreated() {
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("foreground_low");
        // 2 is NotificationManager.IMPORTANCE_LOW.
        assertEquals(2, channel.getImportance());
        assertEquals(app.getString(R.string.running), channel.getName());
    }

    @Test
    public void billingIsSetUpAndUnpaid() {
        ia billing = ia.f.a();
        assertSame(app, billing.a);
        assertNotNull(billing.b_3);
        // a.d sets connected and calls ia.b at once, which adds e()'s purchases; e() in b, and so
        // in g, returns an empty list.
        assertTrue(billing.b_3.c());
        assertTrue(billing.c.isEmpty());
    }

    @Test
    public void billingKeepsAPurchaseHandedToItsListener() {
        ia billing = ia.f.a();
        billing.a(Arrays.asList("premium"));
        assertTrue(billing.c.contains("premium"));
        // ia.f hands out one shared instance, so the purchase is removed to keep other tests'
        // empty-list checks true.
        billing.c.clear();
    }
}
