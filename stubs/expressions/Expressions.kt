// Stand-in for DivKit-like evaluation: the evaluation context (where warnings go) and the expression being evaluated.
package expressions

import reporting.ErrorReporterHolder

class EvalContext(val errorReporter: ErrorReporterHolder)
class EvalSource(val expression: String)
