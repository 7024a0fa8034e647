package fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of every fragment; tag names the fragment in its log lines.
 */
public class BaseFragment extends Fragment {

    /**
     * The runtime class name, so each subclass logs under its own name. It is empty for anonymous
     * classes.
     */
    public String tag = getClass().getSimpleName();
}
