package app.fragment.args;

import androidx.fragment.app.Fragment;

/** Variante final derivada diretamente de {@link FragmentArgs}. */
public final class PrimaryFragmentArgs extends FragmentArgs {

	/**
	 * @param fragment    - Fragment repassado ao construtor base.
	 * @param logTag      - Texto repassado ao construtor base.
	 */
	public PrimaryFragmentArgs(final Fragment fragment, final String logTag) {
		// Extends FragmentArgs directly, so unlike its siblings it is not a BaseFragmentArgs.
		super(fragment, logTag);
	}
}
