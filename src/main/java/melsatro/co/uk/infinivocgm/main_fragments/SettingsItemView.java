/*
 * A settings row: it inflates its own layout into itself and keeps references to the title, value,
 * icon and underline children. It sets the title and value from the first two entries of the XML
 * attribute set. Each icon click flips an open flag and reports it.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.pairing.AttrIds;

import com.infinovo.androidmixp3share.R;

public class SettingsItemView extends FrameLayout {
    public View underlineView;
    public TextView titleView;
    public TextView valueView;
    public ImageView iconView;
    public boolean toggled;

    public SettingsItemView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflate(getContext(), R.layout.settings_item_layout, this);
        titleView = this.findViewById(R.id.settings_item_title);
        valueView = this.findViewById(R.id.settings_item_value);
        iconView = this.findViewById(R.id.settings_item_image);
        underlineView = this.findViewById(R.id.settings_item_underline);

        if (attrs != null) {
            // Entry 0 of AttrIds.colorAttrs supplies the title and entry 1 the value. The finally
            // block recycles the TypedArray even if setText throws.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs, AttrIds.colorAttrs, 0, 0);
            try {
                this.titleView.setText(a.getString(0));
                this.valueView.setText(a.getString(1));
            } finally {
                a.recycle();
            }
        }
    }

    public void setTitleText(String value) {
        titleView.setText(value);
    }

    public void setValueText(String value) {
        valueView.setText(value);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggled starts false, so the first click reports true. Each call to this method
                // replaces the previous click listener but keeps the current flag.
                toggled = !toggled;
                listener.onOpen(toggled, SettingsItemView.this);
            }
        });
    }

    public interface OnOpenListener {
        void onOpen(boolean open, SettingsItemView pair);
    }
}
