// Stand-in for the AdMob ad screen.
package com.google.android.gms.ads

import android.app.Activity

class AdActivity : Activity()
