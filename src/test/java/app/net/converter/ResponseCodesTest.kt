/*
 * Feeds JSON bodies straight into the app's GsonConverterFactory through Retrofit's converter
 * interface, so no request is ever sent. The convert helper builds a converter for the asked type
 * and runs one body through it. Success codes either unwrap data or keep the whole envelope when
 * ApiResponse is asked for, and null data turns into an empty value of the type. A body without a
 * code parses as the type itself. The listed error codes raise ApiException, while 111001 still
 * returns the data.
 */
package app.net.converter

import app.api.ApiException
import app.api.ApiResponse
import app.model.MatchFilter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class ResponseCodesTest {
    /**
     * Exists only because responseBodyConverter takes a Retrofit; the localhost base URL is never
     * contacted.
     */
    private val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()

    /**
     * The !! asserts that the factory gives a converter for every type these tests ask for.
     */
    private fun convert(type: Type, json: String): Any? = GsonConverterFactory.create()
        .responseBodyConverter(type, arrayOf(), retrofit)!!
        .convert(json.toResponseBody("application/json".toMediaType()))

    @Test
    fun dataIsUnwrappedAndNullDataGetsTheTypesEmptyValue() {
        // Asking for ApiResponse keeps the envelope: data is parsed to MatchFilter, and rawData
        // holds the data object's JSON text as sent.
        val wrapped = convert(object : TypeToken<ApiResponse<MatchFilter>>() {}.type,
            """{"code":"000000","msg":"ok","data":{"id":3,"name":"Asia","price":20}}""") as ApiResponse<*>
        assertEquals("Asia", (wrapped.data as MatchFilter).name)
        assertEquals("""{"id":3,"name":"Asia","price":20}""", wrapped.rawData)

        // Asking for MatchFilter itself returns just the parsed data, here price 20 with no name
        // present.
        assertEquals(20, (convert(MatchFilter::class.java, """{"code":"000000","data":{"id":3,"price":20}}""") as MatchFilter).price)
        // With null data, a String target gives an empty string and a List target an empty list,
        // not null.
        assertEquals("", convert(String::class.java, """{"code":"000000","data":null}"""))
        assertEquals(emptyList<Any>(), convert(object : TypeToken<List<MatchFilter>>() {}.type, """{"code":"000000","data":null}"""))
        // A body without a code is parsed as the type itself.
        assertEquals("Asia", (convert(MatchFilter::class.java, """{"id":3,"name":"Asia"}""") as MatchFilter).name)
        // A bare array parses as a list; single() also asserts that exactly one MatchFilter came
        // out.
        assertEquals("Asia", (convert(object : TypeToken<List<MatchFilter>>() {}.type, """[{"id":3,"name":"Asia"}]""") as List<*>).filterIsInstance<MatchFilter>().single().name)
    }

    @Test
    fun errorCodesThrowWithTheServersMessage() {
        // Each code, the eight-digit one included, must throw; fail is reached only if convert
        // returns.
        for (code in listOf("101000", "111000", "100000", "10021000")) {
            try {
                convert(MatchFilter::class.java, """{"code":"$code","msg":"No","data":{"why":1}}""")
                fail("code $code")
            } catch (e: ApiException) {
                // The exception carries msg as its message, the code as sent, and the data
                // object's JSON as errorBody.
                assertEquals("No", e.message)
                assertEquals(code, e.code)
                assertEquals("""{"why":1}""", e.errorBody)
            }
        }
        // An error reply without data is still the server's error.
        try {
            convert(MatchFilter::class.java, """{"code":"111000","msg":"No"}""")
            fail("no data")
        } catch (e: ApiException) {
            assertEquals("No", e.message)
        }
        // 111001 only shows its message: the data still arrives.
        assertTrue(convert(MatchFilter::class.java, """{"code":"111001","msg":"Note","data":{"id":1}}""") is MatchFilter)
    }
}
