package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The main screen's state that outlives a recreate. */
public class MainViewModel extends ViewModel {
    /** The clock on the current page, fed by the paging; the title shows its name. */
    public final MutableLiveData<Integer> currentClock = new MutableLiveData<>(0);
}
