package app.subscription;

/**
 * The class to hold messages when no SubscriptionTransport factory has been specified in the ApolloClient builder
 */
public final class SubscriptionTransportMissing implements SubscriptionManager {
    /**
     * Message telling callers how to add a SubscriptionTransport factory to the ApolloClient
     * builder.
     */
    private final String message =
            "No `SubscriptionTransport.Factory` found, "
                    + "please add one to your `ApolloClient` with `ApolloClient.Builder.subscriptionTransportFactory`";
}
