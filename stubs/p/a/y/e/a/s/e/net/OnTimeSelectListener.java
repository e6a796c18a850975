// Stands in for the time picker library's OnTimeSelectListener (Android-PickerView, not usable here).
package p.a.y.e.a.s.e.net;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
