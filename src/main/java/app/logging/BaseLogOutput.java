/*
 * Base for log outputs that share a store and an output configuration, both set in init, which
 * must run before any send. Subclasses supply sending, the logger name and the wrapped
 * configuration, while applyFilters returns the JSON unchanged when no filter is registered.
 */
package app.logging;

import androidx.appcompat.app.n_2;

import app.queue.ItemStore;

import com.cookpad.puree.PureeLogger;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseLogOutput {
  protected ItemStore logStore;

  protected OutputConfig filter;

  protected List filters = new ArrayList();

  protected JsonObject applyFilters(JsonObject json) {
    Iterator iterator = filters.iterator();
    // any registered filter ends in a NullPointerException
    if (iterator.hasNext()) {
      n_2.a(iterator.next());
      throw null;
    }
    return json;
  }

  public abstract void send(JsonObject json);

  public abstract OutputConfig wrapFilter(OutputConfig oldFilter);

  public abstract String getLoggerName();

  public void init(PureeLogger logger) {
    this.logStore = logger.e();
    // wrapFilter always receives a fresh default OutputConfig, so subclasses adjust defaults
    // rather than a previous configuration.
    this.filter = wrapFilter(new OutputConfig());
  }

}
