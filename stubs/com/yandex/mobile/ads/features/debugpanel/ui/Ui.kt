// Stand-in for Yandex Mobile Ads' integration inspector screen: only the members this app's code calls.
package com.yandex.mobile.ads.features.debugpanel.ui

import android.app.Activity
import android.view.View

class IntegrationInspectorActivity : Activity() { companion object { fun d(a: IntegrationInspectorActivity?, v: View?) {} } }
