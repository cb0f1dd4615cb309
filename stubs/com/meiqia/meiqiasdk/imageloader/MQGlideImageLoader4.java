// Stand-in for the Meiqia SDK's Glide 4 image loader (not served here): the chat screen that would
// load images with it is not in the build.
package com.meiqia.meiqiasdk.imageloader;

public class MQGlideImageLoader4 {
}
