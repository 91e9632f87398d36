// Stand-in for the AppLovin full-screen ad screen.
package com.applovin.adview

import android.app.Activity

class AppLovinFullscreenActivity : Activity()
