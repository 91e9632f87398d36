// Stand-in for Crashlytics' analytics event logger interface, under the name its callers use.
package analyticsevents

typealias BundleReceiver = loggers.EventLogger
