package com.kx.gongji.utils;

public class HtmlUtils {
    /**
     * Drops the paragraph tags, which Html.fromHtml turns into blank lines; other markup stays.
     */
    public static String convertHtmlDeleteLabels(String html) {
        return html.replaceAll("</?p(\\s[^>]*)?>", "");
    }
}
