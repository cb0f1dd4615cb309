package app.api

import java.io.IOException

/**
 * A server answer whose code is an error (GsonResponseBodyConverter): its message, the raw
 * "data" of the answer (errorBody) and the code.
 */
class ApiException(message: String?, val errorBody: String?, val code: String?) : IOException(message)
