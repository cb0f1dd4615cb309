// Stand-in for the image previewer's loader interface (not served here): the stand-in previewer
// calls none of its members, so it declares none.
package com.previewlibrary.loader;

public interface IZoomMediaLoader {
}
