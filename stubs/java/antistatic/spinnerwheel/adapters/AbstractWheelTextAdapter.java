/*
 * Stand-in for the text wheel library's text adapter: each item is a centred TextView of getItemText.
 */
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
    protected Context context;
    private int textSize = 24;
    private int textColor = Color.BLACK;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        // Any index goes to getItemText here. The library's getItem returns null for an index
        // outside 0 to getItemsCount() − 1.
        view.setText(getItemText(index));
        view.setTextSize(textSize);
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
