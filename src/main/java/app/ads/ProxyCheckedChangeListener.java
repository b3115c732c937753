package app.ads;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.welnelin.opentun.MainFragment;

/**
 * Keeps the spinner, text field and both radio buttons. On every check change it hands them,
 * together with the toggled button and its new state, to MainFragment.forwardStealthToggle.
 */
public class ProxyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final MainFragment fragment;
    private final Spinner spinner;
    private final EditText text;
    private final RadioButton radioFirst;
    private final RadioButton radioSecond;

    public ProxyCheckedChangeListener(
        MainFragment fragment,
        Spinner spinner,
        EditText text,
        RadioButton radioFirst,
        RadioButton radioSecond
    ) {
        this.fragment = fragment;
        this.spinner = spinner;
        this.text = text;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainFragment.forwardStealthToggle(fragment, spinner, text, radioFirst, radioSecond, buttonView, isChecked);
    }
}
