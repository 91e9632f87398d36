// Stand-in for DivKit-like reporting holders (warning sender, reporter provider source) and an ad SDK event reporter.
package reporting

import provision.ValueProvider
import warnings.WarningCollector

class ErrorReporterHolder(val collector: WarningCollector)
interface ReporterRegistry { interface Source : ValueProvider }
class EventReporter { companion object { @JvmStatic fun report(r: EventReporter?, event: HashMap<*, *>?) {} } }
