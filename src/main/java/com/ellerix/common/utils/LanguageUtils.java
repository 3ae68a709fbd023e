/*
 * Reads the user's preferred locale and turns it into a language string, a short code, or a call
 * on one method of a Callback. addLaParameter routes that callback into a "lang" entry of a
 * request map. buildWeek turns weekday abbreviations into localized labels taken from the
 * application's string resources.
 */
package com.ellerix.common.utils;

import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.ellerix.common.CommonBaseApplication;
import com.ellerix.common.R;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageUtils {
    public static String getLa() {
        // From API 24 the first entry of the user's locale list is used; before that, the default
        // locale is used.
        Locale systemCurLocal = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            systemCurLocal = LocaleList.getDefault().get(0);
        else
            systemCurLocal = Locale.getDefault();
        String language = systemCurLocal.getLanguage();
        String country = systemCurLocal.getCountry();
        // The result is language and country joined by a comma, such as "zh,CN". A locale with no
        // country gives "en,".
        return language + "," + country;
    }

    public static String getLaCode() {
        Locale systemCurLocal = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            systemCurLocal = LocaleList.getDefault().get(0);
        else
            systemCurLocal = Locale.getDefault();
        String language = systemCurLocal.getLanguage();
        String country = systemCurLocal.getCountry();
        // These are the app's own codes, not ISO ones: es becomes "sp", de becomes "ge", nl
        // becomes "du" and pt becomes "po". Chinese with any country other than CN, including
        // none, gives "tw". Every language not listed, Japanese included, gives "en".
        switch (language) {
            case "zh":
                if ("CN".equals(country)) {
                    return "cn";
                } else {
                    return "tw";
                }
            case "fr":
                return "fr";
            case "es":
                return "sp";
            case "it":
                return "it";
            case "de":
                return "ge";
            case "nl":
                return "du";
            case "pt":
                return "po";
            default:
                return "en";
        }
    }

    /**
     * Exactly one method is called for each getLaCallBack call, chosen from the locale's language
     * and, for Chinese only, its country.
     */
    public interface Callback {
        void cn_tw();

        void cn();

        void cn_hk();

        void fr();

        void es();

        void it();

        void de();

        void nl();

        void pt();

        void en();

        void jp();

    }

    public static void getLaCallBack(Callback callback) {
        Locale systemCurLocal = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            systemCurLocal = LocaleList.getDefault().get(0);
        else
            systemCurLocal = Locale.getDefault();
        String language = systemCurLocal.getLanguage();
        String country = systemCurLocal.getCountry();
        // Unlike getLaCode, this switch tells Hong Kong apart from other non-mainland Chinese and
        // has a separate branch for Japanese.
        switch (language) {
            case "zh":
                if ("CN".equals(country)) {
                    callback.cn();
                } else if ("HK".equals(country)) {
                    callback.cn_hk();
                } else {
                    callback.cn_tw();
                }
                break;
            case "fr":
                callback.fr();
                break;
            case "es":
                callback.es();
                break;
            case "it":
                callback.it();
                break;
            case "de":
                callback.de();
                break;
            case "nl":
                callback.nl();
                break;
            case "pt":
                callback.pt();
                break;
            // Android reports Japanese as "ja", which is mapped here to the jp callback.
            case "ja":
                callback.jp();
                break;
            default:
                callback.en();
                break;
        }
    }

    public static String buildWeek(List<String> lst) {
        String weekStr = "";
        // Any list of exactly seven entries is shown as the single "every day" label, whatever the
        // entries are. lst must not be null, and CommonBaseApplication.instance must be set before
        // the other branch runs.
        if (lst.size() == 7) {
            weekStr = "每天";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            Resources resources = CommonBaseApplication.instance.getResources();
            // Labels keep the list's order, and each one is followed by two spaces, including the
            // last. Unrecognized entries are skipped, and an empty list gives "".
            for (String week : lst) {
                switch (week) {
                    case "Mon":
                        stringBuilder.append(resources.getString(R.string.set_screen_time_mon)).append("  ");
                        break;
                    case "Tue":
                        stringBuilder.append(resources.getString(R.string.set_screen_time_tue)).append("  ");
                        break;
                    case "Wed":
                        stringBuilder.append(resources.getString(R.string.set_screen_time_wed)).append("  ");
                        break;
                    case "Thu":
                        stringBuilder.append(resources.getString(R.string.set_screen_time_thu)).append("  ");
                        break;
                    case "Fri":
                        stringBuilder.append(resources.getString(R.string.set_screen_time_fri)).append("  ");
                        break;
                    case "Sat":
                        stringBuilder.append(resources.getString(R.string.set_screen_time_sat)).append("  ");
                        break;
                    case "Sun":
                        stringBuilder.append(resources.getString(R.string.set_screen_time_sun)).append("  ");
                        break;
                }
            }
            return stringBuilder.toString();
        }
        return weekStr;
    }

    /**
     * This puts "lang" into the map, replacing any existing value. Because both Hong Kong and
     * other Chinese map to "tw" and Japanese maps to "en", the stored value is the same as
     * getLaCode() for every locale.
     */
    public static void addLaParameter(Map stringMap) {
        getLaCallBack(new Callback() {
            @Override
            public void cn_tw() {
                stringMap.put("lang", "tw");
            }

            @Override
            public void cn() {
                stringMap.put("lang", "cn");
            }

            @Override
            public void cn_hk() {
                stringMap.put("lang", "tw");
            }

            @Override
            public void fr() {
                stringMap.put("lang", "fr");
            }

            @Override
            public void es() {
                stringMap.put("lang", "sp");
            }

            @Override
            public void it() {
                stringMap.put("lang", "it");
            }

            @Override
            public void de() {
                stringMap.put("lang", "ge");
            }

            @Override
            public void nl() {
                stringMap.put("lang", "du");
            }

            @Override
            public void pt() {
                stringMap.put("lang", "po");
            }

            @Override
            public void en() {
                stringMap.put("lang", "en");
            }

            @Override
            public void jp() {
                stringMap.put("lang", "en");
            }
        });
    }
}
