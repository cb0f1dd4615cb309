package app.model

import com.google.gson.annotations.SerializedName

/**
 * A country the match can be limited to (match/matchFilter's "country" list). status -1 shows the
 * row's tag. isSelected is the dialog's own flag, left out of equality. Serializable: the match
 * screen gets it in its intent.
 */
data class Country(
    @SerializedName("code") var code: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("status") var status: Int? = null
) : java.io.Serializable {
    @Transient
    var isSelected: Boolean = false

    val isChecked: Boolean get() = isSelected

    /** The location names the same two fields country and countryCode. */
    var country: String?
        get() = name
        set(value) { name = value }

    var countryCode: String?
        get() = code
        set(value) { code = value }

    companion object {
        /** Matching with no country filter: the server ignores an empty code. */
        @JvmField
        val regionalFree = Country("", "Regional free")

        /** The user's own country, named once the location is known (hidden while blank). */
        @JvmField
        val all = Country()

        @JvmStatic
        val current: Country get() = all

        @JvmStatic
        val default: Country get() = regionalFree

        /** The server's own "no filter" entry, replaced by the two above. */
        @JvmStatic
        val defaultCountry: Country get() = regionalFree

        @JvmStatic
        fun createDefault(): Country = regionalFree.copy()
    }
}
