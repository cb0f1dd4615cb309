package lib.common.model

import com.previewlibrary.loader.IZoomMediaLoader

/** The image loader that TumiApplication registers with the image previewer at start. */
class CommonConfig : IZoomMediaLoader
