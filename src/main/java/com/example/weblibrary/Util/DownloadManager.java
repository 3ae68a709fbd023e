package com.example.weblibrary.Util;

import java.util.HashMap;

/**
 * Singleton that allows one download per URL at a time. A repeat call for a URL still in progress
 * is ignored, including its listener.
 */
public class DownloadManager {
    private final HashMap<String, String> pendingUrls;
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
            added = !pendingUrls.containsKey(url);
            if (added) {
                pendingUrls.put(url, path);
            }
        }
        if (added) {
            // The URL is recorded before the download starts and removed on success or failure, so
            // it can be downloaded again after either outcome.
            downloader.download(url, path, new FileDownloader.DownloadListener2() {
                @Override
                public void onFailure2() {
                    synchronized (pendingUrls) {
                        pendingUrls.remove(url);
                    }
                    if (listener != null) {
                        listener.onFailure2();
                    }
                }

                @Override
                public void onSuccess(String filePath) {
                    synchronized (pendingUrls) {
                        pendingUrls.remove(url);
                    }
                    if (listener != null) {
                        listener.onSuccess(filePath);
                    }
                }

                @Override
                public void onProgress(int progress, long bytes) {
                    if (listener != null) {
                        listener.onProgress(progress, bytes);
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
