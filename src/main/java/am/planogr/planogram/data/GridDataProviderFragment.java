package am.planogr.planogram.data;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Fragment holding one GridDataProvider, created in onCreate. getDataProvider returns null before
 * onCreate has run.
 */
public class GridDataProviderFragment extends Fragment {

    private AbstractDataProvider mDataProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // keep the data provider instance between activity re-creation
        setRetainInstance(true);

        // create the data provider
         mDataProvider = new GridDataProvider();
    }

    public AbstractDataProvider getDataProvider() {
        return mDataProvider;
    }
}
