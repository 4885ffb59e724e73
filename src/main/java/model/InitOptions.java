package model;

import com.navercorp.nelo2.android.ConnectorFactory;

/**
 * How the SDK reaches its collector: the port to use and the connector to build from a factory.
 */
public abstract class InitOptions {
    /**
     * Applied only when the collector URL names no port itself.
     */
    public abstract int getPort();

    public abstract NeloConnector createConnector(ConnectorFactory factory);
}
