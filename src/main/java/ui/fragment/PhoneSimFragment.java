package ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Has no view of its own, because the default onCreateView returns null.
 */
public class PhoneSimFragment extends Fragment {

    public PhoneSimFragment() {
        // Required empty public constructor
    }

}
