/*
 * Explains why verification-code SMS messages may not arrive, shown in a dialog anchored near a
 * given view. The constructor inflates the layout, fills the answer text and pre-measures it, so
 * it is ready before any show call. showAt and showAtOffset then place the window relative to the
 * anchor's bottom-right area and show it.
 */
package com.ellerix.common.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ellerix.common.R;

/**
 * 如果手机号码可正常使用，但一直无法正常收到验证码短信，我们建议：
 * 1）检查手机是否启用了短信拦截；
 * 2）检查短信收件箱是否需要清理；
 * 3）部分手机由于所在网络问题，可以尝试重启以及重装SIM卡；
 * 4）所在地区信号可能不稳定，需要等待一段时间，或联系当地运营商查询。
 */
public class NotReceiveCaptchaDialog extends Dialog {

    private TextView answerView;

    public NotReceiveCaptchaDialog(@NonNull Context context) {
        super(context);


        setContentView(R.layout.dialog_not_receive_captch);
        answerView = findViewById(R.id.tv_answer);

        Window window = getWindow();
        // The color has a zero alpha byte, so this background drawable is fully transparent.
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));

        buildTipText();

        // UNSPECIFIED is passed as the whole spec, so the view measures with no size limit and
        // gets its natural text size.
        answerView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
    }

    private void buildTipText() {

        String str = "如果手机号码可正常使用，但一直无法正常收到示例应用发出的验证码短信， 我们建议： \n" +
                "1）检查手机是否启用了短信拦截； \n" +
                "2）检查短信收件箱是否需要清理； \n" +
                "3）部分手机由于所在网络问题，可以尝试重启以及重装SIM卡； \n" +
                "4）所在地区信号可能不稳定，需要等待一段时间，或联系当地运营商查询。 \n" +
                "若仍无法正常获取，可通过联系客服获取帮助： 发邮件至customer.service@help.example。反馈时，请务必提供手机号码及帐号信息。";

        SpannableString spanStr = new SpannableString(str);
        // ORing in 0xff000000 forces full opacity on the RGB value 0x00AD8B.
        int color1 = 0xff000000 | 0x0000AD8B;
        // highlight the e-mail address
        spanStr.setSpan(new ForegroundColorSpan(color1), 172, 201, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        answerView.setText(spanStr);
    }

    public void showAt(View view) {
        showAtOffset(view, 0);
    }

    public void showAtOffset(View view, int offset) {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // With END gravity, x counts from the right edge: a 1080 px frame, anchor right 1000 and a
        // 45 px dp_15 give x = 1080 - 1000 - 45 = 35. getRight and getTop are relative to the
        // anchor's parent.
        attributes.x = rect.right - rect.left
                - view.getRight() - getContext().getResources().getDimensionPixelOffset(R.dimen.dp_15);
        // With BOTTOM gravity, y counts up from the bottom: a 1920 px frame, anchor top 1500,
        // padding 20 and offset 0 give y = 400.
        attributes.y = rect.bottom - rect.top - view.getTop() - view.getPaddingTop() + offset;
        attributes.gravity = Gravity.END | Gravity.BOTTOM;
        getWindow().setAttributes(attributes);

        show();
    }
}
