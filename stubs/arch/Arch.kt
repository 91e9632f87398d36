// Stand-in for androidx.arch.core.util.Function under its app name (method transform).
package arch

interface Function { fun transform(input: Any?): Any? }
