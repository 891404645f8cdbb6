/*
 * Declares an empty support fragment that adds nothing beyond its constructor.
 */
package norvera.com.jiaoyuton.adhibition.onlineanswer;

import android.support.v4.app.Fragment;

public class UndoneTastFragment extends Fragment {


    public UndoneTastFragment() {
        // Required empty public constructor
    }

}
