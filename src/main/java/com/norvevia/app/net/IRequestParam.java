package com.norvevia.app.net;

import okhttp3.ac;

/**
 * Returns a request that carries the common parameters on top of the given one.
 */
public interface IRequestParam {
    ac getRequest(ac inRequest);
}
