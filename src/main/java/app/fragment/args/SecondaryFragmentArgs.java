package app.fragment.args;

import androidx.fragment.app.Fragment;

/** Variante final de {@link BaseFragmentArgs}. */
public final class SecondaryFragmentArgs extends BaseFragmentArgs {

	/**
	 * @param fragment    - Fragment repassado ao construtor base.
	 * @param logTag      - Texto repassado ao construtor base.
	 */
	public SecondaryFragmentArgs(final Fragment fragment, final String logTag) {
		// Adds nothing to BaseFragmentArgs; both arguments are passed on unchanged.
		super(fragment, logTag);
	}
}
