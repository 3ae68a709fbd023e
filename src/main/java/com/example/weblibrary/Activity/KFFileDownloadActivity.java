/*
 * Screen for one chat file. initIntent reads the name, URL and size and fixes the target File,
 * initView fills the views and picks the starting state, and the action button either opens the
 * file or starts a download. DownloadManager reports progress through a listener, and each report
 * is moved to the main thread before it touches a view. Readiness always needs two checks
 * together: the file exists and DownloadManager no longer reports the URL as downloading, so a
 * file still being written is not opened.
 */
package com.example.weblibrary.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.weblibrary.SdkConfig;
import com.example.weblibrary.Util.AppUtils;
import com.example.weblibrary.Util.DownloadManager;
import com.example.weblibrary.Util.FileDownloader;
import com.example.weblibrary.Util.FileUtils2;
import com.example.weblibrary.Util.LogUtil;

import java.io.File;
import java.util.Locale;

/**
 * A file offered in the chat (FileDownloadListener passes "file_name", "file_url" and
 * "file_size"): shows its icon, name and size, downloads it into FileUtils2.getFilesDir through
 * DownloadManager and then opens it with the app the system picks. A file already downloaded is
 * opened without downloading it again.
 */
public class KFFileDownloadActivity extends KFBaseActivity {
    private String fileName;
    private String fileUrl;
    private long fileSize;
    /**
     * Its existence alone does not mean the download finished, which is why every check also asks
     * DownloadManager about the URL.
     */
    private File file;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView actionButton;

    @Override
    protected int getNavIconResId() {
        return 0;
    }

    @Override
    protected String getTitleText() {
        return "文件下载";
    }

    @Override
    protected int getLayoutWhiteId() {
        return AppUtils.getLayoutId(this, "activity_kf_file_download");
    }

    @Override
    protected int getLayoutBlackId() {
        return AppUtils.getLayoutId(this, "activity_kf_file_download");
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        fileName = intent.getStringExtra("file_name");
        fileUrl = intent.getStringExtra("file_url");
        // Used only for the size label; 0 when the extra is absent.
        fileSize = intent.getLongExtra("file_size", 0);
        file = new File(FileUtils2.getFilesDir(this), fileName);
    }

    @Override
    protected void initView() {
        ImageView iconView = findViewById(AppUtils.getIdId(this, "kf_file_icon"));
        TextView nameView = findViewById(AppUtils.getIdId(this, "kf_file_name"));
        TextView sizeView = findViewById(AppUtils.getIdId(this, "kf_file_size"));
        progressBar = findViewById(AppUtils.getIdId(this, "kf_download_progress"));
        progressText = findViewById(AppUtils.getIdId(this, "kf_download_progress_text"));
        actionButton = findViewById(AppUtils.getIdId(this, "kf_download_button"));

        iconView.setImageResource(FileUtils2.getFileIconId(this, fileName));
        nameView.setText(fileName);
        sizeView.setText(FileUtils2.formatFileSize(fileSize));
        // Three starting states: a finished file shows Open, a download still running is rejoined,
        // and otherwise the layout's own state stays until the button is tapped.
        if (file.exists() && !DownloadManager.getInstance().isDownloading(fileUrl)) {
            showDownloaded();
        } else if (DownloadManager.getInstance().isDownloading(fileUrl)) {
            // Follows the download that an earlier visit started.
            startDownload();
        }
    }

    @Override
    protected void initListeners() {
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same test as in initView: a file on disk whose URL is still downloading
                // counts as not ready, so the tap starts a download.
                if (file.exists() && !DownloadManager.getInstance().isDownloading(fileUrl)) {
                    openFile();
                } else {
                    startDownload();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void startDownload() {
        // The button is disabled here, so no further taps arrive until success or failure enables
        // it again.
        showDownloading();
        // The listener is called on the download thread; the views change on the main thread.
        DownloadManager.getInstance().startDownload(fileUrl, file.getPath(), new FileDownloader.DownloadListener2() {
            @Override
            public void onFailure2() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The bar hides and the button is enabled again as a retry; a tap goes
                        // through the same check and restarts the download.
                        progressBar.setVisibility(View.GONE);
                        progressText.setText("下载失败");
                        actionButton.setText("重新下载");
                        actionButton.setEnabled(true);
                    }
                });
            }

            @Override
            public void onSuccess(String filePath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDownloaded();
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final long bytes) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // progress goes to the bar as is, against the maximum the layout sets;
                        // bytes is shown as formatted size text.
                        progressBar.setProgress(progress);
                        progressText.setText(FileUtils2.formatFileSize(bytes));
                    }
                });
            }
        });
    }

    private void showDownloading() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progressText.setText("");
        actionButton.setText("下载中");
        actionButton.setEnabled(false);
    }

    private void showDownloaded() {
        progressBar.setVisibility(View.GONE);
        progressText.setText("下载完成");
        actionButton.setText("打开");
        actionButton.setEnabled(true);
    }

    private void openFile() {
        Uri uri;
        // From Android N on, passing a file: URI to another app is not allowed, so a content URI
        // from the FileProvider under SdkConfig.fileProviderAuthority is used; older versions take
        // the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, SdkConfig.fileProviderAuthority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        // The text after the last dot, lower-cased: "Report.PDF" gives "pdf". With no dot,
        // lastIndexOf gives -1 and the whole name is used.
        String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        // Lets the receiving app read the content URI for this one request.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.logError(e.getLocalizedMessage());
            Toast.makeText(this, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
