// Stand-in for the billing library's purchase screen.
package com.android.billingclient.api

import android.app.Activity

class ProxyBillingActivity : Activity()
