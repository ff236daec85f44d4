/*
 * Picks a request rewriter by HTTP verb, POST to PostRequestParams and GET to GetRequestParams,
 * each given the same method name and sign map, and returns its rewritten request.
 */
package com.norvevia.app.net;

import java.util.SortedMap;

import okhttp3.Request;

/**
 * @Description: 公共参数说明
 */
public class CommonParams {
    private  String TAG="CommonParams";
    private IRequestParam iRequestParam;
     protected Request getInRequest(Request inRequest, String method, SortedMap<Object, Object> map){
       
        switch (inRequest.method()) {
          case "POST":
              iRequestParam=new PostRequestParams(method,map);
              break;
          case "GET":
              iRequestParam=new GetRequestParams(method,map);
              break;
      }

        return iRequestParam.getRequest(inRequest);
     }
}
