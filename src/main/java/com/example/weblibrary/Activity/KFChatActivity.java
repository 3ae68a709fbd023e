/*
 * Shows the shared chat WebView from SdkConfig inside this screen and handles its file uploads. On
 * start it reads arg, title, style and chatMessagesStr from the intent and tells ScriptBridge the
 * talk page was entered; leaving by back or by the up arrow reports that the page was left. The
 * WebView's chrome client routes file-chooser requests here. Each request stores its pending
 * callback, opens an album/camera dialog or a file picker, and asks for permissions where needed.
 * The callback is answered from onActivityResult, or with null on cancel or failure. The title
 * comes from the intent, or from the worker name cached in SharedPreferences under the arg key.
 */
package com.example.weblibrary.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.example.weblibrary.ChatExchange.ChatCallbackManager;
import com.example.weblibrary.ChatExchange.ScriptBridge;
import com.example.weblibrary.SdkConfig;
import com.example.weblibrary.Util.AppUtils;
import com.example.weblibrary.Util.FileUtils2;
import com.example.weblibrary.Util.ImageUtils;
import com.example.weblibrary.Util.LogUtil;
import com.example.weblibrary.Util.PermissionUtil;
import com.example.weblibrary.listener.StringCallback;
import com.example.weblibrary.chat.ChatFacade;
import com.example.weblibrary.auth.ChatWebChromeClient;

import java.io.File;

public class KFChatActivity extends KFBaseActivity implements ChatWebChromeClient.ChromeCallback {
    /**
     * These request codes tell results apart in onActivityResult. They are separate from the
     * permission codes 257, 258 and 259 handled in onRequestPermissionsResult.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_CAPTURE_IMAGE = 2;
    private static final int REQUEST_PICK_FILE = 3;
    /**
     * Pending upload callbacks: chooseFile stores uploadMessage and handleFileChooser stores
     * uploadMessageAndroid5. Each is nulled right after it is answered, so a later result cannot
     * reach a chooser that already had its answer.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAndroid5;
    /**
     * This is opened in initIntent. getTitleText, called from the base toolbar setup, and the
     * worker-name callback both depend on it being set by then.
     */
    private SharedPreferences preferences;
    private String chatArg;
    private String chatTitle;
    /**
     * Kept so ImageUtils.getImageUri can consult the intent that launched the album picker when
     * the result arrives.
     */
    private Intent captureIntent;
    /**
     * The location where the camera was asked to write the photo. REQUEST_CAPTURE_IMAGE answers
     * with this Uri, because the camera result intent may carry no data.
     */
    private Uri captureImageUri;
    private LinearLayout webContainer;

    @Override
    protected int getNavIconResId() {
        // Returning 0 makes the base class use SdkConfig.navIconResId.
        return 0;
    }

    @Override
    protected int getLayoutBlackId() {
        return AppUtils.getLayoutId(this,"activity_kf_chat_black");
    }

    @Override
    protected String getTitleText() {
        // The title is chosen in this order: the intent title if non-empty, then the worker name
        // stored for this arg, then the literal default string.
        if(chatTitle == null || chatTitle.isEmpty()) {
            return preferences.getString(chatArg, "客服");
        }else {
            return chatTitle;
        }
    }

    @Override
    protected int getLayoutWhiteId() {
        return AppUtils.getLayoutId(this,"activity_kf_chat_white");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initIntent() {
        LogUtil.logDebug("KFChatActivity initIntent");
        Intent intent = getIntent();
        chatArg = intent.getStringExtra("arg");
        chatTitle = intent.getStringExtra("title");
        String style = intent.getStringExtra("style");
        String chatMessagesStr = intent.getStringExtra("chatMessagesStr");
        // ScriptBridge receives one comma-joined string. With no messages the third part is two
        // single quotes, so arg a1 and style s give a1,s,''.
        if (chatMessagesStr != null && !chatMessagesStr.isEmpty()) {
            ScriptBridge.getInstance().notifyInTalkPage(chatArg + "," + style + "," + chatMessagesStr);
        }else {
            ScriptBridge.getInstance().notifyInTalkPage(chatArg + "," + style + ",''");
        }
        preferences = getSharedPreferences("KF_WebLibrary", Context.MODE_PRIVATE);
    }

    @Override
    protected void initData() {
        // Each reported worker name is cached under arg, so a later visit with the same arg shows
        // that name as the title before any new one arrives. A non-empty intent title still takes
        // precedence for display.
        ChatCallbackManager.getInstance().setWorkerNameCallback(new StringCallback() {
            @Override
            public void onResult(String workerName) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString(chatArg, workerName);
                edit.apply();
                String chatTitle2;
                if(chatTitle == null || chatTitle.isEmpty()) {
                    chatTitle2 = workerName;
                }else {
                    chatTitle2 = chatTitle;
                }
                setTitleText(chatTitle2);
            }
        });
    }

    @Override
    protected void initView() {
        // Without a WebView in SdkConfig, the screen only shows a toast and its container stays
        // empty.
        if (SdkConfig.chatWebView != null) {
            webContainer = findViewById(AppUtils.getIdId(this,"ll_wv"));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The chrome client calls back into this activity for file choosers and alert
            // messages. onDestroy clears it again, so the global WebView stops referring to this
            // activity.
            SdkConfig.chatWebView.setWebChromeClient(new ChatWebChromeClient(this));
            // Returning false leaves long presses to the WebView's default handling.
            SdkConfig.chatWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });
            SdkConfig.chatWebView.setVisibility(View.VISIBLE);
            // A View can have only one parent, so the shared WebView is detached from its previous
            // parent before being added here. The cast requires that parent to be a LinearLayout.
            if (SdkConfig.chatWebView.getParent() != null) {
                ((LinearLayout) SdkConfig.chatWebView.getParent()).removeView(SdkConfig.chatWebView);
            }
            webContainer.addView(SdkConfig.chatWebView, layoutParams);
        }else {
            Toast.makeText(this,"请先登录服务", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * MODE_OPEN goes to the album/camera dialog, and MODE_OPEN_MULTIPLE opens a generic
     * openable-document picker after a storage permission check. Returning true tells the WebView
     * that this activity takes charge of filePathCallback.
     */
    @RequiresApi(api = 21)
    @Override
    public boolean handleFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
        // Callback used in Android 5.0 and above
        LogUtil.logDebug("openFileChooserCallBackAndroid5");
        uploadMessageAndroid5 = filePathCallback;
        switch (params.getMode()) {
            case WebChromeClient.FileChooserParams.MODE_OPEN: // 相册和拍照
                showPickerDialog();
                break;
            case WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE: // 文件选择
                if(PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, REQUEST_PICK_FILE);
                }else {
                    // 259 is the code onRequestPermissionsResult matches in order to reopen this
                    // picker after a grant.
                    PermissionUtil.showPermissionRationale(this, 259, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * On this path only the single-Uri callback is stored, and the album/camera dialog is shown
     * whatever accept type s holds.
     */
    @Override
    public void chooseFile(ValueCallback<Uri> valueCallback, String s) {
        // Callback used in Android sdk version under 5.0
        LogUtil.logDebug("openFileChooserCallBack");
        uploadMessage = valueCallback;
        showPickerDialog();
    }

    /**
     * 显示选取图片的对话框
     */
    public void showPickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择操作");
        builder.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is the album and item 1 is the camera. Each path does one of three
                // things. It starts an activity whose result lands in onActivityResult. Or it asks
                // for permission (257 for the album, 258 for the camera), with the retry made in
                // onRequestPermissionsResult. Or, on an exception, it answers the pending
                // callbacks with null so the page is not left waiting.
                if (which == 0) {
                    // The storage permission is checked only from 4.1 onward; older versions
                    // launch the picker directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//android 4.1以后(4.1,5.0,5.1...)
                        if(PermissionUtil.hasPermission(KFChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            try {
                                captureIntent = ImageUtils.createPickImageIntent();
                                startActivityForResult(captureIntent, REQUEST_PICK_IMAGE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.logError(e.getLocalizedMessage());
                                Toast.makeText(KFChatActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                clearUploadCallbacks();
                            }
                        }else {
                            PermissionUtil.showPermissionRationale(KFChatActivity.this, 257, Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    }else  {//4.1以前
                        try {
                            captureIntent = ImageUtils.createPickImageIntent();
                            startActivityForResult(captureIntent, REQUEST_PICK_IMAGE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.logError(e.getLocalizedMessage());
                            Toast.makeText(KFChatActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            clearUploadCallbacks();
                        }
                    }
                }else {
                    if (PermissionUtil.hasPermission(KFChatActivity.this, Manifest.permission.CAMERA)) {
                        try {
                            String rootDir = FileUtils2.getImagesDir(KFChatActivity.this);
                            File rootFile = new File(rootDir);
                            // The images directory is created on demand. If mkdirs fails, the
                            // upload is answered with null instead of launching a camera with
                            // nowhere to write.
                            if (!rootFile.exists()) {
                                if(!rootFile.mkdirs()){
                                    Toast.makeText(KFChatActivity.this,"拍照失败，无法创建根目录", Toast.LENGTH_SHORT).show();
                                    clearUploadCallbacks();
                                    return;
                                }
                            }
                            // A millisecond-timestamp name gives each capture its own file in the
                            // images directory.
                            File captureImageFile = new File(rootDir, System.currentTimeMillis() + ".jpg");
                            LogUtil.logDebug("captureImageFile path: " + captureImageFile.getAbsolutePath());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                captureImageUri = FileProvider.getUriForFile(KFChatActivity.this, SdkConfig.fileProviderAuthority, captureImageFile);
                            } else {
                                captureImageUri = Uri.fromFile(captureImageFile);
                            }
                            ImageUtils.takePicture(KFChatActivity.this, captureImageUri, REQUEST_CAPTURE_IMAGE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.logError(e.getLocalizedMessage());
                            Toast.makeText(KFChatActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            clearUploadCallbacks();

                        }
                    } else {
                        PermissionUtil.showPermissionRationale(KFChatActivity.this, 258, Manifest.permission.CAMERA);
                    }
                }
            }
        });
        // Dismissing the dialog without choosing answers null, which lets the WebView open its
        // chooser again later.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                clearUploadCallbacks();

            }
        });
        builder.show();
    }

    /**
     * Answers each pending callback with null, meaning nothing was selected, then drops it. It
     * does nothing when no callback is pending.
     */
    private void clearUploadCallbacks() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }

        if (uploadMessageAndroid5 != null) {
            uploadMessageAndroid5.onReceiveValue(null);
            uploadMessageAndroid5 = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.logDebug("onActivityResult: " + requestCode + "x" + resultCode);
        // Any result other than OK cancels the upload, for example when the user backs out of the
        // picker or the camera.
        if (resultCode != RESULT_OK) {
            clearUploadCallbacks();
            return;
        }
        Uri finalUri;
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                finalUri = ImageUtils.getImageUri(data, captureIntent);
                if (finalUri != null) {
                    // If both callbacks are pending, only the array callback is answered here.
                    if (uploadMessageAndroid5 != null) {
                        LogUtil.logDebug("mUploadMsgForAndroid5.onReceiveValue");
                        uploadMessageAndroid5.onReceiveValue(new Uri[]{finalUri});
                        uploadMessageAndroid5 = null;
                    } else if (uploadMessage != null) {
                        LogUtil.logDebug("mUploadMsg.onReceiveValue");
                        uploadMessage.onReceiveValue(finalUri);
                        uploadMessage = null;
                    }
                } else {
                    Toast.makeText(KFChatActivity.this, "获取图片失败", Toast.LENGTH_SHORT).show();
                    clearUploadCallbacks();
                }
                break;
            case REQUEST_CAPTURE_IMAGE:
                // The array callback always gets captureImageUri. The single callback takes the
                // result intent's data when present and otherwise falls back to captureImageUri.
                if (uploadMessageAndroid5 != null) {
                    Uri[] results = new Uri[]{captureImageUri};
                    LogUtil.logDebug("mUploadMsgForAndroid5.onReceiveValue");
                    uploadMessageAndroid5.onReceiveValue(results);
                    uploadMessageAndroid5 = null;
                } else if (uploadMessage != null) {
                    LogUtil.logDebug("mUploadMsg.onReceiveValue");
                    finalUri = data == null || data.getData() == null ? captureImageUri : data.getData();
                    uploadMessage.onReceiveValue(finalUri);
                    uploadMessage = null;
                }
                break;
            case REQUEST_PICK_FILE:
                // A null intent and an intent without data both end in a toast and a null answer.
                if (data != null) {
                    finalUri = data.getData();
                    if (finalUri != null) {
                        LogUtil.logDebug("Uri path: " + finalUri.getPath());
                        if (uploadMessageAndroid5 != null) {
                            LogUtil.logDebug("mUploadMsgForAndroid5.onReceiveValue");
                            uploadMessageAndroid5.onReceiveValue(new Uri[]{finalUri});
                            uploadMessageAndroid5 = null;
                        } else if (uploadMessage != null) {
                            LogUtil.logDebug("mUploadMsg.onReceiveValue");
                            uploadMessage.onReceiveValue(finalUri);
                            uploadMessage = null;
                        }
                    } else {
                        Toast.makeText(KFChatActivity.this, "获取文件失败", Toast.LENGTH_SHORT).show();
                        clearUploadCallbacks();
                    }
                } else {
                    Toast.makeText(KFChatActivity.this, "获取文件失败", Toast.LENGTH_SHORT).show();
                    clearUploadCallbacks();
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // Tells the page script that the talk page was left before normal back handling finishes
        // the activity; the up arrow does the same in onOptionsItemSelected.
        ScriptBridge.getInstance().notifyOutTalkPage();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached and its listeners cleared only when this screen attached it. The
        // WebView itself stays in SdkConfig for reuse.
        if(webContainer != null && webContainer.getChildCount() > 0) {
            webContainer.removeView(SdkConfig.chatWebView);
            //解除WebView对当前页面的引用
            SdkConfig.chatWebView.setWebChromeClient(null);
            SdkConfig.chatWebView.setOnLongClickListener(null);
        }
        // Each destroy reports a logout to ChatCallbackManager and drops the worker-name callback
        // registered in initData, so that callback no longer writes to this activity's preferences
        // or title.
        ChatCallbackManager.getInstance().notifyLogout();
        ChatCallbackManager.getInstance().clearWorkerNameCallback();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                ScriptBridge.getInstance().notifyOutTalkPage();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean result;
        switch (requestCode) {
            case 257:
                LogUtil.logDebug("requestPermissions REQUEST_PERMISSIONS_ALBUM");
                result = grantResults.length > 0;
                // An empty grantResults array leaves result false, so it counts as denied.
                for (int grantResult : grantResults) {
                    LogUtil.logDebug("requestPermissions grantResults: " + grantResult);
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        result = false;
                        break;
                    }
                }
                if (result) {
                    // Nothing is launched when no callback is pending, since there would be
                    // nothing to deliver the result to.
                    if (uploadMessageAndroid5 != null || uploadMessage != null) {
                        try {
                            captureIntent = ImageUtils.createPickImageIntent();
                            startActivityForResult(captureIntent, REQUEST_PICK_IMAGE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.logError(e.getLocalizedMessage());
                            Toast.makeText(KFChatActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            clearUploadCallbacks();
                        }
                    } else {
                        LogUtil.logDebug("requestPermissions null");
                    }
                } else {
                    Toast.makeText(KFChatActivity.this, "请去\"设置\"中开启本应用的媒体文件读取权限", Toast.LENGTH_SHORT).show();
                    clearUploadCallbacks();
                }
                break;
            case 258:
                LogUtil.logDebug("requestPermissions REQUEST_PERMISSIONS_CAMERA");
                result = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    LogUtil.logDebug("requestPermissions grantResults: " + grantResult);
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        result = false;
                        break;
                    }
                }
                if (result) {
                    // This repeats the camera path from showPickerDialog, including the mkdirs
                    // check and the FileProvider choice by Android version.
                    if (uploadMessageAndroid5 != null || uploadMessage != null) {
                        try {
                            String rootDir = FileUtils2.getImagesDir(this);
                            File rootFile = new File(rootDir);
                            if (!rootFile.exists()) {
                                if (!rootFile.mkdirs()) {
                                    Toast.makeText(KFChatActivity.this, "拍照失败，无法创建根目录", Toast.LENGTH_SHORT).show();
                                    clearUploadCallbacks();
                                    return;
                                }
                            }
                            File captureImageFile = new File(rootDir, System.currentTimeMillis() + ".jpg");
                            LogUtil.logDebug("captureImageFile path: " + captureImageFile.getAbsolutePath());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                captureImageUri = FileProvider.getUriForFile(this, SdkConfig.fileProviderAuthority, captureImageFile);
                            } else {
                                captureImageUri = Uri.fromFile(captureImageFile);
                            }
                            ImageUtils.takePicture(this, captureImageUri, REQUEST_CAPTURE_IMAGE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.logError(e.getLocalizedMessage());
                            Toast.makeText(KFChatActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            clearUploadCallbacks();
                        }
                    } else {
                        LogUtil.logDebug("requestPermissions null");
                    }
                } else {
                    Toast.makeText(KFChatActivity.this, "请去\"设置\"中开启本应用的相机权限", Toast.LENGTH_SHORT).show();
                    clearUploadCallbacks();
                }
                break;
            case 259:
                LogUtil.logDebug("requestPermissions REQUEST_PERMISSIONS_FILE");
                result = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    LogUtil.logDebug("requestPermissions grantResults: " + grantResult);
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        result = false;
                        break;
                    }
                }
                // After a grant the same openable-document picker as in handleFileChooser is
                // opened.
                if (result) {
                    if (uploadMessageAndroid5 != null || uploadMessage != null) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, REQUEST_PICK_FILE);
                    } else {
                        LogUtil.logDebug("requestPermissions null");
                    }
                } else {
                    Toast.makeText(KFChatActivity.this, "请去\"设置\"中开启本应用的媒体文件读取权限", Toast.LENGTH_SHORT).show();
                    clearUploadCallbacks();
                }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果未登录则登录一次
        if (!SdkConfig.loggedIn){
            LogUtil.logDebug("未登录服务");
            // While SdkConfig.loggedIn is false, each resume starts another login attempt with
            // SdkConfig.autoLoginToken.
            ChatFacade.getInstance().login(SdkConfig.autoLoginToken,null);
        }
    }

    @Override
    public void showAlertMessage(String msg) {
        // Part of ChatWebChromeClient.ChromeCallback; messages appear as a short toast rather than
        // as a dialog.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}//KFChatActivity
