package app.fragment.args;

import androidx.fragment.app.Fragment;

/** Variante final de {@link BaseFragmentArgs}. */
public final class LeafFragmentArgs extends BaseFragmentArgs {

	/**
	 * @param fragment    - Fragment repassado ao construtor base.
	 * @param logTag      - Texto repassado ao construtor base.
	 */
	public LeafFragmentArgs(final Fragment fragment, final String logTag) {
		// Adds nothing to BaseFragmentArgs; both arguments go straight through.
		super(fragment, logTag);
	}
}
