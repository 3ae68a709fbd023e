/*
 * Lets a parent view and add website exceptions for the currently selected device. initData
 * resolves the device code, sets up the list adapter and loads. loadExceptions fetches the list
 * from DeviceApi, refills a static list that getExceptionList also exposes, and updates the empty
 * view, the title and the trash icon. The Add button validates the typed URL, posts it with flag,
 * then reloads. The host WebFilterActivity and the adapter call back into this fragment to reload,
 * to toggle the input or to report selection changes, which are passed on as broadcasts.
 */
package com.ellerix.parent.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.base.BaseFragment;
import com.ellerix.common.data.bean.WebsiteExceptionBean;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.common.utils.EventHelper;
import com.ellerix.common.utils.GeneralUtils;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.activity.WebFilterActivity;
import com.ellerix.parent.adapter.WebsiteExceptionAdapter;
import com.ellerix.parent.analytics.SocketMessageHandler;
import com.ellerix.parent.callback.AppBlockSelectorAllStateListener;
import com.ellerix.parent.listener.LoadListener;
import com.ellerix.parent.callback.CountListener;
import com.ellerix.parent.callback.RefreshListener;
import com.ellerix.parent.callback.ExceptionRefresher;
import com.ellerix.parent.callback.ExceptionListCallback;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WebsiteExceptionsFragment extends BaseFragment implements LoadListener, RefreshListener, CountListener, ExceptionRefresher, AppBlockSelectorAllStateListener<List<WebsiteExceptionBean>> {
    /**
     * Sent with every add request; it starts as "1", and the add path refuses to post while it is
     * empty.
     */
    String  flag = "1";
    /**
     * Left empty when initData finds no current device, and requests then go out with an empty
     * code.
     */
    String deviceCode = "";
    /**
     * Static, so all instances share one list, which outside code reads through getExceptionList;
     * each successful load clears and refills it in place, and the same list object is passed to
     * the adapter each time.
     */
    private static List<WebsiteExceptionBean> websiteExceptions = new ArrayList<WebsiteExceptionBean>();
    @BindView(R.id.web_exceptions_recyvlerview)
    RecyclerView webExceptionsRecyvlerview;
    private WebsiteExceptionAdapter adapter;
    @BindView(R.id.no_date_show)
    LinearLayout noDateShow;
    @BindView(R.id.et_purchase)
    EditText etPurchase;
    @BindView(R.id.et_purchase_mask)
    View viewPurchaseMask;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.tv_website_exception_title)
    TextView mExceptionTitle;
    @BindView(R.id.add_layout)
    LinearLayout addLayout;

    /**
     * Optional; while it is null, loads and onVisible leave the trash icon and the exception title
     * untouched.
     */
    ExceptionListCallback listener;
    private boolean allChecked;


    /**
     * Returns the live shared list rather than a copy, so callers see later reloads, and any
     * change they make alters the list this fragment shows.
     */
    public static List<WebsiteExceptionBean> getExceptionList() {
        return websiteExceptions;
    }
    @OnClick({R.id.btn_add})
    public void onViewClicked(View view) {
        // The checks run in order, and the first failure shows a dialog and stops: empty URL with
        // no flag, empty URL, more than 200 characters, no flag, bad URL format, then the
        // connectivity check.
        if (view.getId() == R.id.btn_add) {
            if (TextUtils.isEmpty(etPurchase.getText().toString()) && TextUtils.isEmpty(flag)) {
                showErrorMessage(getActivity().getResources().getString(R.string.necessary));
                return;
            }
            if (TextUtils.isEmpty(etPurchase.getText().toString())) {
                showErrorMessage(getActivity().getResources().getString(R.string.url_empty));
                return;
            }

            // Emptiness is tested on the raw text but length on the trimmed text, so 205
            // characters that include five surrounding spaces (200 after trimming) pass.
            if (etPurchase.getText().toString().trim().length() > 200) {
                showErrorMessage(getActivity().getResources().getString(R.string.characters));

                return;
            }
            if (TextUtils.isEmpty(flag)) {
                // Unlike the error dialog, this dialog keeps the typed URL when it is dismissed.
                showMessageDialog(getActivity().getResources().getString(R.string.select_flag), false);
                return;
            }

            // The text is lower-cased before validation, so the format check and the value that is
            // posted see the same text.
            String url = etPurchase.getText().toString().trim().toLowerCase();
            if (!GeneralUtils.isurlInfo(url)) {
                showErrorMessage(getActivity().getResources().getString(R.string.Url_format_error));
                return;
            }
            // When checkConnect returns true, the network message is shown and no request is made.
            if (GeneralUtils.checkConnect(getActivity())) {
                showErrorMessage(getActivity().getResources().getString(R.string.network));
                return;
            }
            addWebException(GeneralUtils.getUrl(url));

        }
    }

    /**
     * Shows the loading indicator and fetches the exception list for deviceCode, with callbacks
     * tied to this fragment through observe; both callbacks hide the indicator.
     */
    private void loadExceptions() {
        showLoading();
        RetrofitManager.build(DeviceApi.class).webExceptions(deviceCode).observe(this, new ApiObserver<List<WebsiteExceptionBean>>() {

            @Override
            public void onSuccess(List<WebsiteExceptionBean> data) {
                hideLoading();
                // The list is cleared before the size check, so an empty response also leaves the
                // shared list empty.
                websiteExceptions.clear();
                if (data.size()>0 ) {
                    websiteExceptions.addAll(data);
                    adapter.setListData(websiteExceptions);
                    noDateShow.setVisibility(View.GONE);
                    // The add row stays visible and input is re-enabled whether or not there are
                    // entries; only the empty view, the title and the trash icon differ.
                    addLayout.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.showTrashIcon();
                        mExceptionTitle.setVisibility(View.VISIBLE);
                    }
                    enableInput();
                } else {
                    noDateShow.setVisibility(View.VISIBLE);
                    addLayout.setVisibility(View.VISIBLE);
                    adapter.setListData(websiteExceptions);
                    if (listener != null) {
                        listener.hideTrashIcon();
                        mExceptionTitle.setVisibility(View.GONE);
                    }
                    enableInput();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure, the shared list and the views keep whatever the last successful load
                // set.
                hideLoading();
                Log.e("WebExceptionsFragment", msg);

            }
        });
    }


    /**
     * Posts the URL with the current flag for this device; on success, the reload's own callbacks
     * hide the loading indicator shown here.
     */
    private void addWebException(String url) {
        showLoading();
        RetrofitManager.build(DeviceApi.class).setWebException(deviceCode, flag, url.trim()).observe(this, new ApiObserver<String>() {


            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Log.e("WebExceptionsFragment", msg);

            }

            @Override
            public void onSuccess(String data) {
                trackWebFilterEvent();
                // The field is cleared before the reload, so it is empty when the refreshed list
                // appears.
                etPurchase.setText("");
                loadExceptions();
                EventHelper.Holder.getInstance().onEvent(getContext(), 51);
            }

        });
    }

    /**
     * Single-button dialog whose OK only dismisses it; isFinish is not read.
     */
    private void showMessageDialog(String content, boolean isFinish) {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setDialogListener(new CommonDialog.DialogListener() {

            @Override
            public void ok(@NotNull CommonDialog dialog) {

            }

            @Override
            public void ok() {
                commonDialog.dismiss();

            }


            @Override
            public void cancel() {

            }

            @Override
            public void close() {

            }
        });
        commonDialog.show();
        commonDialog.showSingleButton();

        commonDialog.setContent(content);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_website_exceptions;
    }


    /**
     * Assumes the host is a WebFilterActivity, since any other host makes these casts throw
     * ClassCastException; the fragment registers itself as the activity's refresher and toolbar
     * control before loading.
     */
    @Override
    public void initData() {
        ((WebFilterActivity) getActivity()).setRefresher(this);
        ((WebFilterActivity) getActivity()).setToolbarControl(this);
        if (DeviceManager.getInstance().getRealCurrentDevice() != null) {
            deviceCode = DeviceManager.getInstance().getRealCurrentDevice().getDevice_code();
        } else {
            deviceCode = "";
        }

        // The adapter must exist before loadExceptions runs, because its success path calls
        // setListData on it.
        adapter = new WebsiteExceptionAdapter(getActivity());
        adapter.setListener(this);
        webExceptionsRecyvlerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        webExceptionsRecyvlerview.setAdapter(adapter);


        loadExceptions();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The check below reads the shared list as it is at this moment, before this load reports
        // back; the load's success callback sets the icon and title again from the fresh data.
        loadExceptions();

        if (websiteExceptions != null && websiteExceptions.size() > 0 ) {
            if (listener != null) {
                listener.showTrashIcon();
                mExceptionTitle.setVisibility(View.VISIBLE);
            }
        } else {
            if (listener != null) {
                listener.hideTrashIcon();
                mExceptionTitle.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void showErrorMessage(String content) {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setDialogListener(new CommonDialog.DialogListener() {

            @Override
            public void ok(@NotNull CommonDialog dialog) {

            }

            @Override
            public void ok() {
                commonDialog.dismiss();
                etPurchase.setText("");
            }


            @Override
            public void cancel() {

            }

            @Override
            public void close() {

            }
        });
        commonDialog.show();
        commonDialog.showSingleButton();

        commonDialog.setContent(content);
    }

    @Override
    public void onSelectionCleared(List<WebsiteExceptionBean> selectApps) {


        // Announces by broadcast that the selection was cleared; the list passed in is not read.
        getActivity().sendBroadcast(new Intent("WEBFILTERSELECTDETELE_CLOSE"));
    }

    @Override
    public void onCountChanged(int count) {

    }


    // Broadcasts the "open" state only when every item in the list is checked.
    @Override
    public void onSelectionChanged(List<WebsiteExceptionBean> selectApps) {
        // If the list is empty the loop never runs, so allChecked stays false.
        allChecked = false;
        // For example, two checked items leave allChecked true, while a checked item followed by
        // an unchecked one resets it to false and stops the loop.
        for (int i = 0; i < selectApps.size(); i++) {
            if (!selectApps.get(i).isCheck()) {
                allChecked = false;
                break;
            }else {
                allChecked = true;
            }
        }

        // Nothing is broadcast when any item is unchecked.
        if( allChecked){
            getActivity().sendBroadcast(new Intent("WEBFILTERSELECTDETELE_OPEN"));
        }


    }

    public void setListener(ExceptionListCallback listener) {
        this.listener = listener;
    }

    public void trackWebFilterEvent() {
        SocketMessageHandler.Analytics.sendLog("web_filter");
    }


    @Override
    public void enableInput() {
        // Reverses disableInput: it re-enables the field and the button, restores the normal
        // button background and hides the mask view over the field.
        etPurchase.setEnabled(true);
        btnAdd.setEnabled(true);
        btnAdd.setBackgroundResource(R.drawable.shape_common_button_new);
        viewPurchaseMask.setVisibility(View.GONE);
    }

    @Override
    public void reloadExceptions(){
        // Same as onRefresh; both only rerun loadExceptions.
        loadExceptions();

    }


    @Override
    public void onRefresh() {
        loadExceptions();
    }

    @Override
    public void disableInput() {
        // Disables the field and the button, switches the button to the shape_common_button_hui
        // background and shows the mask view over the field.
        etPurchase.setEnabled(false);
        btnAdd.setEnabled(false);
        btnAdd.setBackgroundResource(R.drawable.shape_common_button_hui);
        viewPurchaseMask.setVisibility(View.VISIBLE);
    }
}
