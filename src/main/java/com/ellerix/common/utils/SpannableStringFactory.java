package com.ellerix.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds a SpannableString over one text: each apply call styles every occurrence of the given
 * part; build returns the result.
 */
public class SpannableStringFactory {
    private final SpannableString span;

    private SpannableStringFactory(CharSequence text) {
        span = new SpannableString(text);
    }

    public static SpannableStringFactory newInstance(CharSequence text) {
        return new SpannableStringFactory(text);
    }

    /** The text with each run of digits (and a decimal point inside one) in the given colour. */
    public static SpannableString getColorfulNumberString(CharSequence text, int color) {
        SpannableString result = new SpannableString(text);
        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
        while (matcher.find()) {
            result.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    private SpannableStringFactory apply(String part, Supplier<Object> newSpan) {
        String text = span.toString();
        for (int i = text.indexOf(part); i >= 0 && !part.isEmpty(); i = text.indexOf(part, i + part.length())) {
            span.setSpan(newSpan.get(), i, i + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringFactory applyColorfulText(int color, String part) {
        return apply(part, () -> new ForegroundColorSpan(color));
    }

    /** Colours each run of digits, as getColorfulNumberString does. */
    public SpannableStringFactory applyColorfulNumber(int color) {
        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(span);
        while (matcher.find()) {
            span.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringFactory applyUnderlineText(String part) {
        return apply(part, UnderlineSpan::new);
    }

    /** Taps on the part run the action; the part keeps its colour and gets no underline. */
    public SpannableStringFactory applyClickableText(Runnable action, String part) {
        return apply(part, () -> new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                action.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });
    }

    /** The whole text in the given size, in pixels. */
    public SpannableStringFactory applyAbsoluteSizeText(int sizePx) {
        span.setSpan(new AbsoluteSizeSpan(sizePx), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Each occurrence of the part in the given size, in pixels. */
    public SpannableStringFactory applyAbsoluteSizeText(int sizePx, String part) {
        return apply(part, () -> new AbsoluteSizeSpan(sizePx));
    }

    public SpannableString build() {
        return span;
    }
}
