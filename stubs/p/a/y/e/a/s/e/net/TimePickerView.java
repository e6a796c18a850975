// Stands in for the time picker library's TimePickerView (Android-PickerView, not usable here): a
// panel with 取消/确定 and one NumberPicker per field the builder's type asks for, kept within its
// range; shown in a Dialog (isDialog) or over the activity's content. 确定 hands the picked date to
// the OnTimeSelectListener.
package p.a.y.e.a.s.e.net;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class TimePickerView {
    public static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    public final TimePickerBuilder options;
    public final Calendar picked;
    public final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    public final LinearLayout container;
    public final Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        picked = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        container = new LinearLayout(options.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(options.context);
        Button cancel = new Button(options.context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
            dismiss();
        });
        Button confirm = new Button(options.context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            dismiss();
            options.selectListener.onTimeSelect(picked.getTime(), v);
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        container.addView(buttons);
        LinearLayout row = new LinearLayout(options.context);
        // The visible count and spacing only size the row here, since a NumberPicker shows its own
        // fixed number of items, whereas the library's wheels show itemVisibleCount items spaced
        // by the multiplier.
        float rowDp = options.itemVisibleCount * options.lineSpacingMultiplier * 16;
        int height = (int) (rowDp * options.context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                final int field = FIELDS[i];
                NumberPicker wheel = new NumberPicker(options.context);
                // The alpha gradient becomes the picker's fading edge here, not the library's
                // fading of item alpha.
                wheel.setVerticalFadingEdgeEnabled(options.alphaGradient);
                wheel.setOnValueChangedListener((p, oldValue, value) -> {
                    picked.set(field, field == Calendar.MONTH ? value - 1 : value);
                    sync();
                    if (options.changeListener != null) {
                        options.changeListener.onTimeSelectChanged(picked.getTime());
                    }
                });
                wheels[i] = wheel;
                row.addView(wheel, new LinearLayout.LayoutParams(0, height, 1));
            }
        }
        container.addView(row);
        sync();
        if (options.dialog) {
            dialog = new Dialog(options.context);
            dialog.setContentView(container);
        } else {
            dialog = null;
        }
    }

    /** Clamps the picked date into the range and sets each wheel's bounds and value from it. */
    public void sync() {
        if (options.startDate != null && picked.before(options.startDate)) {
            picked.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && picked.after(options.endDate)) {
            picked.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                int field = FIELDS[i];
                int shift = field == Calendar.MONTH ? 1 : 0;
                // Only the year wheel takes its bounds from the range; the other wheels span the
                // whole field and sync clamps an outside pick back, whereas the library narrows
                // them in the range's end years.
                int min = field == Calendar.YEAR ? (options.startDate != null ? options.startDate.get(field) : 1900) : picked.getActualMinimum(field) + shift;
                int max = field == Calendar.YEAR ? (options.endDate != null ? options.endDate.get(field) : 2100) : picked.getActualMaximum(field) + shift;
                wheels[i].setMinValue(min);
                wheels[i].setMaxValue(max);
                wheels[i].setValue(picked.get(field) + shift);
            }
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (container.getParent() == null) {
            ((ViewGroup) ((Activity) options.context).findViewById(android.R.id.content)).addView(container);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
