package app.beauty

/** The FaceUnity colour filters the beauty settings name; ziran (natural) is the default. */
enum class FilterEnum(private val filterName: String) {
    ziran("ziran");

    fun filter(): Filter = Filter(filterName)
}
