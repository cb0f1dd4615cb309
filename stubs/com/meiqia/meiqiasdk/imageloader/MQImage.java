// Stand-in for the Meiqia SDK's image loading switch (not served here): keeps the loader.
package com.meiqia.meiqiasdk.imageloader;

public final class MQImage {
    private static MQGlideImageLoader4 imageLoader;

    private MQImage() {
    }

    public static void setImageLoader(MQGlideImageLoader4 loader) {
        imageLoader = loader;
    }
}
