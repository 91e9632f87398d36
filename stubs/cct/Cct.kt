// Stand-in for datatransport's CCT backend (request, response, encoder config): only the members this app's code calls.
package cct

import java.net.URL

class CctBackend(val encoderConfig: EncoderConfig, val readTimeout: Int = 40000) {
    class EncoderConfig(val dataEncoder: Any)
    class HttpRequest(val url: URL, val payload: Any?, val apiKey: String?)
    class HttpResponse(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)
}
