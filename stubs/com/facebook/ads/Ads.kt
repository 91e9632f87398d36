// Stand-in for the Audience Network ad screen.
package com.facebook.ads

import android.app.Activity

class AudienceNetworkActivity : Activity()
