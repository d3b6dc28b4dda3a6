// Stand-in for the album picker library com.yanzhenjie.album (a modified copy, not served): the
// two-argument result callback, which gets the chosen files and the live picker activity.
package com.yanzhenjie.album;

public interface Action<T, A> {
    void onAction(T result, A source);
}
