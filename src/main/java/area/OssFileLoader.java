/*
 * Loads objects from one fixed bucket through the shared OSS client, as text, as a file on disk,
 * or as a Glide image request. init must run first, because it builds the client that loadText and
 * loadFile read. Text and file loads fetch asynchronously, read the whole body into one array
 * sized from the content length, and report success only when every byte arrived. loadImage hands
 * a GetObjectRequest to Glide, where the registered model loader fetches it.
 */
package area;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.core.loader.FileLoader;
import app.core.loader.callback.FileCallback;
import app.core.loader.callback.TextCallback;
import app.crash.report.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class OssFileLoader implements FileLoader {
    @Override
    public void init(Context context) {
        OssClientHolder.getInstance().initClient(context);
    }

    @Override
    public void loadText(Context context, String objectKey, TextCallback onRequestCompleted) {
        try {
            // The bucket name is fixed here and in loadFile and loadImage, so objectKey alone
            // selects the object.
            GetObjectRequest getObject = new GetObjectRequest("example-bucket", objectKey);
            OssClientHolder.getInstance().client.asyncGetObject(getObject, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    long length = result.getContentLength();
                    // The content length, cast to int, sizes one buffer, so the whole body is held
                    // in memory at once.
                    byte[] buffer = new byte[(int) length];
                    int pos = 0;
                    // read may return fewer bytes than asked for, so pos advances until length
                    // bytes are in. A negative count or an exception ends the loop early, and the
                    // load is then reported as failed.
                    while (pos < length) {
                        try {
                            int read = result.getObjectContent().read(buffer, pos, (int) length - pos);
                            if (read < 0) {
                                break;
                            }
                            // For a length of 10, reads of 4 and 6 give pos 10 and success; a read
                            // of 4 followed by -1 leaves pos at 4, so the callback gets false and
                            // null.
                            pos += read;
                        } catch (Exception e) {
                            break;
                        }
                    }
                    try {
                        // The stream is closed whether or not the read completed; a failure to
                        // close is ignored and does not change the result.
                        result.getObjectContent().close();
                    } catch (Exception e) {
                    }
                    String content = "";
                    try {
                        // The bytes are decoded as UTF-8 even after a partial read, but the text
                        // reaches the callback only when pos equals length.
                        content = new String(buffer, StandardCharsets.UTF_8);
                    } catch (Exception e) {
                    }
                    if (onRequestCompleted != null) {
                        onRequestCompleted.onResult(pos == length, pos == length ? content : null);
                    }
                }

                @Override
                public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Client and service failures are reported the same way, as false and null,
                    // without the exceptions.
                    if (onRequestCompleted != null) {
                        onRequestCompleted.onResult(false, null);
                    }
                }
            });
        } catch (Throwable e) {
            // Catches failures before the async call is queued, for example when init has not
            // built the client; the callback is not called then.
            ErrorReporter.report(e);
        }
    }

    @Override
    public void loadFile(Context context, String objectKey, File storePath, FileCallback onRequestCompleted) {
        try {
            if (onRequestCompleted != null) {
                // onStart fires on the calling thread before the request is created.
                onRequestCompleted.onStart();
            }
            GetObjectRequest getObject = new GetObjectRequest("example-bucket", objectKey);
            OssClientHolder.getInstance().client.asyncGetObject(getObject, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    long length = result.getContentLength();
                    byte[] buffer = new byte[(int) length];
                    int pos = 0;
                    while (pos < length) {
                        try {
                            // Same read loop as in loadText: pos advances until length bytes are
                            // in, and a negative count or an exception stops it short.
                            int read = result.getObjectContent().read(buffer, pos, (int) length - pos);
                            if (read < 0) {
                                break;
                            }
                            pos += read;
                        } catch (Exception e) {
                            break;
                        }
                    }
                    try {
                        result.getObjectContent().close();
                    } catch (Exception e) {
                    }
                    // Only a complete read is written, and a failed write reports failure.
                    boolean ok = pos == length;
                    if (ok) {
                        // FileOutputStream replaces any existing content at storePath, and
                        // try-with-resources closes it even when write throws.
                        try (FileOutputStream fos = new FileOutputStream(storePath.getPath())) {
                            fos.write(buffer);
                        } catch (Exception e) {
                            ok = false;
                        }
                    }
                    if (onRequestCompleted != null) {
                        onRequestCompleted.onResult(ok, ok ? storePath : null);
                    }
                }

                @Override
                public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (onRequestCompleted != null) {
                        onRequestCompleted.onResult(false, null);
                    }
                }
            });
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public RequestBuilder<Drawable> loadImage(Context context, String objectKey) {
        // Returns the Glide builder unstarted, for the caller to add options and a target; Glide
        // matches the GetObjectRequest model to the loader that the Glide module prepends.
        GetObjectRequest getObject = new GetObjectRequest("example-bucket", objectKey);
        return Glide.with(context).load(getObject);
    }
}
