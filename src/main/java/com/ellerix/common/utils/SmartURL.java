/*
 * Glide URL whose cache key is only the URL path, so addresses that differ only in host or query
 * string share one cache entry.
 */
package com.ellerix.common.utils;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.MalformedURLException;
import java.net.URL;

class SmartURL extends GlideUrl {
    private String cacheKey;

    public SmartURL(String url) {
        super(url);
        try {
            URL _url = new URL(url);
            // URLs with path /img/a.png and queries ?t=1 or ?t=2 both get the key "/img/a.png".
            cacheKey = _url.getPath();
        } catch (MalformedURLException e) {
            // A URL that cannot be parsed falls back to the full string as its key.
            cacheKey = url;
        }
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }
}
