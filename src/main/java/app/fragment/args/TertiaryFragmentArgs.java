package app.fragment.args;

import androidx.fragment.app.Fragment;

/** Variante final de {@link BaseFragmentArgs}. */
public final class TertiaryFragmentArgs extends BaseFragmentArgs {

	/**
	 * @param fragment    - Fragment repassado ao construtor base.
	 * @param logTag      - Texto repassado ao construtor base.
	 */
	public TertiaryFragmentArgs(final Fragment fragment, final String logTag) {
		// Passes both arguments on unchanged and adds no state or behaviour.
		super(fragment, logTag);
	}
}
