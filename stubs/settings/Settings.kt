// Stand-in for Crashlytics' settings provider (a type only).
package settings

open class SettingsProvider
