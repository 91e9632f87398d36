// Stand-in for Vungle's asset downloader types: only the members this app's code calls.
package com.vungle.ads.internal.downloader

class c_2
