package com.ellerix.parent;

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
        until(() -> value.get() != null);
        liveData.removeObserver(observer);
        return value.get();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads), 10 s at most. */
    public static void until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the server's stand-in or the screen");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** As until, with the main looper's clock moving 100 ms a round, for screens that wait on delays. */
    public static void untilAsTimePasses(java.util.function.BooleanSupplier condition) {
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
