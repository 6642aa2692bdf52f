/*
 * WebView that reports itself as a text editor, so the soft keyboard can open for input fields
 * inside the loaded pages.
 */
package com.melremex.friends5star.screens;

import android.content.Context;
import android.webkit.WebView;

class EditableWebView extends WebView {
    final AcRecommendFriend host;

    EditableWebView(AcRecommendFriend host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }
}
