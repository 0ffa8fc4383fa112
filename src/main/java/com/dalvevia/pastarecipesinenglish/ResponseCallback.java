/*
 * Retrofit callback that only logs: a fixed tag for any response, whatever its status code, and
 * the throwable's text on failure; the response body is never read.
 */
package com.dalvevia.pastarecipesinenglish;

import android.util.Log;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback<ResponseBody> {
    final SubItemListActivity activity;

    ResponseCallback(SubItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Log.e("onResponse - ", "success");
    }

    @Override
    public void onFailure(final Call<ResponseBody> call, Throwable t) {
        Log.e("onFailure - ", "" + t.toString());
    }
}
