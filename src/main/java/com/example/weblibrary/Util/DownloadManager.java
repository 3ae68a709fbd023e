/*
 * Coordinates FileDownloader so that each URL has at most one request in flight, keeping only the
 * latest listener for each URL in pendingUrls. Every access to the map happens under the
 * pendingUrls monitor, while listeners are called outside it. The wrapper callbacks look the
 * listener up at the moment they fire, so progress and the result reach whoever registered last.
 */
package com.example.weblibrary.Util;

import java.util.HashMap;

/**
 * Singleton that allows one download per URL at a time. A repeat call for a URL still in progress
 * starts no second download; its listener takes the place of the earlier one, so a screen opened
 * again follows the download.
 */
public class DownloadManager {
    private final HashMap<String, FileDownloader.DownloadListener2> pendingUrls;
    private final FileDownloader downloader;

    public static DownloadManager getInstance() {
        return DownloadManager.SingletonHolder.INSTANCE;
    }

    public boolean isDownloading(String url) {
        synchronized (pendingUrls) {
            return pendingUrls.containsKey(url);
        }
    }

    public void startDownload(final String url, final String path, final FileDownloader.DownloadListener2 listener) {
        final boolean added;
        synchronized (pendingUrls) {
            // The check and the store happen in one locked step, so two concurrent calls for the
            // same URL cannot both start a download.
            added = !pendingUrls.containsKey(url);
            pendingUrls.put(url, listener);
        }
        if (added) {
            downloader.download(url, path, new FileDownloader.DownloadListener2() {
                @Override
                public void onFailure2() {
                    final FileDownloader.DownloadListener2 current;
                    synchronized (pendingUrls) {
                        // Removing the entry on failure or success ends the deduplication window,
                        // so the next startDownload for this URL starts a fresh request.
                        current = pendingUrls.remove(url);
                    }
                    if (current != null) {
                        current.onFailure2();
                    }
                }

                @Override
                public void onSuccess(String filePath) {
                    final FileDownloader.DownloadListener2 current;
                    synchronized (pendingUrls) {
                        current = pendingUrls.remove(url);
                    }
                    if (current != null) {
                        current.onSuccess(filePath);
                    }
                }

                @Override
                public void onProgress(int progress, long bytes) {
                    final FileDownloader.DownloadListener2 current;
                    synchronized (pendingUrls) {
                        // Uses get rather than remove, because the entry must stay in the map
                        // until the download ends.
                        current = pendingUrls.get(url);
                    }
                    if (current != null) {
                        current.onProgress(progress, bytes);
                    }
                }
            });
        }
    }

    private static class SingletonHolder {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }

    private DownloadManager() {
        pendingUrls = new HashMap<>();
        downloader = new FileDownloader();
    }


}
