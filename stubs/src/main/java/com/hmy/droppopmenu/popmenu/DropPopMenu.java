// Stand-in for the unserved droppopmenu library: a drop-down popup menu (PopupWindow)
// shown under an anchor view, under the names the app calls.
package com.hmy.droppopmenu.popmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entries in a popup under an anchor view, right edges aligned, with a small
 * triangle above the list pointing at the anchor's middle. Tapping an entry closes the
 * popup and tells the listener.
 *
 * <ul>
 * <li>{@code setTriangleIndicatorViewColor(int)}: colour of the triangle (meant to match the list background)</li>
 * <li>{@code setBackgroundResource(int)}: drawable resource for the list background</li>
 * <li>{@code setItemTextColor(int)}: text colour of the entries</li>
 * <li>{@code setOnItemClickListener(OnItemClickListener)}: who is told of the tapped entry</li>
 * <li>{@code setMenuList(List)}: the entries</li>
 * <li>{@code show(View)}: shows the popup under that view</li>
 * </ul>
 */
public class DropPopMenu {

    /** Told of the tapped entry: the list, the row view, its position, its id and the entry. */
    public interface OnItemClickListener {
        void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id,
                MenuItem item);
    }

    private final Context context;
    private int triangleColor = Color.WHITE;
    private int backgroundRes;
    private int textColor = Color.BLACK;
    private OnItemClickListener listener;
    private final List<MenuItem> items = new ArrayList<>();
    private PopupWindow window;

    public DropPopMenu(Context context) {
        this.context = context;
    }

    /** Colour of the triangle above the list. */
    public void setTriangleIndicatorViewColor(int color) {
        triangleColor = color;
    }

    /** Drawable resource used as the list background. */
    public void setBackgroundResource(int drawableRes) {
        backgroundRes = drawableRes;
    }

    /** Text colour of the entries. */
    public void setItemTextColor(int color) {
        textColor = color;
    }

    /** The listener told of a tapped entry. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The entries, in display order. */
    public void setMenuList(List<MenuItem> entries) {
        items.clear();
        if (entries != null) {
            items.addAll(entries);
        }
    }

    /** Shows the menu under the anchor. */
    public void show(View anchor) {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }

        ListView list = new ListView(context);
        list.setDivider(new ColorDrawable(0x1F000000));
        list.setDividerHeight(1);
        if (backgroundRes != 0) {
            list.setBackgroundResource(backgroundRes);
        }
        EntryAdapter adapter = new EntryAdapter();
        list.setAdapter(adapter);

        int width = 0;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            row.measure(unspecified, unspecified);
            width = Math.max(width, row.getMeasuredWidth());
        }
        width += list.getPaddingLeft() + list.getPaddingRight();

        int triangleSize = dp(10);
        TriangleView triangle = new TriangleView(context, triangleColor);
        LinearLayout.LayoutParams triangleParams =
                new LinearLayout.LayoutParams(triangleSize * 2, triangleSize);
        triangleParams.leftMargin = Math.max(0,
                Math.min(width - triangleSize * 2, width - anchor.getWidth() / 2 - triangleSize));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(triangle, triangleParams);
        content.addView(list, new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final PopupWindow popup = new PopupWindow(content, width,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        list.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            popup.dismiss();
            if (listener != null) {
                listener.onItemClick(parent, view, position, id, items.get(position));
            }
        });
        window = popup;
        popup.showAsDropDown(anchor, anchor.getWidth() - width, 0);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    private class EntryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView
                    ? (TextView) convertView : new TextView(context);
            row.setText(items.get(position).title);
            row.setTextColor(textColor);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setPadding(dp(20), dp(12), dp(20), dp(12));
            return row;
        }
    }

    /** An upward-pointing filled triangle. */
    private static class TriangleView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        TriangleView(Context context, int color) {
            super(context);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(0, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
