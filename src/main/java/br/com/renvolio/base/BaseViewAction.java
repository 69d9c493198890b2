/*
 * Contract for a screen that presenters drive: closing it, setting a result, toggling loading and
 * the keyboard, and reaching Android context and system services.
 */
package br.com.renvolio.base;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public interface BaseViewAction {

    void close();

    void closeView();

    Context getContext();

    View getCurrentFocus();

    String getString(int resId);

    Object getSystemService(String name);

    WindowManager getWindowManager();

    void hideKeyboard();

    void hideLoading();

    void setResult(int resultCode);

    void showLoading();
}
