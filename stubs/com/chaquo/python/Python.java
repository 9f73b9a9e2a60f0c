/*
 * Stand-in for Chaquopy (Python embedded in the app; not served). Calls on a module run in a child
 * process of the machine's python3 on the app's own Python sources (see PyObject).
 */
package com.chaquo.python;

public class Python {

    public static class Platform {}

    private static Python instance;

    public static synchronized boolean isStarted() {
        return instance != null;
    }

    public static synchronized void start(Platform platform) {
        if (instance != null) {
            throw new IllegalStateException("Python already started");
        }
        instance = new Python();
    }

    public static synchronized Python getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Python is not started");
        }
        return instance;
    }

    public PyObject getModule(String name) {
        return new PyObject(name, null);
    }
}
