/*
 * Callback contract receiving an activity's request code, result code and returned intent.
 */
package com.qy.android.interfaces;

import android.content.Intent;

//监听activity的响应
public interface IActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
