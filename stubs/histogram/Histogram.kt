// Stand-in for DivKit's parsing histogram reporter: a type only.
package histogram

interface ParsingHistogramReporter
