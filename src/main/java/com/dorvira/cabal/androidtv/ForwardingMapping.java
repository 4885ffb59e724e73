package com.dorvira.cabal.androidtv;

/**
 * One port-forwarding entry from internal.xml, handed to the game engine through ServerConfig.
 */
public class ForwardingMapping {
    public final String srcIp;
    public final int srcPort;
    public final String dstIp;
    public final int dstPort;

    /**
     * Values are stored as given, with no null check and no 0-65535 port range check.
     */
    public ForwardingMapping(String srcIp, int srcPort, String dstIp, int dstPort) {
        this.srcIp = srcIp;
        this.srcPort = srcPort;
        this.dstIp = dstIp;
        this.dstPort = dstPort;
    }
}
