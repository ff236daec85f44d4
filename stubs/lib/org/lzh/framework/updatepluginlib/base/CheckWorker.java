/* Stand-in for UpdatePlugin's org.lzh.framework.updatepluginlib.base.CheckWorker, written from the app's calls. */
package org.lzh.framework.updatepluginlib.base;

/**
 * Asks the server for the latest version. Subclasses need a public no-arg constructor; they are
 * run off the main thread.
 */
public abstract class CheckWorker {

    /** Returns the server's answer for url, for the UpdateParser. */
    protected abstract String check(String url) throws Exception;

    /** Runs check(url); the entry point for UpdateBuilder, which sits in another package. */
    public final String doCheck(String url) throws Exception {
        return check(url);
    }
}
