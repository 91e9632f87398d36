// Stand-in for Vungle's executor types: only the members this app's code calls.
package com.vungle.ads.internal.executor

class h_2
