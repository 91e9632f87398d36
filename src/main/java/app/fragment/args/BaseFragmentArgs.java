package app.fragment.args;

import androidx.fragment.app.Fragment;

/**
 * Base abstrata das variantes Secondary, Tertiary, Quaternary,
 * Extended e Leaf.
 */
public abstract class BaseFragmentArgs extends FragmentArgs {

	/**
	 * @param fragment    - Fragment repassado ao construtor base.
	 * @param logTag      - Texto repassado ao construtor base.
	 */
	public BaseFragmentArgs(final Fragment fragment, final String logTag) {
		// Adds no state; it only groups the five final variants under one abstract type.
		super(fragment, logTag);
	}
}
