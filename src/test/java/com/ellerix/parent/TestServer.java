package com.ellerix.parent;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

/** Starts the server's stand-in on the port that parent.base_url names (see pom.xml), once. */
public final class TestServer {

    private static Backend backend;

    public static synchronized Backend backend() throws java.io.IOException {
        if (backend == null) {
            backend = Backend.start(URI.create(System.getProperty("parent.base_url")).getPort());
        }
        return backend;
    }

    /** The first value the live data gets, running the main looper until the server answered. */
    public static <T> T await(LiveData<T> liveData) {
        AtomicReference<T> value = new AtomicReference<>();
        Observer<T> observer = value::set;
        liveData.observeForever(observer);
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        liveData.removeObserver(observer);
        assertNotNull("no answer from the server's stand-in", value.get());
        return value.get();
    }
}
