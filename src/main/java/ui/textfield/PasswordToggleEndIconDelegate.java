/*
 * Password-toggle end-icon delegate that hands its end layout to the base class.
 */
package ui.textfield;

import com.google.android.material.textfield.a_2;

public final class PasswordToggleEndIconDelegate extends EndIconDelegate {

	public PasswordToggleEndIconDelegate(a_2 endLayout) {
		super(endLayout);
	}
}
