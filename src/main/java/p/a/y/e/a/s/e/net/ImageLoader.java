/*
 * with and load only record a context and a source; into does the work, choosing by the source's
 * type. Resource ids and absolute file paths are set at once on the calling thread. Anything else
 * is treated as a URL: it is recorded in PENDING against the view and fetched asynchronously, and
 * the decoded bitmap is posted back to the main thread.
 */
package p.a.y.e.a.s.e.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts an image into an ImageView: a resource id or a local file path directly, a URL fetched
 * with okhttp off the main thread and decoded. A view only takes the answer of the URL it was
 * last given (recycled rows).
 */
public class ImageLoader {
    public static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Weak keys let a discarded view drop out of the map; the value is the URL that view is
     * currently waiting for.
     */
    public static final Map<ImageView, String> PENDING = new WeakHashMap<>();
    public final Context context;
    public Object source;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public static void load(ImageView view, String url) {
        with(view.getContext()).load(url).into(view);
    }

    public ImageLoader load(Object source) {
        this.source = source;
        return this;
    }

    public void into(final ImageView view) {
        if (source instanceof Integer) {
            // Forgetting the view's pending URL keeps a late network answer from replacing this
            // image.
            PENDING.remove(view);
            view.setImageDrawable(context.getDrawable((Integer) source));
            return;
        }
        final String url = source == null ? "" : source.toString();
        if (url.startsWith("/")) {
            PENDING.remove(view);
            view.setImageBitmap(BitmapFactory.decodeFile(url));
            return;
        }
        Request request;
        try {
            // Text that okhttp cannot parse as an http or https URL lands in the catch and leaves
            // the view as it was.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException notAUrl) {
            return;
        }
        PENDING.put(view, url);
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                    if (bitmap != null) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // Only the latest URL for this view is applied; an older response that
                            // arrives late is dropped.
                            if (url.equals(PENDING.get(view))) {
                                PENDING.remove(view);
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } finally {
                    // Closing in finally releases the connection even when decoding throws or
                    // returns null.
                    response.close();
                }
            }
        });
    }
}
