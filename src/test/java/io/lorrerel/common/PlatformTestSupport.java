package io.lorrerel.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import collector.LogCollector;
import platformserver.PlatformServer;

/**
 * Starts the platform server stand-in on loopback, points the SDK at it through the
 * lorrerel.server_url setting and hands tests the SDK's GraphQL client.
 */
public abstract class PlatformTestSupport {
    static final String PROJECT = "project-1";
    static final String STORE = "google";

    PlatformServer server;
    LogCollector collector;
    LorreRel lorreRel;
    GraphQLRequest client;

    @Before
    public void startServer() throws Exception {
        // Port 0 leaves the choice of port to the server, read back through url().
        server = new PlatformServer(0);
        // Set ahead of init, which comes after it.
        System.setProperty(LorreRel.SERVER_URL, server.url());
        collector = new LogCollector(0);
        System.setProperty("nelo.collector.url", collector.url());
        lorreRel = LorreRel.getInstance();
        // a device has an Android id; Robolectric's has none until one is set
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        lorreRel.init(RuntimeEnvironment.getApplication(), PROJECT, StoreType.GOOGLE);
        // Each test starts with no session; signInNewMember sets one.
        lorreRel.setting.setToken("");
        client = lorreRel.graphQLRequest;
    }

    @After
    public void stopServer() {
        server.stop();
        collector.stop();
    }

    /** Signs a new member in with signInV2 and keeps its token as the session; returns the member id. */
    String signInNewMember(String password) {
        Result<CreateMemberMutation.Data> created = new Result<>();
        client.createMember(PROJECT, STORE, null, password, created);
        // The member id is used in its decoded form from here on.
        String memberId = decodedId(created.get().getCreateMember().getMember().getId());
        Result<SignInV2Mutation.SignInV2Data> signedIn = new Result<>();
        client.signIn(PROJECT, memberId, STORE, null, password, signedIn);
        lorreRel.setting.setToken(signedIn.get().getSignInV2().getToken());
        return memberId;
    }

    /** The n of an id base64("Type:n"), as the SDK keeps member ids. */
    static String decodedId(String id) {
        String decoded = new String(Base64.getDecoder().decode(id), StandardCharsets.UTF_8);
        return decoded.substring(decoded.indexOf(':') + 1);
    }

    /** A listener that the test waits on, idling the main looper the client posts to. */
    static class Result<T> implements LorreRelNetworkListener<T>, LorreRelListener<T> {
        /**
         * Volatile, so a callback on another thread is seen by the wait loop.
         */
        volatile T data;
        volatile LorreRelError error;
        volatile boolean done;

        @Override
        public void onSuccess(T data) {
            // Data or error is written before done, so a reader that sees done also sees them.
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(LorreRelError error) {
            this.error = error;
            done = true;
        }

        private void await() {
            // Gives up after 10 s, idling the main looper every 5 ms.
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            // A timeout fails here, ahead of any null data.
            assertTrue("no answer", done);
        }

        T get() {
            await();
            // Fails with the error's text when onFailure came.
            assertNull(String.valueOf(error), error);
            return data;
        }

        LorreRelError error() {
            await();
            // Fails, showing the data, when the call succeeded.
            assertNotNull("no error, got " + data, error);
            return error;
        }
    }
}
