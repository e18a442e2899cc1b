package callbacks;

import com.prilavex.digitalclock.R;
import com.prilavex.digitalclock.ui.MainActivity;

import databinding.ActivityMainBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The main screen's handler of MainViewModel.currentClock: shows the current clock's name as the title. */
public final class ClockTitleSetter implements Function1<Object, Unit> {
    private final MainActivity activity;

    /** id is unused. */
    public ClockTitleSetter(MainActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object clock) {
        String[] names = activity.getResources().getStringArray(R.array.clock_names);
        ((ActivityMainBinding) activity.getBinding()).toolbarLayout.tvTitle.setText(names[(Integer) clock]);
        return Unit.INSTANCE;
    }
}
