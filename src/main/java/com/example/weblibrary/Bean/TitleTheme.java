package com.example.weblibrary.Bean;

/**
 * 导航栏主题: white gives a white back icon and the white layout, black a black icon, a light
 * status bar and the black layout (KFBaseActivity).
 */
public enum TitleTheme {
    black,
    white
}
