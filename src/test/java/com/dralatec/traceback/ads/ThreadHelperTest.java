package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadHelperTest {

    @Test
    public void runsInlineOnMainAndHopsFromWorkerToMain() throws Exception {
        Thread main = Thread.currentThread();
        AtomicReference<Thread> inline = new AtomicReference<>();
        ThreadHelper.runOnMainThread(() -> inline.set(Thread.currentThread()));
        assertEquals(main, inline.get());

        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Thread> back = new AtomicReference<>();
        CountDownLatch posted = new CountDownLatch(1);
        ThreadHelper.postToWorker(() -> {
            worker.set(Thread.currentThread());
            ThreadHelper.runOnMainThread(() -> back.set(Thread.currentThread()));
            posted.countDown();
        });
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        assertNotEquals(main, worker.get());
        assertEquals(null, back.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main, back.get());
    }
}
