package com.caldazo.yymw.compress;

import java.io.File;

/**
 * Told once per image: onStart before it is compressed, then onSuccess with the compressed file or
 * onError.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable error);
}
