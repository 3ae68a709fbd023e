/*
 * Password field whose right compound drawable is an eye icon that switches the text between
 * masked and plain when tapped. init picks the icons, starts masked and registers the field as its
 * own focus and text listener. Those callbacks and touch handling all go through
 * setClearIconVisible, which decides from passwordVisible, focusClear and alwaysShow whether the
 * icon is drawn. A tap while an error is shown only clears the error.
 */
package com.ellerix.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.ellerix.common.R;

/**
 * 带显示/隐藏密码图标的EditText
 */
public class PWEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /*密码隐藏时的图标*/
    private Drawable normalDrawable;

    /**
     * Icon shown while the password is visible; getDrawableRight chooses between this and
     * normalDrawable.
     */
    private Drawable pressedDrawable;

    /**
     * When true, the icon is hidden whenever the field lacks focus, and focus changes update it.
     */
    private boolean focusClear = false;

    private boolean passwordVisible = false;

    /**
     * Defaults to true, so the icon stays drawn even when setClearIconVisible(false) is called.
     */
    private boolean alwaysShow = true;

    public PWEditText(Context context) {
        this(context, null);
    }

    public PWEditText(Context context, AttributeSet attrs) {
//这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PWEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        normalDrawable = getCompoundDrawables()[2];
        // The normal icon defaults only when no right drawable comes from XML or style.
        if (normalDrawable == null) {
            normalDrawable = getResources().getDrawable(R.drawable.ic_eye_namal);
        }
        pressedDrawable = getResources().getDrawable(R.drawable.ic_eye_pressed);

        // Compound drawables need explicit bounds to draw at their intrinsic size.
        normalDrawable.setBounds(0, 0, normalDrawable.getIntrinsicWidth(), normalDrawable.getIntrinsicHeight());
        pressedDrawable.setBounds(0, 0, pressedDrawable.getIntrinsicWidth(), pressedDrawable.getIntrinsicHeight());
        setClearIconVisible(false);

        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        // The field starts masked, matching passwordVisible = false.
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public static Animation createShakeAnimation(int counts) {
        // Moves 10 px along X. CycleInterpolator(counts) turns this into counts back-and-forth
        // swings within the 1000 ms duration.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    private Drawable getDrawableRight() {
        return passwordVisible ? pressedDrawable : normalDrawable;
    }

    public void shake() {
        Animation shakeAnimation = createShakeAnimation(5);
        this.setAnimation(shakeAnimation);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // With focusClear off, focus changes leave the icon as it is.
        if (!focusClear) {
            return;
        }
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text asks for the icon. setClearIconVisible may still hide it because of
        // focusClear.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /*
    * 坐 标 系 说 明
    *
    * /——————————————————》 X轴
    * |
    * |
    * |
    * |
    * |
    * \/ Y轴
    *
    * */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A touch down while an error is shown clears the error and returns false. That gesture
        // then gets no further handling, including the icon toggle.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !TextUtils.isEmpty(getError())) {
            setError(null, null);
            setClearIconVisible(getText().length() > 0);
            return false;
        }

        // 判断触摸点是否在水平范围内
        boolean isInnerWidth;

        if (this.getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone is the icon's width just left of the right padding. For example,
                // width 600, padding 20 and icon 48 accept x between 532 and 580.
                isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - getDrawableRight().getIntrinsicWidth())) &&
                        (event.getX() < ((getWidth() - getPaddingRight())));

                if (isInnerWidth) {
                    //显示或者隐藏密码
                    if (passwordVisible) {
                        setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    // The flag flips after the transformation changes, so getDrawableRight then
                    // returns the icon for the new state.
                    passwordVisible = !passwordVisible;

                    setClearIconVisible(true);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public void setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    /**
     * 设置右侧图标的显示与隐藏
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = null;

        // Showing the icon clears any pending error, because the error icon uses the same right
        // slot.
        if (visible && !TextUtils.isEmpty(getError())) {
            setError(null);
        }

        if (visible) {//没有焦点的情况下如果设置了visible就不显现了
            if (focusClear && !hasFocus()) {
                visible = false;
            }
        }

        // right stays null, which removes the icon, only when visible is false and alwaysShow is
        // off.
        if (visible || alwaysShow) right = getDrawableRight();

        if (this.getCompoundDrawables()[2] != right) {// 使用代码设置该控件left, top, right, and bottom处的图标
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], right,
                    getCompoundDrawables()[3]);
        }
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    /**
     * Takes effect at the next focus or text change; it does not redraw the icon now.
     */
    public void setFocusClear(boolean focusClear) {
        this.focusClear = focusClear;
    }
}
