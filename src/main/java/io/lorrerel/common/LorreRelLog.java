/*
 * Which trees receive messages depends on call order: initialize adds the shared internal tree,
 * setExternal replaces all trees with one AndroidLogger, and onDestroy clears them.
 */
package io.lorrerel.common;

import logging.LogRouter;

/**
 * Static front for LogRouter that prefixes every message with "LORREREL: ".
 */
public class LorreRelLog {
    private final static String PREFIX = "LORREREL: ";
    private static AbstractLogger internalTree = new AbstractLogger();

    public static void initialize() {
        LogRouter.addTree(internalTree);
    }


    public static void setExternal() {
        LogRouter.removeAllTrees();
        LogRouter.addTree(new AndroidLogger());
    }

    public static void onDestroy() {
        // Logged before the trees are removed so this last message still reaches them.
        d("onDestroy");
        LogRouter.removeAllTrees();
    }

    public static void log(int priority, String message) {
        LogRouter.log(priority, PREFIX + message);
    }

    public static void v(String message) {
        LogRouter.verbose(PREFIX + message);
    }

    public static void i(String message) {
        LogRouter.info(PREFIX + message);
    }

    public static void d(String message) {
        LogRouter.debug(PREFIX + message);
    }

    public static void w(String message) {
        LogRouter.warn(PREFIX + message);
    }


    public static void e(String message) {
        LogRouter.error(PREFIX + message);
    }

    public static void e(String message, Throwable tr) {
        // The throwable goes first, the argument order LogRouter.error takes for an exception.
        LogRouter.error(tr, PREFIX + message);
    }
}
