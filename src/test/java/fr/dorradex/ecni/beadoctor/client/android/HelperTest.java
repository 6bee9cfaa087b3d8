package fr.dorradex.ecni.beadoctor.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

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
    public void futureRunsOnItsOwnThreadAndResultWaitsForIt() {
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
    }

    @Test
    public void objectAccessorServesConsumersOnTheMainThreadOnceProvided() throws Exception {
        ObjectAccessor<String> accessor = new ObjectAccessor<>();
        List<String> served = new ArrayList<>();
        accessor.access(object -> served.add("early " + object + " " + (Looper.myLooper() == Looper.getMainLooper())));
        AppTestBase.idle();
        assertTrue(served.isEmpty());

        Thread provider = new Thread(() -> accessor.provide("x"));
        provider.start();
        provider.join();
        accessor.access(object -> served.add("late " + object));
        AppTestBase.idle();
        assertEquals(2, served.size());
        assertTrue(served.containsAll(List.of("early x true", "late x")));
    }
}
