/*
 * Fans log messages out to a static, shared list of trees. Each static level method calls route,
 * which passes the priority, optional throwable and message to every tree. Tree.prepareLog folds
 * the stack trace into the message and asks getTag for a tag before calling the subclass's
 * four-argument log. Trees must be added with addTree before logging, since a message logged while
 * the list is empty goes nowhere.
 */
package logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each message to every added tree; a tree decides where and whether it is printed.
 */
public abstract class LogRouter {
    /**
     * Copy-on-write, so route iterates a snapshot and trees can be added or cleared from another
     * thread while a message is being routed without a ConcurrentModificationException.
     */
    private static final List<Tree> trees = new CopyOnWriteArrayList<Tree>();

    public static void addTree(Tree tree) {
        trees.add(tree);
    }

    public static void removeAllTrees() {
        trees.clear();
    }

    /**
     * Takes any priority int as given; the named methods below pass the android.util.Log
     * constants.
     */
    public static void log(int priority, String message) {
        route(priority, null, message);
    }

    public static void verbose(String message) {
        route(Log.VERBOSE, null, message);
    }

    public static void debug(String message) {
        route(Log.DEBUG, null, message);
    }

    public static void info(String message) {
        route(Log.INFO, null, message);
    }

    public static void warn(String message) {
        route(Log.WARN, null, message);
    }

    public static void error(String message) {
        route(Log.ERROR, null, message);
    }

    public static void error(Throwable t, String message) {
        route(Log.ERROR, t, message);
    }

    private static void route(int priority, Throwable t, String message) {
        for (Tree tree : trees) {
            tree.log(priority, t, message);
        }
    }

    public abstract static class Tree {
        void log(int priority, Throwable t, String message) {
            prepareLog(priority, t, message);
        }

        private void prepareLog(int priority, Throwable t, String message) {
            if (t != null) {
                // With a throwable, the trace follows the message on a new line; without one the
                // message passes unchanged.
                message = message + "\n" + Log.getStackTraceString(t);
            }
            log(priority, getTag(), message, t);
        }

        /**
         * The base tree has no tag; DebugTree overrides this.
         */
        String getTag() {
            return null;
        }

        protected abstract void log(int priority, String tag, String message, Throwable t);
    }

    /**
     * Prints every message, tagged with the class that logged it.
     */
    public static class DebugTree extends Tree {
        // getTag, prepareLog, Tree.log, route, the LogRouter method, the LorreRelLog method, caller
        private static final int CALL_STACK_INDEX = 6;

        @Override
        String getTag() {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            // Math.min falls back to the deepest frame when the stack is shorter than the expected
            // depth, so a short stack cannot index past the array.
            return createStackElementTag(stackTrace[Math.min(CALL_STACK_INDEX, stackTrace.length - 1)]);
        }

        protected String createStackElementTag(StackTraceElement element) {
            // Strips only trailing anonymous-class suffixes, then the package: "a.b.Foo$1$2"
            // becomes "a.b.Foo" and then "Foo", while "a.b.Foo$Inner" keeps its suffix and becomes
            // "Foo$Inner".
            String tag = element.getClassName().replaceAll("(\\$\\d+)+$", "");
            return tag.substring(tag.lastIndexOf('.') + 1);
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // The throwable is not passed on because prepareLog has already appended its stack
            // trace to the message.
            Log.println(priority, tag, message);
        }
    }
}
