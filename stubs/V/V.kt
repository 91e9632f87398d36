// Stand-in for an obfuscated CallbackToFutureAdapter (the completer only): only the members this app's code calls.
package V

class b_2 {
    /** The completer: a(value) sets its future's value. futures' completer implements it. */
    interface a_2 { fun a(value: Any?): Boolean }
}
