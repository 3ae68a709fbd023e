// Stand-in for Umeng share's UMWeb (com.umeng.umsdk:share-core), which Maven Central does not
// serve: a web page to share as a card (link, title, description, thumbnail).
package com.umeng.socialize.media;

public class UMWeb {
    private final String url, title, description;
    private final UMImage thumb;

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return title + "\n" + description + "\n" + url;
    }
}
