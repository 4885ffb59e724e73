/*
 * Creates socket clients for URIs, sharing one cached SocketEngine per parsed id across namespaces
 * unless the options ask for a separate engine. Static setters assign factory fields on
 * SocketEngine; openUri parses the URI, decides between a fresh and a cached engine, copies the
 * URI query into the options, and asks the chosen engine for a socket on the URI path.
 */
package app.socket;

import j$.util.concurrent.ConcurrentHashMap;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import t2.E_2;

public abstract class SocketIoManager {

    private static final Logger logger = Logger.getLogger(SocketIoManager.class.getName());

    private static final ConcurrentHashMap<String, SocketEngine> ioCache = new ConcurrentHashMap();
    public static int maxConnections = 5;

    public static void setEngineFactory(t2.d_2.a_2 engineFactory) {
        SocketEngine.engineFactory = engineFactory;
    }

    public static void setTransportFactory(E_2.a_2 transportFactory) {
        SocketEngine.transportFactory = transportFactory;
    }

    public static SocketClient open(String uri, SocketOptions options) throws URISyntaxException {
        return openUri(new URI(uri), options);
    }

    public static SocketClient openUri(URI uri, SocketOptions options) {
        if (options == null) {
            // A null options becomes the defaults: multiplex on, forceNew off.
            options = new SocketOptions();
        }

        UrlParser.ParsedUrl parsed = UrlParser.parse(uri);
        URI parsedUri = parsed.uri;
        String id = parsed.id;
        String nsp = parsedUri.getPath();

        // Reduces to "the cached engine already has a socket for this path, or multiplex is off";
        // e.g. opening the same namespace twice gets a fresh engine the second time, while a new
        // namespace on a cached id reuses it.
        boolean isNew = !((!ioCache.containsKey(id) || !((SocketEngine)
                        ioCache.get(id)).sockets.containsKey(nsp)) && options.multiplex);
        boolean isForceNew = options.forceNew;
        boolean isDifferentUri = isForceNew || isNew;

        // the URI's query is used only when the options carry none
        String query = parsedUri.getQuery();
        // Assigns into the caller's options object, so reusing it carries this query into later
        // calls.
        if (query != null && (options.query == null || options.query.isEmpty())) {
            options.query = query;
        }

        if (isDifferentUri) {
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(String.format("ignoring socket cache for %s", parsedUri));
            }
            // Engines created on this path are never put into ioCache.
            SocketEngine socketEngine = new SocketEngine(parsedUri, options);
            return socketEngine.socket(parsedUri.getPath(), options);
        } else {
            if (!ioCache.containsKey(id)) {
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(String.format("new io instance for %s", parsedUri));
                }
                // putIfAbsent keeps the first engine if another thread inserted one after the
                // check, and the get below returns whichever engine won.
                ioCache.putIfAbsent(id, new SocketEngine(parsedUri, options));
            }
            return ((SocketEngine) ioCache.get(id)).socket(parsedUri.getPath(), options);
        }
    }

    public static class SocketOptions extends SocketEngine.EngineOptions {
        public boolean multiplex = true;
        public boolean forceNew;
    }
}
