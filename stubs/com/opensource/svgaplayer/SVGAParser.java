// Stand-in for the SVGA player's parser (not served here): reads the file (asset, stream or URL)
// on a background thread and answers on the main thread: onComplete with an entity for a file that
// has content, onError for one that cannot be read or is empty.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "SVGAParser");
        thread.setDaemon(true);
        return thread;
    });
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        worker.execute(() -> {
            try {
                read(context.getAssets().open(name), true, callback);
            } catch (IOException | RuntimeException e) {
                answer(callback, null);
            }
        });
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
            boolean closeInputStream) {
        // cacheKey is ignored and nothing is cached here, whereas the SVGA player's parser uses
        // the key to cache the decoded file.
        worker.execute(() -> read(inputStream, closeInputStream, callback));
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        worker.execute(() -> {
            try {
                read(url.openStream(), true, callback);
            } catch (IOException | RuntimeException e) {
                answer(callback, null);
            }
        });
    }

    private static void read(InputStream in, boolean close, ParseCompletion callback) {
        long count = 0;
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                count += n;
            }
        } catch (IOException e) {
            count = 0;
        } finally {
            if (close) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // already read
                }
            }
        }
        // Any non-empty content counts as a good file here, whereas the SVGA player's parser calls
        // onError for bytes it cannot decode as SVGA.
        answer(callback, count > 0 ? new SVGAVideoEntity() : null);
    }

    private static void answer(ParseCompletion callback, SVGAVideoEntity entity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
