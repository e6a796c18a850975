// Stands in for the time picker library's OnTimeSelectChangeListener (Android-PickerView, not usable here).
package p.a.y.e.a.s.e.net;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
