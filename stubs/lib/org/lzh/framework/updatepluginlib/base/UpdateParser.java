/* Stand-in for UpdatePlugin's org.lzh.framework.updatepluginlib.base.UpdateParser, written from the app's calls. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Turns the CheckWorker's answer into an Update.
 */
public abstract class UpdateParser {

    public abstract Update parse(String response) throws Exception;
}
