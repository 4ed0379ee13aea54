package ecom.balancika.com.ecommerce;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import store.StoreServer;

/**
 * Runs each test against a fresh store server stand-in on a free loopback port, which the app's
 * ServiceGenerator is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StoreServer server;

    @Before
    public void startServer() throws Exception {
        // Robolectric doesn't create the manifest's providers; Picasso reads its context from this one.
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = StoreServer.start(0);
        System.setProperty("store.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        // A ButterKnife click turns clicks off until the main looper runs; let it, for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper while the io thread works, until the condition holds or 10 s pass. */
    protected static void waitFor(BooleanSupplier condition) {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            looper.idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting");
            looper.poll(100);
        }
    }
}
