// Stand-in for an obfuscated intent helper: only the member this app's code calls.
package h3

import android.content.Intent

object k_2 { fun a(intent: Intent?) {} }
