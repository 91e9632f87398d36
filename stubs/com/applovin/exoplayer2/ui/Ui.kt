// Stand-in for AppLovin's repackaged player UI runnable: only the members this app's code calls.
package com.applovin.exoplayer2.ui

class f_2 { fun b() {} }
