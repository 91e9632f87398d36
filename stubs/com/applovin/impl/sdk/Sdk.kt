// Stand-in for AppLovin's SDK logger: only the members this app's code calls.
package com.applovin.impl.sdk

import android.util.Log

class y_2 { fun b(tag: String?, message: String?) { Log.d(tag, message ?: "") } }
