/*
 * Empty base of the app's fragments that adds nothing to Fragment.
 */
package app.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
