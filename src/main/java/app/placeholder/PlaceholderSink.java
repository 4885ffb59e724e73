/*
 * Accepts a sink directory and client configuration, but its constructor, open and close have
 * empty bodies.
 */
package app.placeholder;

import app.config.ClientConfig;

import java.util.HashMap;

public class PlaceholderSink {

  static {
    new HashMap<>();
  }

  public PlaceholderSink(String sinkDir, ClientConfig config) {
  }

  public void open() {
  }

  public void close() {
  }

}
