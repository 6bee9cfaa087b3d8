/*
 * Checks two helpers under Robolectric. Future runs a callable on another thread, and result()
 * waits for it; a failure comes back as a RuntimeException whose cause is the thrown exception.
 * ObjectAccessor holds consumers until an object is provided, then runs them on the main looper.
 */
package fr.dorradex.ecni.beadoctor.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import fr.dorradex.ecni.beadoctor.client.android.helper.Future;
import fr.dorradex.ecni.beadoctor.client.android.helper.ObjectAccessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    @Test
    public void futureRunsOnItsOwnThreadAndResultWaitsForIt() throws Exception {
        // The 200 ms sleep keeps the call running after the Future is created, so finished() is
        // checked only once result() has waited for it.
        Future<Thread> future = new Future<>(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return Thread.currentThread();
        });
        assertNotSame(Thread.currentThread(), future.result());
        assertTrue(future.finished());

        Future<String> failing = new Future<>(() -> {
            throw new IllegalStateException("call failed");
        });
        // Polls finished() up to 50 times at 100 ms, about 5 seconds, so result() is called only
        // after the failure has been recorded.
        for (int wait = 0; wait < 50 && !failing.finished(); wait++) {
            Thread.sleep(100);
        }
        assertTrue(failing.finished());
        try {
            failing.result();
            fail();
        } catch (RuntimeException e) {
            // The callable's exception is the cause of the caught one, so its message is read
            // through getCause().
            assertEquals("call failed", e.getCause().getMessage());
        }
    }

    @Test
    public void objectAccessorServesConsumersOnTheMainThreadOnceProvided() throws Exception {
        ObjectAccessor<String> accessor = new ObjectAccessor<>();
        List<String> served = new ArrayList<>();
        // The consumer records whether it ran on the main looper; before any provide it does not
        // run even after idling.
        accessor.access(object -> served.add("early " + object + " " + (Looper.myLooper() == Looper.getMainLooper())));
        AppTestBase.idle();
        assertTrue(served.isEmpty());

        // Provides from another thread and joins it, so the consumer queued before provide must
        // still be served on the main looper ("early x true"); containsAll leaves the order of the
        // two calls open.
        Thread provider = new Thread(() -> accessor.provide("x"));
        provider.start();
        provider.join();
        accessor.access(object -> served.add("late " + object));
        AppTestBase.idle();
        assertEquals(2, served.size());
        assertTrue(served.containsAll(List.of("early x true", "late x")));

        // After clear, a new value is provided and a consumer added afterwards receives "y", not
        // "x".
        accessor.clear();
        accessor.provide("y");
        accessor.access(object -> served.add("after clear " + object));
        AppTestBase.idle();
        assertEquals("after clear y", served.get(2));
    }
}
