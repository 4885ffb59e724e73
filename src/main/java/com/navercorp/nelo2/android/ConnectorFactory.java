/*
 * Keeps the settings for reaching a log collector and hands out a single shared connector. It
 * builds the connector lazily and replaces it once it is no longer open.
 */
package com.navercorp.nelo2.android;

import app.diagnostics.DebugLog;

import model.InitOptions;
import model.NeloConnector;

import java.nio.charset.Charset;

public class ConnectorFactory {
    String collectorUrl = null;
    InitOptions connectorBuilder = null;
    private NeloConnector connector = null;
    Charset charset = null;
    int port;
    String serverName = null;
    boolean debugEnabled = false;

    public ConnectorFactory(String collectorUrl, InitOptions connectorBuilder, Charset charset, int port, String serverName){
        this.collectorUrl = collectorUrl;
        this.connectorBuilder = connectorBuilder;
        this.charset = charset;
        this.port = port;
        this.serverName = serverName;
    }

    /**
     * This method is synchronized so that concurrent callers share one connector. A connector that
     * is no longer open is disposed before createConnector builds the replacement, and the factory
     * passes itself to the builder. An open connector is returned unchanged, so callers may hold
     * the same instance.
     */
    synchronized NeloConnector getConnector(){
        if( connector == null || !connector.isOpen()) {
            if(connector != null){
                DebugLog.logIfEnabled(debugEnabled,"[NELO2]", "[Nelo2ConnectorFactory] getConnector : connector is null or closed > try to dispose");
                connector.dispose();
            }
            connector = connectorBuilder.createConnector(this);
        }
        else{
            DebugLog.logIfEnabled(debugEnabled,"[NELO2]", "[Nelo2ConnectorFactory] getConnector : connector is not null");
        }
        return connector;
    }

    public void setDebugEnabled(boolean debugEnabled){
        this.debugEnabled = debugEnabled;
    }
}
