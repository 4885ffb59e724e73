package io.lorrerel.common;

/**
 * The SDK set up on an activity against the platform server stand-in, as DialogTestSupport does,
 * with the waits and guest sign-in the push and chat tests use.
 */
public abstract class PushChatTestSupport extends DialogTestSupport {

    interface Condition {
        boolean met() throws Exception;
    }

    /** Idles the main looper (where the SDK's network answers arrive) until the condition is met. */
    static void await(final String what, final Condition condition) {
        // A condition that throws fails the test with the label, which names the wait that broke.
        waitFor(() -> {
            try {
                return condition.met();
            } catch (Exception e) {
                throw new AssertionError(what, e);
            }
        });
    }

    /** Signs the device's guest in and returns its member id. */
    String guestLogin() {
        // The member id is read after sign-in.
        signInGuest();
        return lorreRel.getMemberId();
    }
}
