/*
 * Contract for rewriting an outgoing request to carry the shared parameters.
 */
package com.norvevia.app.net;

import okhttp3.Request;

public interface IRequestParam {
    Request getRequest(Request inRequest);
}
