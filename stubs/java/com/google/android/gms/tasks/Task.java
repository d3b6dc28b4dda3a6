// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task), not served on Maven Central.
// The stand-ins never wait on a server, so every Task they hand out has already succeeded: complete
// listeners are called (on the main thread, as the SDK does), canceled and failure listeners never.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return true;
    }

    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
