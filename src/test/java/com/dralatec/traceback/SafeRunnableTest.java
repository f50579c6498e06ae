package com.dralatec.traceback;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeRunnableTest {

    @Test
    public void catchesAFailureAndHandsItOn() {
        IllegalStateException failure = new IllegalStateException("boom");
        new SafeRunnable() {
            @Override
            public void safeRun() {
                throw failure;
            }
        }.run();

        AtomicReference<Throwable> caught = new AtomicReference<>();
        new SafeRunnable() {
            @Override
            public void safeRun() {
                throw failure;
            }

            @Override
            public void onThrowableCaught(Throwable e) {
                caught.set(e);
            }
        }.run();
        assertEquals(failure, caught.get());
    }
}
