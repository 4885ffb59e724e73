package com.navercorp.nelo2.android;

import model.InitOptions;
import model.NeloConnector;

/**
 * Connection options for the https log collector: port 443 and an HTTP POST connector.
 */
public class CollectorOptions extends InitOptions {
    @Override
    public int getPort() {
        return 443;
    }

    @Override
    public NeloConnector createConnector(ConnectorFactory factory) {
        // Uses the factory's port field, not getPort.
        return new NeloConnector(factory.collectorUrl, factory.port, factory.charset);
    }
}
