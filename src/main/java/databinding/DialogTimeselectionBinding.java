/*
 * Holds the views of the range dialog: the CircleAlarmTimerView dial, text views for the start and
 * end times, and the save and cancel buttons. The constructor only stores references; nothing here
 * connects the dial's listener to the text views.
 */
package databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.prilavex.digitalclock.widget.CircleAlarmTimerView;

/** The views of layout dialog_timeselection that the speak-time range dialog uses. */
public final class DialogTimeselectionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton btnCancel;
    public final MaterialButton btnSave;
    /**
     * Reports each move through OnTimeChangedListener as two "HH:mm" strings, start first.
     */
    public final CircleAlarmTimerView timeSelectionView;
    public final AppCompatTextView tvEndTime;
    public final AppCompatTextView tvStartTime;

    public DialogTimeselectionBinding(ConstraintLayout root, MaterialButton btnCancel, MaterialButton btnSave,
            CircleAlarmTimerView timeSelectionView, AppCompatTextView tvEndTime, AppCompatTextView tvStartTime) {
        this.rootView = root;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.timeSelectionView = timeSelectionView;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
    }

    /**
     * Returns the ConstraintLayout type so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
