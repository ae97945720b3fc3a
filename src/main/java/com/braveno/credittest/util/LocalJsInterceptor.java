/*
 * Serves selected JavaScript libraries to a web view from the app's assets instead of the network.
 * A URL ending in .js is matched by suffix against a fixed list of four file names, and a match is
 * answered with the asset of that name under web/pub_js_lib/. A null result means no local
 * response.
 */
package com.braveno.credittest.util;

import android.content.res.Resources;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.IOException;

/**
 * 网页js本地化拦截、读取本地文件
 */
public class LocalJsInterceptor {

    public static WebResourceResponse getLocalJsResponse(String url, Resources resources) {
        WebResourceResponse response = null;
        if (url != null && url.endsWith(".js")) {
            response = loadLocalJs(url, resources);
        }
        return response;
    }

    private static WebResourceResponse loadLocalJs(String url,
                                                   Resources resources) {
        WebResourceResponse response = null;
        String[] js = new String[]{"angular.min.js", "angular-ui-router.min.js",
                "lodash.custom.js", "zepto.min.js"};
        for (String name : js
                ) {
            // Matching is by suffix only, so any URL ending in one of these names, such as
            // .../any/path/zepto.min.js, gets the local copy, while a trailing query string
            // prevents the match.
            if (url == null || !url.endsWith(name)) {
                continue;
            }
            try {
                LogUtil.logInfo(url + ",load with local");
                response = new WebResourceResponse("application/x-javascript",
                        "UTF-8", resources.getAssets().open("web/pub_js_lib/"
                        + name));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Stops at the first matching name; if opening the asset fails, the response stays
            // null.
            break;
        }
        return response;
    }
}
