// Stand-in for Crashlytics' stack-trace trimming strategy interface.
package stacktrace

fun interface StackTraceTrimmer { fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> }
